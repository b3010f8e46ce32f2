// Stand-in for the image library's entry point: a(context).a() starts a bitmap request.
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;

public class Yn {
    public static Yn a(Context context) {
        return new Yn();
    }

    public ho<Bitmap> a() {
        return new ho<>();
    }
}
