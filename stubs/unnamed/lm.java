// Obfuscated name of ImageLoader; it only hands on.
package unnamed;

import android.widget.ImageView;

public class lm {
    public static void a(Object source, ImageView view) {
        ImageLoader.load(source, view);
    }
}
