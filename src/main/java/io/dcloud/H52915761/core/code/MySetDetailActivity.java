/*
 * Displays a detail screen laid out by activity_my_set_detail, whose view fields are filled by the
 * generated ButterKnife binding when onCreate calls bind. Only the title bar gets behavior here:
 * tapping its left text finishes the activity. None of the other bound views is given data in this
 * class.
 */
package io.dcloud.H52915761.core.code;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.allen.library.SuperTextView;

import io.dcloud.H52915761.R;
import io.dcloud.H52915761.base.BaseActivity;

public class MySetDetailActivity extends BaseActivity {

    SuperTextView mySetsInfoTitle;
    TextView mySetsInfoStatue;
    TextView mySetsInfoTips;
    ImageView mySetsInfoCover;
    TextView tvMySetsInfoName;
    TextView mySetsInfoPrice;
    TextView mySetsInfoOriginalPrice;
    RecyclerView rvMySetsInfo;
    TextView tvSetsLimitDate;
    TextView tvSetsTips;
    ImageView imgSetsDetailPicture;
    TextView tvMySetsDetailOrderNo;
    TextView tvMySetsDetailCreateTime;
    RecyclerView rvSetsUseNotice;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_set_detail);
        // Binding must come after setContentView so the ids resolve in the inflated layout, and
        // before initListeners, which would otherwise call into a null mySetsInfoTitle.
        ButterKnife.bind(this);
        initListeners();
    }

    private void initListeners() {
        mySetsInfoTitle.setLeftTvClickListener(new SuperTextView.OnLeftTvClickListener() {
            @Override
            public void onClickListener() {
                finish();
            }
        });
    }


}
