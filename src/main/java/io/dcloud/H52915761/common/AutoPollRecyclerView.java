package io.dcloud.H52915761.common;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

/**
 * RecyclerView that scrolls itself slowly while auto polling is on, e.g. a ticker of other
 * groups. The owner starts it when data is shown and stops it when the screen goes away.
 */
public class AutoPollRecyclerView extends RecyclerView {

    private static final long POLL_INTERVAL = 16;
    private static final int POLL_STEP = 2;

    private boolean running;

    private final Runnable pollTask = new Runnable() {
        @Override
        public void run() {
            if (running) {
                scrollBy(POLL_STEP, POLL_STEP);
                postDelayed(this, POLL_INTERVAL);
            }
        }
    };

    public AutoPollRecyclerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public void startAutoPoll() {
        // A second start restarts the loop instead of running two at once.
        stopAutoPoll();
        running = true;
        postDelayed(pollTask, POLL_INTERVAL);
    }

    public void stopAutoPoll() {
        running = false;
        removeCallbacks(pollTask);
    }
}
