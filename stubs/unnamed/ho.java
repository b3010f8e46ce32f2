// Stand-in for the image library's request: reads a file path or an http URL off the main thread, decodes
// it and hands the bitmap to the target on the main thread; a failed load delivers nothing.
package unnamed;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import okhttp3.OkHttpClient;
import okhttp3.Request;

public class ho<T> {
    private static final ExecutorService LOADER = Executors.newCachedThreadPool();
    private static final OkHttpClient HTTP = new OkHttpClient();
    private String source;

    public ho<T> d() {
        return this;
    }

    public ho<T> a(String source) {
        this.source = source;
        return this;
    }

    /** No cache here, so every cache option loads afresh. */
    public ho<T> a(up cacheOption) {
        return this;
    }

    @SuppressWarnings("unchecked")
    public void a(final ft<T> target) {
        final String from = source;
        final Handler main = new Handler(Looper.getMainLooper());
        LOADER.execute(() -> {
            try {
                byte[] bytes = from.startsWith("http")
                        ? HTTP.newCall(new Request.Builder().url(from).build()).execute().body().bytes()
                        : Files.readAllBytes(Paths.get(from));
                final Bitmap bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
                if (bitmap != null) main.post(() -> target.onResourceReady((T) bitmap, null));
            } catch (Exception e) {
                Log.w("ho", "no image at " + from, e);
            }
        });
    }
}
