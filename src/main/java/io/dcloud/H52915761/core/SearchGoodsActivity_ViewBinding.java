/*
 * Binds SearchGoodsActivity's view fields. The constructor looks up five views by id in the given
 * root, casts each to its field type and assigns it. unbind nulls those fields and the target, and
 * it may run only once.
 */
package io.dcloud.H52915761.core;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.allen.library.SuperTextView;

import io.dcloud.H52915761.R;

public class SearchGoodsActivity_ViewBinding implements Unbinder {
    private SearchGoodsActivity target;

    public SearchGoodsActivity_ViewBinding(SearchGoodsActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is absent or the view is of the wrong class; the
        // quoted text names the field in that error.
        target.userSettingTitle = Utils.findRequiredViewAsType(source, R.id.user_setting_title, "field 'userSettingTitle'", SuperTextView.class);
        target.rlSearch = Utils.findRequiredViewAsType(source, R.id.rl_search, "field 'rlSearch'", LinearLayout.class);
        target.tvSearch = Utils.findRequiredViewAsType(source, R.id.tv_search, "field 'tvSearch'", TextView.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", EditText.class);
    }

    @Override
    public void unbind() {
        SearchGoodsActivity target = this.target;
        // The first unbind clears target, so a second call fails here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.userSettingTitle = null;
        target.rlSearch = null;
        target.tvSearch = null;
        target.recyclerView = null;
        target.etSearch = null;
    }
}
