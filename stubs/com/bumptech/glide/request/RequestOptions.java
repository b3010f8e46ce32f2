// Stand-in for Glide's request options: the one set of options the app applies, whose use doesn't show which
// options it holds; this stand-in changes nothing.
package com.bumptech.glide.request;

public class RequestOptions {
    public static final RequestOptions a = new RequestOptions();
}
