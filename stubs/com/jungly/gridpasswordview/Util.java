// Stand-in for GridPasswordView (com.jungly.gridpasswordview): size helper.
package com.jungly.gridpasswordview;

import android.content.Context;

public class Util {

    public static int dp2px(Context context, int dp) {
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }
}
