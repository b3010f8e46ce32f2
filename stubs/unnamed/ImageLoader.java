// Stand-in for the framework's image helper: shows a file or URL in an ImageView.
package unnamed;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;

import java.io.File;

public class ImageLoader {
    public static void load(Object source, final ImageView view) {
        Glide.with(view.getContext()).asBitmap().load(source instanceof File ? ((File) source).getPath() : (String) source).into(new SimpleTarget<Bitmap>() {
            @Override
            public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                view.setImageBitmap(resource);
            }
        });
    }
}
