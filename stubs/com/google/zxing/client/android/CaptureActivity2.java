// Stand-in for the zxing scanner screen (com.google.zxing.client.android): no camera is driven,
// so it closes at once with no result (RESULT_CANCELED). Needs a manifest entry.
package com.google.zxing.client.android;

import android.app.Activity;
import android.os.Bundle;

public class CaptureActivity2 extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setResult(RESULT_CANCELED);
        finish();
    }
}
