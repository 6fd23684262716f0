/*
 * Lets the user pick cash coupons for an order and sends the chosen ids back over EventBus. The
 * launch extras carry the item ids as a JSON array string, the order amount and any ids already
 * chosen. loadCoupons posts these to the coupon list endpoint and marks matching coupons as
 * checked. Selection changes arrive as SelectEvent posts, which onEvent handles on the main
 * thread, so checked coupons always share one template. The confirm view calls onViewClicked,
 * which posts a SelectResultEvent and closes the screen; the activity stays registered with
 * EventBus from onCreate to onDestroy.
 */
package io.dcloud.H52915761.core.coupon.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.allen.library.SuperTextView;
import com.google.gson.Gson;
import com.google.gson.JsonParser;

import io.dcloud.H52915761.AppLike;
import io.dcloud.H52915761.R;
import io.dcloud.H52915761.base.BaseActivity;
import io.dcloud.H52915761.base.BaseBean;
import io.dcloud.H52915761.core.coupon.adapter.UseCouponAdapter;
import io.dcloud.H52915761.core.coupon.entity.Coupon;
import io.dcloud.H52915761.core.coupon.entity.SelectEvent;
import io.dcloud.H52915761.core.coupon.entity.SelectResultEvent;
import io.dcloud.H52915761.network.ApiError;
import io.dcloud.H52915761.network.ApiFactory;
import io.dcloud.H52915761.network.BaseCallback;
import io.dcloud.H52915761.util.ToastUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class UseCouponActivity extends BaseActivity {

  SuperTextView msgListTitle;
  RecyclerView recyclerView;
  TextView tvGetYouhuiquan;
  private List<Coupon> coupons = new ArrayList<>();
  private UseCouponAdapter adapter;
  private String[] skuIds;
  private ArrayList<String> selectedIds = new ArrayList<>();
  /**
   * Template of the coupon most recently toggled or preselected; each new selection is compared
   * with it. It starts as an empty string.
   */
  private String selectedTemplateId = "";

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_use_coupon);
    ButterKnife.bind(this);
    // Registering here lets SelectEvent posts reach onEvent for as long as the screen lives;
    // onDestroy unregisters.
    EventBus.getDefault().register(this);

    msgListTitle.setLeftTvClickListener(new SuperTextView.OnLeftTvClickListener() {
      @Override
      public void onClickListener() {
        finish();
      }
    });

    adapter = new UseCouponAdapter(coupons);
    recyclerView.setLayoutManager(new LinearLayoutManager(this));
    View emptyView = getLayoutInflater().inflate(R.layout.rv_goods_empty, null);
    emptyView.setLayoutParams(new ViewGroup.LayoutParams(-1, -1));
    adapter.setEmptyView(emptyView);
    recyclerView.setAdapter(adapter);

    String spuIds = getIntent().getStringExtra("spuId");

    loadCoupons(spuIds);
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    EventBus.getDefault().unregister(this);
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onEvent(SelectEvent event) {
    try {
      if (!selectedTemplateId.equals(event.templateId) && hasCheckedCoupon()) {
        for (Coupon c :
            coupons) {
          c.check = false;
        }
        ToastUtil.show("限选同种优惠券，不同类型优惠券不可叠加使用");
      }
      for (Coupon c :
          coupons) {
        if (event.id.equals(c.id)) {
          c.check = !c.check;
          selectedTemplateId = event.templateId;
          break;
        }
      }
      adapter.notifyDataSetChanged();
    } catch (Exception e) {

    }
  }

  private boolean hasCheckedCoupon() {
    for (Coupon c : coupons) {
      if (c.check) {
        return true;
      }
    }
    return false;
  }

  private void loadCoupons(String spuIds) {

    Map<String, Object> map = new HashMap<>();
    map.put("busdId", AppLike.merchantDistrictId);
    map.put("money", getIntent().getStringExtra("money"));

    JsonParser parser = new JsonParser();
    // The spuId extra must be JSON text. It is sent under skuIds as a parsed element, so a string
    // such as ["a","b"] goes out as a real array.
    map.put("skuIds", parser.parse(spuIds));

    String selectId = getIntent().getStringExtra("selectId");

    Gson gson = new Gson();
    skuIds = gson.fromJson(spuIds, String[].class);

    ApiFactory.mainApi().orderCashCouponList(map)
        .enqueue(new BaseCallback<BaseBean<List<Coupon>>>() {
          @Override
          protected void onSuccess(BaseBean<List<Coupon>> baseBean) {
            if ("0".equals(baseBean.getCode())) {
              // An empty or missing list returns early and leaves the coupons already shown
              // unchanged.
              if (baseBean.getData() == null || baseBean.getData().size() == 0) {
                return;
              }
              coupons.clear();
              coupons.addAll(baseBean.getData());
              if (!TextUtils.isEmpty(selectId)) {
                // The regex splits on brackets, quotes, commas and whitespace, so ["12","34"]
                // gives "", "12" and "34".
                List<String> selectList = Arrays.asList(selectId.split("[\\[\\]\",\\s]+"));
                for (Coupon coupon : coupons) {
                  // selectId is split into whole ids, so a coupon is preselected only when its id
                  // equals one of them. If several match, the last one's template is kept.
                  if (selectList.contains(coupon.id)) {
                    coupon.check = true;
                    selectedTemplateId = coupon.coupTemplateId;
                  }
                }
              }
              adapter.setNewData(coupons);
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
   * Extras: spuId as a JSON array string, money as text, and selectId as ids in the same form that
   * onViewClicked posts.
   */
  public static void start(Context context, String spuId, String money, String selectId) {
    Intent intent = new Intent(context, UseCouponActivity.class);
    intent.putExtra("spuId", spuId);
    intent.putExtra("money", money);
    intent.putExtra("selectId", selectId);
    context.startActivity(intent);
  }

  /**
   * Collects the ids of checked coupons in list order and posts them as a JSON array string with
   * their count, for example ["12","34"] and 2. With nothing checked it posts [] and 0. The screen
   * finishes even if building the event throws.
   */
  public void onViewClicked() {
    try {
      List<String> ids = new ArrayList<>();
      for (Coupon c :
          coupons) {
        if (c.check) {
          ids.add(c.id);
        }
      }
      EventBus.getDefault().post(new SelectResultEvent(new Gson().toJson(ids), ids.size()));
    } catch (Exception e) {

    }
    finish();
  }
}
