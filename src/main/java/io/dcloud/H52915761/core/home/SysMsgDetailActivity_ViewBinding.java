/*
 * Finds the activity's four views by id in the inflated layout and assigns them to its fields,
 * throwing if any view is absent or has another type. Unbind clears those fields again so the
 * activity no longer holds the views.
 */
package io.dcloud.H52915761.core.home;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.allen.library.SuperTextView;

import io.dcloud.H52915761.R;

public class SysMsgDetailActivity_ViewBinding implements Unbinder {
    private SysMsgDetailActivity target;

    public SysMsgDetailActivity_ViewBinding(SysMsgDetailActivity target, View source) {
        this.target = target;

        target.sysMsgTopTitle = Utils.findRequiredViewAsType(source, R.id.sys_msg_top_title, "field 'sysMsgTopTitle'", SuperTextView.class);
        target.sysMsgTitle = Utils.findRequiredViewAsType(source, R.id.sys_msg_title, "field 'sysMsgTitle'", TextView.class);
        target.sysMsgDate = Utils.findRequiredViewAsType(source, R.id.sys_msg_date, "field 'sysMsgDate'", SuperTextView.class);
        target.sysMsgContent = Utils.findRequiredViewAsType(source, R.id.sys_msg_content, "field 'sysMsgContent'", TextView.class);
    }

    @Override
    public void unbind() {
        SysMsgDetailActivity target = this.target;
        // A second unbind call throws, because the first one already set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.sysMsgTopTitle = null;
        target.sysMsgTitle = null;
        target.sysMsgDate = null;
        target.sysMsgContent = null;
    }
}
