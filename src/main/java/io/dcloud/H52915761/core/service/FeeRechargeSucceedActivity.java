/*
 * Shows the fee recharge success screen. On creation it posts a PayEventBean with 200 and an empty
 * string on the default EventBus, then reads the intent's Data and GoodsType extras into fields.
 * Both the title's left text and the result button just close the screen.
 */
package io.dcloud.H52915761.core.service;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.allen.library.SuperTextView;

import io.dcloud.H52915761.R;
import io.dcloud.H52915761.base.BaseActivity;
import io.dcloud.H52915761.core.event.PayEventBean;
import io.dcloud.H52915761.core.home.entity.RecommendGoodsBean;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class FeeRechargeSucceedActivity extends BaseActivity {
    protected final String tag = FeeRechargeSucceedActivity.class.getSimpleName();
    SuperTextView paySucceedTitle;
    TextView rechargeResult;
    RecyclerView rvRecommendGoods;
    Button payResult;

    private int pageNo = 1;
    private int pageSize = 5;
    private String data = "";
    private int goodsType = 0;
    private List<RecommendGoodsBean> recommendGoods = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fee_recharge_suceed);
        ButterKnife.bind(this);

        // The event is posted before the views are set up, so subscribers hear of it as soon as
        // this screen is created.
        EventBus.getDefault().post(new PayEventBean(200, ""));
        initView();
    }

    private void initView() {
        // Missing keys fall back to an empty string and to 0.
        data = getIntent().getExtras().getString("Data", "");
        goodsType = getIntent().getIntExtra("GoodsType", 0);

        paySucceedTitle.setLeftTvClickListener(new SuperTextView.OnLeftTvClickListener() {
            @Override
            public void onClickListener() {
                finish();
            }
        });

        payResult.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
