/*
 * Lists communities by project name. Tapping one stores its name in the static App.projectName2
 * and opens SelectBuildActivity with that project's id, so the next screen gets the id as an
 * argument and the name through shared state.
 */
package io.dcloud.H52915761.core.service.adapter;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import io.dcloud.H52915761.App;
import io.dcloud.H52915761.R;
import io.dcloud.H52915761.core.service.SelectBuildActivity;
import io.dcloud.H52915761.core.service.entity.Community;

import java.util.List;

public class SelectCommunityAdapter extends BaseQuickAdapter<Community,BaseViewHolder> {

    public SelectCommunityAdapter(List<Community> communities) {
        super(R.layout.item_community, communities);
    }

    @Override
    protected void convert(BaseViewHolder viewHolder, Community community) {
        bindCommunity(viewHolder,community);
    }

    protected void bindCommunity(BaseViewHolder viewHolder, final Community community){
        viewHolder.setText(R.id.tv_project_name,community.projectName);
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Stored before the activity starts so that the name is already in place when the
                // next screen opens.
                App.projectName2 = community.projectName;
                SelectBuildActivity.start(viewHolder.itemView.getContext(),community.projectId);
            }
        });
    }
}
