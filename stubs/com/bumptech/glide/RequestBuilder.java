// Stand-in for Glide's request: reads a file path or an http URL off the main thread, decodes
// it and hands the bitmap to the target on the main thread; a failed load delivers nothing.
package com.bumptech.glide;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import okhttp3.OkHttpClient;
import okhttp3.Request;

public class RequestBuilder<T> {
    private static final ExecutorService LOADER = Executors.newCachedThreadPool();
    private static final OkHttpClient HTTP = new OkHttpClient();
    private String source;

    /** An option whose use doesn't show what it is; this stand-in ignores it. */
    public RequestBuilder<T> d() {
        return this;
    }

    public RequestBuilder<T> load(String source) {
        this.source = source;
        return this;
    }

    /** This stand-in applies no options. */
    public RequestBuilder<T> apply(RequestOptions options) {
        return this;
    }

    @SuppressWarnings("unchecked")
    public void into(final SimpleTarget<T> target) {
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
                Log.w("RequestBuilder", "no image at " + from, e);
            }
        });
    }
}
