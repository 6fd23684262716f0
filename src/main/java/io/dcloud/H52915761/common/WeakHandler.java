package io.dcloud.H52915761.common;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.lang.ref.WeakReference;

/**
 * Main-thread Handler that holds its owner (an activity or fragment) weakly, so pending posts do
 * not keep a closed screen alive. Once the owner has been collected, queued messages and
 * runnables are dropped instead of run.
 */
public class WeakHandler<T> extends Handler {

    private final WeakReference<T> owner;

    public WeakHandler(T owner) {
        super(Looper.getMainLooper());
        this.owner = new WeakReference<>(owner);
    }

    @Override
    public void dispatchMessage(Message msg) {
        if (owner.get() == null) {
            return;
        }
        super.dispatchMessage(msg);
    }
}
