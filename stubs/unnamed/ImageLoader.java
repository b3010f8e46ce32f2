// Stand-in for the framework's image helper: shows a file or URL in an ImageView.
package unnamed;

import android.graphics.Bitmap;
import android.widget.ImageView;

import java.io.File;

public class ImageLoader {
    public static void load(Object source, final ImageView view) {
        Yn.a(view.getContext()).a().a(source instanceof File ? ((File) source).getPath() : (String) source).a(new ft<Bitmap>() {
            @Override
            public void onResourceReady(Bitmap resource, mt<? super Bitmap> transition) {
                view.setImageBitmap(resource);
            }
        });
    }
}
