/*
 * Makes radio-style single selection work for compound buttons that sit anywhere inside its direct
 * children, not only as immediate children. A pass-through hierarchy listener attaches one shared
 * CheckedListener to the first compound button found in each added child, and that listener
 * unchecks the previously selected button by id before recording the new one. addView also picks
 * up buttons that arrive already checked, and onFinishInflate re-applies the recorded selection
 * once XML inflation is done. The suppressCallback flag is shared by these paths so that the
 * group's own setChecked calls do not re-enter the listener, and each recorded change is reported
 * to the optional SelectionListener.
 */
package io.dcloud.H52915761.widgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.LinearLayout;

public class NestRadioGroup extends LinearLayout {
    // holds the checked id; the selection is empty by default
    private int checkedId = View.NO_ID;
    // tracks children radio buttons checked state
    private CompoundButton.OnCheckedChangeListener checkedChangeListener;
    // when true, checkedChangeListener discards events
    private boolean suppressCallback = false;
    // the child change listener
    private HierarchyListener hierarchyListener;
    // external listener
    private SelectionListener selectionListener;

    public NestRadioGroup(Context context) {
        super(context);
        init();
    }

    public NestRadioGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        // -1 equals View.NO_ID, the value getCheckedRadioButtonId reports for an empty selection.
        checkedId = -1;
        setOrientation(VERTICAL);
        checkedChangeListener = new CheckedListener();
        hierarchyListener = new HierarchyListener();
        // super is called directly because the overridden setter below only stores a delegate; the
        // internal listener has to be installed here so callers cannot replace it.
        super.setOnHierarchyChangeListener(hierarchyListener);
    }

    /**
     * Keeps the internal listener in place and forwards events to the caller's listener, so button
     * wiring still happens after a caller registers its own; passing null just clears the
     * delegate.
     */
    @Override
    public void setOnHierarchyChangeListener(ViewGroup.OnHierarchyChangeListener listener) {
        // the user listener is delegated to our pass-through listener
        hierarchyListener.delegate = listener;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // checks the appropriate radio button as requested in the XML file
        if (checkedId != -1) {
            // The button is already checked; without the flag the shared CheckedListener would see
            // checkedId set and uncheck this same button.
            suppressCallback = true;
            setButtonChecked(checkedId, true);
            suppressCallback = false;
            // Called after the flag is cleared so the SelectionListener hears about the initial
            // selection.
            setCheckedId(checkedId);
        }
    }

    /**
     * Depth-first search returning the view itself if it is a compound button, otherwise the first
     * compound button in its subtree, or null when there is none; only that one button per direct
     * child joins the group.
     */
    private static CompoundButton findCheckedButton(View child) {
        if (child instanceof CompoundButton) {
            return (CompoundButton) child;
        } else if (child instanceof ViewGroup) {
            ViewGroup container = (ViewGroup) child;
            for (int i = 0, count = container.getChildCount(); i < count; i++) {
                CompoundButton target = findCheckedButton(container.getChildAt(i));
                if (target != null) {
                    return target;
                }
            }
        }
        return null;
    }

    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        // checks prior state
        final CompoundButton checkedButton = findCheckedButton(child);
        if (checkedButton != null && checkedButton.isChecked()) {
            suppressCallback = true;
            if (checkedId != -1) {
                setButtonChecked(checkedId, false);
            }
            suppressCallback = false;
            setCheckedId(checkedButton.getId());
        }
        // super.addView fires the hierarchy listener, which wires up the new button.
        super.addView(child, index, params);
    }

    /**
     * Single place where the selection is stored; the SelectionListener is notified even when the
     * id is unchanged.
     */
    private void setCheckedId(int id) {
        checkedId = id;
        if (selectionListener != null) {
            selectionListener.onCheckedChanged(this, checkedId);
        }
    }

    private void setButtonChecked(int checkedId, boolean checked) {
        // findViewById searches the whole subtree, so nested buttons are found; a missing id or a
        // view that is not a compound button is ignored.
        final View view = findViewById(checkedId);
        if (view != null && view instanceof CompoundButton) {
            ((CompoundButton) view).setChecked(checked);
        }
    }

    /**
     * <p>Returns the identifier of the selected radio button in this group.
     * Upon empty selection, the returned value is -1.</p>
     *
     * @return the unique id of the selected radio button in this group
     */
    public int getCheckedRadioButtonId() {
        return checkedId;
    }

    /**
     * <p>Register a callback to be invoked when the checked radio button
     * changed in this group.</p>
     *
     * @param listener the callback to call on checked state change
     */
    public void setOnCheckedChangeListener(NestRadioGroup.SelectionListener listener) {
        selectionListener = listener;
    }

    /**
     * Child XML attributes are parsed into NestLayoutParams, whose width and height fallbacks are
     * defined below.
     */
    @Override
    public NestRadioGroup.NestLayoutParams generateLayoutParams(AttributeSet attrs) {
        return new NestRadioGroup.NestLayoutParams(getContext(), attrs);
    }

    @Override
    protected boolean checkLayoutParams(ViewGroup.LayoutParams p) {
        return p instanceof NestRadioGroup.NestLayoutParams;
    }

    @Override
    protected LinearLayout.LayoutParams generateDefaultLayoutParams() {
        return new NestRadioGroup.NestLayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    }

    public interface SelectionListener {
        void onCheckedChanged(NestRadioGroup group, int id);
    }

    // <CompoundButton> view checked state manager
    private class CheckedListener implements CompoundButton.OnCheckedChangeListener {
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            // Events caused by the group's own setChecked calls stop here.
            if (suppressCallback) {
                return;
            }
            // prevents from infinite recursion
            suppressCallback = true;
            // Example: with A selected the user checks B; A is unchecked with its event dropped,
            // then checkedId becomes B's id and the listener is told.
            if (checkedId != -1) {
                setButtonChecked(checkedId, false);
            }
            suppressCallback = false;
            int id = buttonView.getId();
            setCheckedId(id);
        }
    }

    public static class NestLayoutParams extends LayoutParams {
        public NestLayoutParams(Context c, AttributeSet attrs) {
            super(c, attrs);
        }

        public NestLayoutParams(int w, int h) {
            super(w, h);
        }

        @Override
        protected void setBaseAttributes(TypedArray a, int widthAttr, int heightAttr) {
            if (a.hasValue(widthAttr)) {
                width = a.getLayoutDimension(widthAttr, "layout_width");
            } else {
                width = WRAP_CONTENT;
            }
            if (a.hasValue(heightAttr)) {
                height = a.getLayoutDimension(heightAttr, "layout_height");
            } else {
                height = WRAP_CONTENT;
            }
        }
    }

    private class HierarchyListener implements ViewGroup.OnHierarchyChangeListener {
        private ViewGroup.OnHierarchyChangeListener delegate;

        @Override
        public void onChildViewAdded(View parent, View child) {
            // registers the group's listener on the first compound button of a direct child
            if (parent == NestRadioGroup.this) {
                final CompoundButton target = findCheckedButton(child);
                if (target != null) {
                    // The group tracks buttons by id, so an id-less button gets a generated one;
                    // View.generateViewId exists from API 17, and on older versions the id stays
                    // View.NO_ID.
                    if (target.getId() == View.NO_ID) {
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                            target.setId(View.generateViewId());
                        }
                    }
                    // This replaces any checked-change listener the button already had.
                    target.setOnCheckedChangeListener(checkedChangeListener);
                }
            }
            // The caller's delegate is told after the group's own wiring is done.
            if (delegate != null) {
                delegate.onChildViewAdded(parent, child);
            }
        }

        @Override
        public void onChildViewRemoved(View parent, View child) {
            // Detaching the listener stops a removed button from changing the group's selection;
            // checkedId itself is left unchanged.
            if (parent == NestRadioGroup.this) {
                final CompoundButton target = findCheckedButton(child);
                if (target != null) {
                    target.setOnCheckedChangeListener(null);
                }
            }
            if (delegate != null) {
                delegate.onChildViewRemoved(parent, child);
            }
        }
    }
}
