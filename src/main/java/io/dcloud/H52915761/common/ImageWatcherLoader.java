/*
 * Adapts Glide to ImageWatcher's loader interface. Each picture Uri is loaded into a SimpleTarget,
 * and the load start, the finished drawable and a failure are each passed on to the viewer's
 * LoadCallback.
 */
package io.dcloud.H52915761.common;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.Uri;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.github.ielse.imagewatcher.ImageWatcher;

/**
 * Loads the full-size pictures for ImageWatcher through Glide and reports each stage back to the
 * viewer.
 */
public class ImageWatcherLoader implements ImageWatcher.Loader {

    @Override
    public void load(Context context, Uri uri, final ImageWatcher.LoadCallback lc) {
        // The target is not attached to any view; the drawable goes only to ImageWatcher, which
        // displays it itself.
        Glide.with(context).load(uri).into(new SimpleTarget<GlideDrawable>() {
            @Override
            public void onResourceReady(GlideDrawable resource, GlideAnimation<? super GlideDrawable> glideAnimation) {
                lc.onResourceReady(resource);
            }

            @Override
            public void onLoadStarted(Drawable placeholder) {
                lc.onLoadStarted(placeholder);
            }

            @Override
            public void onLoadFailed(Exception e, Drawable errorDrawable) {
                // Only the error drawable is passed on; the exception itself is dropped here.
                lc.onLoadFailed(errorDrawable);
            }
        });
    }
}
