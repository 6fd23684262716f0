/*
 * A single-choice list that shows either buildings or rooms, depending on the type given at
 * construction. A tap writes the chosen name into App.buildName or App.roomName, clears select on
 * every house in the list, marks the tapped one and redraws the list so the check icons follow.
 */
package io.dcloud.H52915761.core.service.adapter;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import io.dcloud.H52915761.App;
import io.dcloud.H52915761.R;
import io.dcloud.H52915761.core.service.entity.House;

import java.util.List;

public class SelectHouseAdapter extends BaseQuickAdapter<House,BaseViewHolder> {

    /**
     * 0 means buildings and any other value means rooms, for both the text shown and the App field
     * written on click.
     */
    private int type;

    public SelectHouseAdapter(List<House> houses, int type) {
        super(R.layout.item_select_house, houses);
        this.type = type;
        this.houses = houses;
    }

    @Override
    protected void convert(BaseViewHolder viewHolder, House house) {
        bindHouse(viewHolder,house);
    }

    private List<House> houses;

    protected void bindHouse(BaseViewHolder viewHolder, final House house){
        if (type == 0){
            viewHolder.setText(R.id.tv_address,house.buildingName);
        }else {
            viewHolder.setText(R.id.tv_address,house.roomName);
        }
        if (house.select)
            viewHolder.setImageResource(R.id.iv_check,R.drawable.szmm_xz);
        else
            viewHolder.setImageResource(R.id.iv_check,R.drawable.szmm_mr);
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (type == 0)
                    App.buildName = house.buildingName;
                else
                    App.roomName = house.roomName;
                // Clearing every flag and then setting one keeps at most one house selected. The
                // App name field was written just before this and is not cleared when another row
                // is picked later; it is only overwritten.
                for (House house1 : houses)
                    house1.select =false;
                house.select = true;
                notifyDataSetChanged();
            }
        });
    }
}
