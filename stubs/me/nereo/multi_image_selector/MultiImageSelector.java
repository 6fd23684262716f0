// Stand-in for multi-image-selector (me.nereo.multi_image_selector): opens the system image
// picker through MultiImageSelectorActivity, which answers with file paths under EXTRA_RESULT.
package me.nereo.multi_image_selector;

import android.app.Activity;
import android.content.Intent;

public class MultiImageSelector {
    public static final String EXTRA_RESULT = "select_result";

    private int count = 9;

    public static MultiImageSelector create() {
        return new MultiImageSelector();
    }

    /** The system picker has its own camera entry, so this has no effect. */
    public MultiImageSelector showCamera(boolean show) {
        return this;
    }

    public MultiImageSelector count(int count) {
        this.count = count;
        return this;
    }

    /** Several images may be picked (up to count); this is the only mode. */
    public MultiImageSelector multi() {
        return this;
    }

    public void start(Activity activity, int requestCode) {
        Intent intent = new Intent(activity, MultiImageSelectorActivity.class)
                .putExtra(MultiImageSelectorActivity.EXTRA_COUNT, count);
        activity.startActivityForResult(intent, requestCode);
    }
}
