/*
 * Loads one card's detail and lets a logged-in user order it. onCreate stores the card id and
 * binds the views, then requests the detail only when the id is non-empty. loadDetail fills the
 * cover, name, price and description. The buy button calls createOrder with the district held in
 * AppLike.merchantDistrictId, and a successful order opens the pay screen. Each request shows
 * LoadingDialog before it is enqueued, and server codes other than "0" and call failures are
 * reported as toasts.
 */
package io.dcloud.H52915761.core.home.hicard;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.allen.library.SuperTextView;
import com.bumptech.glide.Glide;

import io.dcloud.H52915761.AppLike;
import io.dcloud.H52915761.R;
import io.dcloud.H52915761.base.BaseActivity;
import io.dcloud.H52915761.base.BaseBean;
import io.dcloud.H52915761.core.home.hicard.entity.HiCardInfoBean;
import io.dcloud.H52915761.core.home.hicard.entity.HiCardOrderBean;
import io.dcloud.H52915761.network.ApiError;
import io.dcloud.H52915761.network.ApiFactory;
import io.dcloud.H52915761.network.BaseCallback;
import io.dcloud.H52915761.util.CommonUtils;
import io.dcloud.H52915761.util.ToastUtil;
import io.dcloud.H52915761.widgets.LoadingDialog;

/**
 * One card on sale; its id arrives as the "Data" extra. Buying creates the order and opens
 * HiCardPayActivity with the order number as "Data".
 */
public class HiCardDetailActivity extends BaseActivity {

    protected final String tag = HiCardDetailActivity.class.getSimpleName();

    private String cardId = "";
    private ImageView ivHiCardCover;
    private TextView tvHiCardName;
    private TextView tvHiCardPrice;
    private TextView tvHiCardInfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hi_card_detail);
        String data = getIntent().getStringExtra("Data");
        // Keeping cardId non-null lets the later TextUtils.isEmpty checks cover both a missing
        // extra and an empty one.
        cardId = data != null ? data : "";

        SuperTextView hiCardDetailTitle = (SuperTextView) findViewById(R.id.hi_card_detail_title);
        hiCardDetailTitle.setLeftTvClickListener(new SuperTextView.OnLeftTvClickListener() {
            @Override
            public void onClickListener() {
                finish();
            }
        });
        ivHiCardCover = (ImageView) findViewById(R.id.iv_hi_card_cover);
        tvHiCardName = (TextView) findViewById(R.id.tv_hi_card_name);
        tvHiCardPrice = (TextView) findViewById(R.id.tv_hi_card_price);
        tvHiCardInfo = (TextView) findViewById(R.id.tv_hi_card_info);
        Button btBuyHiCard = (Button) findViewById(R.id.bt_buy_hi_card);
        btBuyHiCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // All three checks must pass: the user is logged in per AppLike, the tap is not a
                // rapid repeat per CommonUtils.isFastClick, and a card id is known. Otherwise
                // createOrder is not called.
                if (AppLike.isLogin(HiCardDetailActivity.this) && !CommonUtils.isFastClick()
                        && !TextUtils.isEmpty(cardId)) {
                    createOrder(AppLike.merchantDistrictId, cardId);
                }
            }
        });

        // With no id there is no request, and the views keep their layout defaults.
        if (!TextUtils.isEmpty(cardId)) {
            loadDetail(cardId);
        }
    }

    private void loadDetail(String skuId) {
        LoadingDialog.show(this);
        ApiFactory.mainApi().getHiCardDetail(skuId).enqueue(new BaseCallback<BaseBean<HiCardInfoBean>>() {
            @Override
            protected void onSuccess(BaseBean<HiCardInfoBean> response) {
                if (AppLike.DEBUG) {
                    Log.e(tag + "悦卡详情：", response.toString());
                }
                // Code "0" with data fills the views. Code "0" with null data leaves them as they
                // are and shows no message. Any other code toasts the server message.
                if (response.getCode().equals("0") && response.getData() != null) {
                    HiCardInfoBean card = response.getData();
                    // Uses the application context, so the load is not tied to this activity. A
                    // null url is passed as empty text, and empty_card is the placeholder.
                    Glide.with(getApplicationContext())
                            .load(card.getImgUrl() != null ? card.getImgUrl() : "")
                            .placeholder(R.drawable.empty_card)
                            .crossFade()
                            .into(ivHiCardCover);
                    tvHiCardName.setText(card.getTitle() != null ? card.getTitle() : "");
                    // A missing price shows as ¥0. For example, a price of "29.9" shows as ¥29.9.
                    tvHiCardPrice.setText("¥" + (card.getPrice() != null ? card.getPrice() : "0"));
                    tvHiCardInfo.setText(card.getInfo() != null ? card.getInfo() : "");
                } else if (!response.getCode().equals("0")) {
                    ToastUtil.show(response.getMsg());
                }
            }

            @Override
            protected void handleError(ApiError error) {
                // The base class's error handling runs first, then the error message is toasted.
                super.handleError(error);
                ToastUtil.show(error.getMessage());
            }
        });
    }

    private void createOrder(String districtId, String skuId) {
        LoadingDialog.show(this);
        ApiFactory.mainApi().createCardOrder(districtId, skuId).enqueue(new BaseCallback<BaseBean<HiCardOrderBean>>() {
            @Override
            protected void onSuccess(BaseBean<HiCardOrderBean> response) {
                if (AppLike.DEBUG) {
                    Log.e(tag + "悦卡下单：", response.toString());
                }
                // Only the order number is passed on, and this screen is not finished, so it stays
                // under the pay screen.
                if (response.getCode().equals("0") && response.getData() != null) {
                    startActivity(new Intent(HiCardDetailActivity.this, HiCardPayActivity.class)
                            .putExtra("Data", response.getData().getOrderNo()));
                } else if (!response.getCode().equals("0")) {
                    ToastUtil.show(response.getMsg());
                }
            }

            @Override
            protected void handleError(ApiError error) {
                // Same handling as the detail request: the base handling runs, then a toast. No
                // retry is made.
                super.handleError(error);
                ToastUtil.show(error.getMessage());
            }
        });
    }
}
