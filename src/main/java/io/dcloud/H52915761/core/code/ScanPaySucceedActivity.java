/*
 * Shows the outcome of a finished scan payment and then offers follow-up cards and goods to the
 * user. onCreate binds the views, posts a PayEventBean, and builds two lists: a ViewPager of cards
 * and a horizontal RecyclerView of goods. Each list is backed by a field list that its adapter
 * shares. Three requests then run independently: the payment result (only when an orderNo extra is
 * present), recommended goods and recommended cards. Each response fills its own views or list,
 * and the back button, the title's left text and the home button all lead to goHome.
 */
package io.dcloud.H52915761.core.code;

import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.allen.library.SuperTextView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.Target;
import com.github.library.BaseQuickAdapter;
import com.github.library.BaseViewHolder;
import com.yzy.voice.VoicePlay;

import io.dcloud.H52915761.AppLike;
import io.dcloud.H52915761.MainActivity;
import io.dcloud.H52915761.R;
import io.dcloud.H52915761.base.BaseBean;
import io.dcloud.H52915761.base.adapter.AbstractViewPagerAdapter;
import io.dcloud.H52915761.common.OKLinearLayoutManager;
import io.dcloud.H52915761.core.event.PayEventBean;
import io.dcloud.H52915761.core.home.adapter.HiCardAdapter;
import io.dcloud.H52915761.core.home.entity.RecommendGoodsBean;
import io.dcloud.H52915761.core.home.entity.ScanPaySuccedBean;
import io.dcloud.H52915761.core.home.goodgoods.GoodGoodsDetailActivity;
import io.dcloud.H52915761.core.home.goodgoods.GoodGoodsListActivity;
import io.dcloud.H52915761.core.home.hicard.HiCardDetailActivity;
import io.dcloud.H52915761.core.home.hicard.entity.HiCardBean;
import io.dcloud.H52915761.network.ApiError;
import io.dcloud.H52915761.network.ApiFactory;
import io.dcloud.H52915761.network.BaseCallback;
import io.dcloud.H52915761.util.CommonUtils;
import io.dcloud.H52915761.util.ToastUtil;
import io.dcloud.H52915761.widgets.SpaceItemDecoration;
import io.dcloud.H52915761.widgets.LoadingDialog;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class ScanPaySucceedActivity extends AppCompatActivity {

  protected final String logTag = ScanPaySucceedActivity.class.getSimpleName();
  /**
   * Bound by ButterKnife.bind in onCreate; these fields are null before that call.
   */
  SuperTextView paySucceedTitle;
  TextView payMoney;
  TextView payDiscountMoney;
  TextView payTime;
  TextView payToWho;
  ImageView payAdv;
  ViewPager vpRecommendCard;
  RecyclerView rvRecommendGoods;
  Button toHomePage;

  /**
   * Taken from the "orderNo" extra; left empty means the payment result request is skipped.
   */
  private String orderNo = "";
  /**
   * Fixed at page 1 with 5 items for both recommendation requests; nothing here pages further.
   */
  private int pageNo = 1;
  private int pageSize = 5;
  private HiCardAdapter hiCardAdapter;
  /**
   * The same list instance is handed to hiCardAdapter, so refilling it in place and notifying is
   * what updates the pager.
   */
  private List<HiCardBean> hiCardList = new ArrayList<>();
  private BaseQuickAdapter<RecommendGoodsBean, BaseViewHolder> goodsAdapter;
  /**
   * Shared with goodsAdapter in the same way as hiCardList is shared with the card adapter.
   */
  private List<RecommendGoodsBean> recommendGoodsList = new ArrayList<>();

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.pay_suceed);
    ButterKnife.bind(this);
    // Posted on the default EventBus as soon as the screen opens, before any request returns, with
    // code 200 and an empty message.
    EventBus.getDefault().post(new PayEventBean(200, ""));
    initViews();
  }

  private void initViews() {
    // getExtras() is read directly, so the starting intent is expected to carry a bundle; a
    // missing key yields "".
    orderNo = getIntent().getExtras().getString("orderNo", "");
    paySucceedTitle.setLeftTvClickListener(new SuperTextView.OnLeftTvClickListener() {
      @Override
      public void onClickListener() {
        goHome();
      }
    });

    hiCardAdapter = new HiCardAdapter(ScanPaySucceedActivity.this, R.layout.item_hi_card, hiCardList);
    vpRecommendCard.setAdapter(hiCardAdapter);
    hiCardAdapter.setmOnPagerCallBack(new AbstractViewPagerAdapter.OnPagerClickedCallBack() {
      @Override
      public void onClicked(int position) {
        Intent intent = new Intent(ScanPaySucceedActivity.this, HiCardDetailActivity.class);
        // The clicked card's id is looked up in hiCardList at the pager position and passed as the
        // "Data" extra.
        intent.putExtra("Data", hiCardList.get(position).getId());
        startActivity(intent);
      }
    });

    goodsAdapter = new BaseQuickAdapter<RecommendGoodsBean, BaseViewHolder>(R.layout.item_good_goods, recommendGoodsList) {
      @Override
      protected void convert(final BaseViewHolder helper, final RecommendGoodsBean item) {
        bindGoods(helper, item);
      }

      protected void bindGoods(BaseViewHolder helper, final RecommendGoodsBean goods) {
        View view = helper.getView(R.id.item_good_goods);
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        WindowManager windowManager = getWindowManager();
        DisplayMetrics dm = new DisplayMetrics();
        windowManager.getDefaultDisplay().getMetrics(dm);
        int width = dm.widthPixels;
        // Each goods card is made 1.1 / 2 of the screen width, for example 1080 * 1.1 / 2 = 594
        // px, wider than half the screen, so two cards never fit side by side in full.
        layoutParams.width = (int) (width * 1.1 / 2);
        view.setLayoutParams(layoutParams);

        // The image is requested at full screen width and original height, with a placeholder
        // shown while it loads.
        Glide.with(mContext)
          .load(goods.getMainImages() != null ? goods.getMainImages() : "")
          .placeholder(R.drawable.place_holder)
          .override(width, Target.SIZE_ORIGINAL)
          .crossFade()
          .into((ImageView) helper.getView(R.id.limit_goods_cover));

        helper.setText(R.id.limit_goods_title, goods.getTitle() != null ? goods.getTitle() : "");
        // Missing prices are shown as 0 after the currency sign rather than leaving the text
        // empty.
        helper.setText(R.id.limit_goods_original_price, "¥" + (goods.getOriginalPrice() != null ? goods.getOriginalPrice() : "0"));
        helper.setPaintFlags(R.id.limit_goods_original_price);
        helper.setText(R.id.limit_goods_discount, "¥" + (goods.getDiscountPrice() != null ? goods.getDiscountPrice() : "0"));
        helper.setOnClickListener(R.id.item_good_goods, new View.OnClickListener() {
          @Override
          public void onClick(View v) {
            // Opens the goods detail screen with this item's spuId as the "Data" extra.
            Intent intent = new Intent(ScanPaySucceedActivity.this, GoodGoodsDetailActivity.class).putExtra("Data", goods.getSpuId());
            startActivity(intent);
          }
        });
      }
    };
    rvRecommendGoods.setLayoutManager(new OKLinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
    rvRecommendGoods.addItemDecoration(new SpaceItemDecoration(25, 0));
    rvRecommendGoods.setAdapter(goodsAdapter);
    rvRecommendGoods.setHasFixedSize(true);
    // Nested scrolling is off so the horizontal list does not take vertical scroll from its
    // scrolling parent.
    rvRecommendGoods.setNestedScrollingEnabled(false);
    // Inflated with no parent, so layout params are not applied from XML and are set by hand
    // below.
    View footView = getLayoutInflater().inflate(R.layout.right_footer, null);
    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
    layoutParams.gravity = Gravity.CENTER;
    footView.setLayoutParams(layoutParams);
    // Index -1 appends the footer after any existing ones; 0 equals LinearLayout.HORIZONTAL,
    // matching the horizontal list.
    goodsAdapter.addFooterView(footView, -1, 0);
    ImageView more = (ImageView) footView.findViewById(R.id.to_right_more);
    more.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        startActivity(new Intent(ScanPaySucceedActivity.this, GoodGoodsListActivity.class));
      }
    });

    if (!TextUtils.isEmpty(orderNo)) {
      loadPayResult(orderNo);
    }
    // Both recommendation requests run whether or not orderNo was given, scoped by
    // AppLike.merchantDistrictId.
    loadRecommendGoods(AppLike.merchantDistrictId, pageNo, pageSize);
    loadRecommendCards(AppLike.merchantDistrictId, pageNo, pageSize);
  }


  /**
   * The labels are filled only when the response code is "0" and data is present; otherwise the
   * default layout text stays.
   */
  private void loadPayResult(String orderNo) {
    LoadingDialog.show(this);
    ApiFactory.mainApi().getPaySuccess(orderNo)
      .enqueue(new BaseCallback<BaseBean<ScanPaySuccedBean>>() {
        @Override
        protected void onSuccess(BaseBean<ScanPaySuccedBean> bean) {
          if (AppLike.DEBUG) {
            Log.e(logTag + "扫码支付成功：", bean.toString());
          }
          if (bean.getCode().equals("0")) {
            if (bean.getData() != null) {
              ScanPaySuccedBean scanPaySucceedBean = bean.getData();
              payMoney.setText("支付金额：" + (scanPaySucceedBean.getPayAmount() != null ? scanPaySucceedBean.getPayAmount() : "0"));
              payDiscountMoney.setText("优惠金额：" + (scanPaySucceedBean.getCouponAmount() != null ? scanPaySucceedBean.getCouponAmount() : "0"));
              // The payment time shown is the device clock when the response arrives, not a value
              // from the server.
              payTime.setText("支付时间：" + CommonUtils.formatTime(System.currentTimeMillis(), "yyyy-MM-dd HH:mm:ss"));
              payToWho.setText("收款方：" + (scanPaySucceedBean.getMerchantName() != null ? scanPaySucceedBean.getMerchantName() : ""));

              // 语音播报收款金额
              if(scanPaySucceedBean.getPayAmount() != null) {
                AudioManager audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
                // Music volume is raised to its maximum, with the system volume UI shown, and the
                // speakerphone is turned on before the amount is spoken.
                audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC), AudioManager.FLAG_SHOW_UI);
                audioManager.setSpeakerphoneOn(true);
                VoicePlay.with(ScanPaySucceedActivity.this).play(scanPaySucceedBean.getPayAmount());
              }
            }
          }
        }

        @Override
        protected void handleError(ApiError error) {
          super.handleError(error);
          // Failures of this and the two recommendation requests are shown as a toast with the
          // error message.
          ToastUtil.show(error.getMessage());
        }
      });
  }

  private void loadRecommendGoods(String merchantDistrictId, int pageNo, int pageSize) {
    LoadingDialog.show(this);
    ApiFactory.mainApi().ecommendSpuList(merchantDistrictId, pageNo, pageSize)
      .enqueue(new BaseCallback<BaseBean<List<RecommendGoodsBean>>>() {
        @Override
        protected void onSuccess(BaseBean<List<RecommendGoodsBean>> bean) {
          if (AppLike.DEBUG) {
            Log.e(logTag + "推荐商品列表：", bean.toString());
          }
          if (bean.getCode().equals("0")) {
            // An empty or null list leaves the earlier goods in place rather than clearing them.
            if (bean.getData() != null && !bean.getData().isEmpty()) {
              recommendGoodsList.clear();
              recommendGoodsList.addAll(bean.getData());
              // setNewData receives the same list instance it already holds, after that list has
              // been refilled.
              goodsAdapter.setNewData(recommendGoodsList);
            }
          }
        }

        @Override
        protected void handleError(ApiError error) {
          super.handleError(error);
          ToastUtil.show(error.getMessage());
        }
      });
  }

  private void loadRecommendCards(String merchantDistrictId, int pageNo, int pageSize) {
    LoadingDialog.show(this);
    ApiFactory.mainApi().getOtherCardList(merchantDistrictId, pageNo, pageSize)
      .enqueue(new BaseCallback<BaseBean<List<HiCardBean>>>() {
        @Override
        protected void onSuccess(BaseBean<List<HiCardBean>> bean) {
          if (AppLike.DEBUG) {
            Log.e(logTag + "推荐悦卡列表：", bean.toString());
          }
          if (bean.getCode().equals("0")) {
            // As with goods, an empty response keeps any cards already shown.
            if (bean.getData() != null && !bean.getData().isEmpty()) {
              hiCardList.clear();
              hiCardList.addAll(bean.getData());
              hiCardAdapter.notifyDataSetChanged();
            }
          }
        }

        @Override
        protected void handleError(ApiError error) {
          super.handleError(error);
          ToastUtil.show(error.getMessage());
        }
      });
  }

  /**
   * Receives the clicks wired by the view binding and dispatches on view id.
   */
  public void onViewClicked(View view) {
    switch (view.getId()) {
      case R.id.payAdv:
        break;
      case R.id.to_home_page:
        goHome();
        break;
      case R.id.to_my_order:
        break;
    }
  }

  /**
   * Returns to MainActivity with the activities above it cleared, then finishes this screen.
   */
  private void goHome() {
    Intent intent = new Intent(this, MainActivity.class);
    intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
    startActivity(intent);
    finish();
  }

  @Override
  public void onBackPressed() {
    // The default back handling runs first, then goHome starts MainActivity.
    super.onBackPressed();
    goHome();
  }
}
