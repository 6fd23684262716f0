/*
 * Shows the package detail screen. onCreate inflates activity_my_set_detail and calls
 * ButterKnife.bind, then setupViews. Of the declared views, only the title is used here: tapping
 * its left text finishes the activity.
 */
package io.dcloud.H52915761.core.user;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.allen.library.SuperTextView;

import io.dcloud.H52915761.R;
import io.dcloud.H52915761.base.BaseActivity;

/**
 * @description 套餐详情
 */
public class MySetDetailActivity extends BaseActivity {

    SuperTextView mySetsInfoTitle;
    TextView tvMySetsInfoName;
    TextView mySetsInfoStatue;
    TextView tvMySetsDetailOrderNo;
    TextView tvMySetsDetailCreateTime;
    TextView tvSetsLimitDate;
    ImageView mySetsInfoCover;
    TextView mySetsInfoTips;
    TextView mySetsInfoOriginalPrice;
    TextView mySetsInfoPrice;
    RecyclerView rvMySetsInfo;
    TextView tvSetsTips;
    RecyclerView rvSetsUseNotice;
    ImageView imgSetsDetailPicture;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_set_detail);
        ButterKnife.bind(this);
        setupViews();
    }

    /**
     * Dereferences mySetsInfoTitle, so the bind call in onCreate must come before this method.
     */
    private void setupViews() {
        mySetsInfoTitle.setLeftTvClickListener(new SuperTextView.OnLeftTvClickListener() {
            @Override
            public void onClickListener() {
                finish();
            }
        });
    }
}
