// Stand-in for ImageWatcher (com.github.ielse.imagewatcher): shows an ImageWatcher over the
// activity's content, starting at the tapped image, and closes it on back.
package com.github.ielse.imagewatcher;

import android.app.Activity;
import android.net.Uri;
import android.util.SparseArray;
import android.view.ViewGroup;
import android.widget.ImageView;

import java.util.List;

public class ImageWatcherHelper {
    private final Activity activity;
    private final ImageWatcher.Loader loader;
    private ImageWatcher watcher;
    private int translucentStatus;

    private ImageWatcherHelper(Activity activity, ImageWatcher.Loader loader) {
        this.activity = activity;
        this.loader = loader;
    }

    public static ImageWatcherHelper with(Activity activity, ImageWatcher.Loader loader) {
        return new ImageWatcherHelper(activity, loader);
    }

    /** Height of a translucent status bar above the content, kept clear by the viewer. */
    public ImageWatcherHelper setTranslucentStatus(int statusBarHeight) {
        this.translucentStatus = statusBarHeight;
        return this;
    }

    /** imageViews maps positions in uris to the views showing them; clicked is one of them. */
    public void show(ImageView clicked, SparseArray<ImageView> imageViews, List<Uri> uris) {
        int position = 0;
        int index = imageViews.indexOfValue(clicked);
        if (index >= 0) {
            position = imageViews.keyAt(index);
        }
        if (watcher == null) {
            watcher = new ImageWatcher(activity);
            watcher.setLoader(loader);
        }
        watcher.close();
        watcher.setPadding(0, translucentStatus, 0, 0);
        ViewGroup content = (ViewGroup) activity.findViewById(android.R.id.content);
        content.addView(watcher, new ViewGroup.LayoutParams(-1, -1));
        watcher.show(uris, position);
    }

    /** Closes the viewer if it is showing; returns whether back was used for that. */
    public boolean handleBackPressed() {
        return watcher != null && watcher.close();
    }
}
