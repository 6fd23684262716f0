/*
 * Connects the header, title, date and content fields of SysMsgDetailActivity to views in the
 * inflated layout, and sets them back to null on unbind.
 */
package io.dcloud.H52915761.core.code;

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

        // Each lookup throws when the id is missing or the view has another type, so all four
        // views must exist in the bound layout.
        target.sysMsgTopTitle = Utils.findRequiredViewAsType(source, R.id.sys_msg_top_title, "field 'sysMsgTopTitle'", SuperTextView.class);
        target.sysMsgTitle = Utils.findRequiredViewAsType(source, R.id.sys_msg_title, "field 'sysMsgTitle'", TextView.class);
        target.sysMsgDate = Utils.findRequiredViewAsType(source, R.id.sys_msg_date, "field 'sysMsgDate'", SuperTextView.class);
        target.sysMsgContent = Utils.findRequiredViewAsType(source, R.id.sys_msg_content, "field 'sysMsgContent'", TextView.class);
    }

    @Override
    public void unbind() {
        SysMsgDetailActivity target = this.target;
        // Unbinding twice throws, because the first call has already dropped the target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.sysMsgTopTitle = null;
        target.sysMsgTitle = null;
        target.sysMsgDate = null;
        target.sysMsgContent = null;
    }
}
