/*
 * Turns raw MotionEvents into drag, fling and pinch-scale callbacks on a GestureListener. The
 * create factory picks one of three nested handlers by SDK level and only then attaches the
 * listener. The handlers form a chain. The scale handler gives each event to a
 * ScaleGestureDetector and then to the multi-touch handler. The multi-touch handler updates which
 * pointer is active and where it sits in the event, then hands off to the single-touch handler.
 * That handler reads coordinates through the overridable getX/getY and decides drags and flings.
 * Drag and fling detection needs a gesture's events in order from ACTION_DOWN, which sets the
 * start point and the velocity tracker.
 */
package io.dcloud.H52915761.common;

import android.content.Context;
import android.os.Build;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.VelocityTracker;
import android.view.ViewConfiguration;

public abstract class TouchHandler {

    public interface GestureListener {
        void onScale(float scale, float x, float y);

        void onDrag(float dx, float dy);

        void onFling(float x, float y, float velocityX, float velocityY);
    }

    /**
     * Set only by create, after the handler is built; the nested handlers call it from their
     * gesture paths, so it must be non-null before the first event arrives.
     */
    GestureListener listener;

    public abstract boolean onTouchEvent(MotionEvent ev);

    public abstract boolean isInProgress();

    /**
     * Multi-pointer MotionEvent methods arrive with Eclair (API 5) and ScaleGestureDetector with
     * Froyo (API 8), so each branch uses the richest handler the device supports.
     */
    public static TouchHandler create(Context context, GestureListener listener) {
        TouchHandler handler;
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.ECLAIR) {
            handler = new SingleTouchHandler(context);
        } else if (Build.VERSION.SDK_INT < Build.VERSION_CODES.FROYO) {
            handler = new MultiTouchHandler(context);
        } else {
            handler = new ScaleTouchHandler(context);
        }
        handler.listener = listener;
        return handler;
    }

    private static class ScaleTouchHandler extends MultiTouchHandler {

        private final ScaleGestureDetector detector;

        public ScaleTouchHandler(Context context) {
            super(context);
            detector = new ScaleGestureDetector(context, scaleListener);
        }

        private final ScaleGestureDetector.OnScaleGestureListener scaleListener = new ScaleGestureDetector.OnScaleGestureListener() {

            @Override
            public void onScaleEnd(ScaleGestureDetector detector) {
            }

            @Override
            public boolean onScaleBegin(ScaleGestureDetector detector) {
                // Returning true accepts the gesture, so the detector goes on calling onScale.
                return true;
            }

            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                // The factor is relative to the previous scale event, not the gesture start;
                // fingers moving from 100 to 110 px apart give about 1.1, around the focal point
                // between them.
                listener.onScale(detector.getScaleFactor(), detector.getFocusX(), detector.getFocusY());
                return true;
            }
        };

        @Override
        public boolean isInProgress() {
            // True while a pinch is under way, which lets callers tell it apart from a drag, since
            // drag and fling callbacks can still fire during one.
            return detector.isInProgress();
        }

        @Override
        public boolean onTouchEvent(MotionEvent ev) {
            // The detector sees the event first and its result is ignored; the drag logic below
            // still gets the same event, so a pinch can also produce onDrag calls.
            detector.onTouchEvent(ev);
            return super.onTouchEvent(ev);
        }
    }

    private static class MultiTouchHandler extends SingleTouchHandler {
        /**
         * -1 means no pointer is down; activePointerIndex is that pointer's index within the
         * current event and is recomputed for each event.
         */
        private int activePointerId = -1;
        private int activePointerIndex = 0;

        public MultiTouchHandler(Context context) {
            super(context);
        }

        /**
         * If the stored index is invalid, for example -1 from findPointerIndex, the indexed getter
         * throws and the first pointer's coordinate is used instead.
         */
        @Override
        float getX(MotionEvent ev) {
            try {
                return ev.getX(activePointerIndex);
            } catch (Exception e) {
                return ev.getX();
            }
        }

        @Override
        float getY(MotionEvent ev) {
            try {
                return ev.getY(activePointerIndex);
            } catch (Exception e) {
                return ev.getY();
            }
        }

        @Override
        public boolean onTouchEvent(MotionEvent ev) {
            // Masking strips the pointer-index bits so ACTION_POINTER_UP is matched whichever
            // finger lifted.
            switch (ev.getAction() & MotionEvent.ACTION_MASK) {
                case MotionEvent.ACTION_DOWN:
                    activePointerId = ev.getPointerId(0);
                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    activePointerId = -1;
                    break;
                case MotionEvent.ACTION_POINTER_UP:
                    // Extracts the index of the lifting pointer; the second finger lifting gives
                    // index 1.
                    int pointerIndex = (ev.getAction() & MotionEvent.ACTION_POINTER_INDEX_MASK) >>
                            MotionEvent.ACTION_POINTER_INDEX_SHIFT;
                    int pointerId = ev.getPointerId(pointerIndex);
                    if (pointerId == activePointerId) {
                        // This was our active pointer going up. Choose a new
                        // active pointer and adjust accordingly.
                        final int newPointerIndex = pointerIndex == 0 ? 1 : 0;
                        activePointerId = ev.getPointerId(newPointerIndex);
                        // Moving the last point to the remaining finger keeps the next move from
                        // reporting the gap between the two fingers as a drag.
                        lastX = ev.getX(newPointerIndex);
                        lastY = ev.getY(newPointerIndex);
                    }
                    break;
            }

            // A finger's id stays fixed while its index shifts as others lift, so the index is
            // looked up again for each event, before super reads coordinates through getX/getY.
            final int pointerIndex = ev.findPointerIndex(activePointerId == -1 ? 0 : activePointerId);
            activePointerIndex = pointerIndex;
            return super.onTouchEvent(ev);
        }
    }


    /**
     * Detects drags that pass the system touch slop and flings at the end of a drag, reading
     * coordinates only through getX/getY so subclasses choose the pointer.
     */
    private static class SingleTouchHandler extends TouchHandler {
        float lastX, lastY;
        final float touchSlop;
        private boolean isDragging;
        private VelocityTracker velocityTracker;
        final float minFlingVelocity;

        @Override
        public boolean isInProgress() {
            return false;
        }

        /**
         * Slop and minimum fling velocity come from ViewConfiguration, already scaled for screen
         * density.
         */
        public SingleTouchHandler(Context context) {
            final ViewConfiguration configuration = ViewConfiguration.get(context);
            minFlingVelocity = configuration.getScaledMinimumFlingVelocity();
            touchSlop = configuration.getScaledTouchSlop();
        }

        float getX(MotionEvent ev) {
            return ev.getX();
        }

        float getY(MotionEvent ev) {
            return ev.getY();
        }

        public boolean onTouchEvent(MotionEvent ev) {
            // The unmasked action is compared, so multi-pointer actions carrying index bits match
            // no case here.
            switch (ev.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    velocityTracker = VelocityTracker.obtain();
                    velocityTracker.addMovement(ev);
                    lastX = getX(ev);
                    lastY = getY(ev);
                    isDragging = false;
                    break;
                case MotionEvent.ACTION_MOVE:
                    final float x = getX(ev);
                    final float y = getY(ev);

                    // Deltas are measured from the last reported point, which stays at the DOWN
                    // point until dragging starts; with slop 8, moves to (3,4) then (6,8) give
                    // distances 5 then 10, so the drag starts on the second move and onDrag gets
                    // all of (6,8).
                    final float dx = x - lastX, dy = y - lastY;
                    if (!isDragging) {
                        // Use a Pythagorean Theorem calculation to calulate the distance moved
                        isDragging = Math.sqrt((dx * dx) + (dy * dy)) >= touchSlop;
                    }
                    if (isDragging) {
                        listener.onDrag(dx, dy);
                        lastX = x;
                        lastY = y;
                        if (velocityTracker != null) {
                            // Moves are recorded only while dragging, so the fling velocity
                            // reflects the drag itself.
                            velocityTracker.addMovement(ev);
                        }
                    }
                    break;
                // A cancelled gesture ends without a fling; the tracker is released here too.
                case MotionEvent.ACTION_CANCEL:
                    if (velocityTracker != null) {
                        velocityTracker.recycle();
                        velocityTracker = null;
                    }
                    break;
                case MotionEvent.ACTION_UP:
                    // A tap that never passed the slop can never fling.
                    if (isDragging && velocityTracker != null) {
                        lastX = getX(ev);
                        lastY = getY(ev);
                        // Compute velocity within the last 1000ms
                        velocityTracker.addMovement(ev);
                        // Units of 1000 give velocity in pixels per second.
                        velocityTracker.computeCurrentVelocity(1000);

                        final float vX = velocityTracker.getXVelocity();
                        final float vY = velocityTracker.getYVelocity();

                        // If the velocity is greater than minVelocity, perform a fling
                        if (Math.max(Math.abs(vX), Math.abs(vY)) >= minFlingVelocity) {
                            // Velocities are negated, so a finger moving right reaches the
                            // listener as a negative x velocity.
                            listener.onFling(lastX, lastY, -vX, -vY);
                        }
                    }
                    if (velocityTracker != null) {
                        velocityTracker.recycle();
                        velocityTracker = null;
                    }
                    break;
            }
            // Every event is reported as consumed, including actions no case handles.
            return true;
        }
    }
}
