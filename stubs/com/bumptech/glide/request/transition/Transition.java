// Stand-in for Glide's transition; none is ever given.
package com.bumptech.glide.request.transition;

public interface Transition<R> {
}
