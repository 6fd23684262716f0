/*
 * Shows a three-column grid of checkable cells and returns the checked items to the caller with
 * result code 110 under "selectBCircles", both from the title's left button and from the back key.
 * Each cell's check listener adds its backing TextView to the selected list or removes it, and the
 * list never holds duplicates. onResume pads the item list to ten TextView objects before handing
 * it to the adapter. The cells never display these objects; they serve only as identity keys for
 * selection.
 */
package io.dcloud.H52915761.core.code;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.widget.CompoundButton;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.allen.library.SuperTextView;
import com.github.library.BaseQuickAdapter;
import com.github.library.BaseViewHolder;

import io.dcloud.H52915761.R;
import io.dcloud.H52915761.base.BaseActivity;
import io.dcloud.H52915761.widgets.SpaceItemDecoration;

import java.util.ArrayList;
import java.util.List;

/**
 * 类用途：会员卡适用商圈
 */
public class CardBusinessCircleActivity extends BaseActivity {
    RecyclerView rvBusinessCircle;
    SuperTextView switchCardTitle;
    protected final String tag = CardBusinessCircleActivity.class.getSimpleName();
    private BaseQuickAdapter<TextView, BaseViewHolder> adapter;
    /**
     * Grid data; onResume fills it, and the adapter binds each cell against one entry.
     */
    private List<TextView> items;
    /**
     * Checked items in the order they were checked; this list is sent back as the result.
     */
    private ArrayList<TextView> selected = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_card_business_circle_ativity);
        ButterKnife.bind(this);
        initViews();
    }

    private void initViews() {
        switchCardTitle.setLeftTvClickListener(new SuperTextView.OnLeftTvClickListener() {
            @Override
            public void onClickListener() {
                // Returns the current selection with the same result code and key used by
                // onBackPressed.
                Intent intent = new Intent();
                intent.putExtra("selectBCircles", selected);
                setResult(110, intent);
                finish();
            }
        });
        items = new ArrayList<>();
        adapter = new BaseQuickAdapter<TextView, BaseViewHolder>(R.layout.item_grid_goods, items) {
            @Override
            protected void convert(BaseViewHolder helper, TextView item) {
                bindItem(helper, item);
            }

            protected void bindItem(final BaseViewHolder holder,final TextView item) {
                holder.setOnCheckedChangeListener(R.id.item_want_goodsName, new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                        if(b){
                            holder.setChecked(R.id.item_want_goodsName,true);
                            // The contains check keeps a re-checked item from being added twice.
                            if(!selected.contains(item)){
                                selected.add(item);
                            }
                            Log.e(TAG + "已勾选","取消勾选");
                        }else{
                            // Unchecking removes the item only if it is present, so repeated
                            // unchecks are harmless.
                            if(selected.contains(item)){
                                selected.remove(item);
                            }
                            holder.setChecked(R.id.item_want_goodsName,false);
                            Log.e(TAG + "未勾选","立即勾选");
                        }
                    }
                });
            }
        };
        GridLayoutManager manager = new GridLayoutManager(this, 3);
        rvBusinessCircle.setLayoutManager(manager);
        adapter.onAttachedToRecyclerView(rvBusinessCircle);
        // 条目间距
        rvBusinessCircle.addItemDecoration(new SpaceItemDecoration(15, 20));
        rvBusinessCircle.setAdapter(adapter);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Fills the list up to ten TextView items, then hands the list to the adapter.
        for(int i = items.size(); i < 10; i++){
            TextView textView = new TextView(this);
            items.add(textView);
        }
        // Because padding starts at items.size(), later resumes add nothing once ten items exist,
        // so the selection keys stay the same objects.
        adapter.setNewData(items);
    }

    @Override
    public void onBackPressed() {
        // Replaces the default back behaviour so that leaving by the back key still returns the
        // selection.
        Intent intent = new Intent();
        intent.putExtra("selectBCircles", selected);
        setResult(110, intent);
        finish();
    }
}
