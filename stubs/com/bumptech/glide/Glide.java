// Stand-in for Glide's entry point (Glide needs AndroidX from Google's Maven repository, out of reach here):
// with(context).asBitmap() starts a bitmap request.
package com.bumptech.glide;

import android.content.Context;

public class Glide {
    public static RequestManager with(Context context) {
        return new RequestManager();
    }
}
