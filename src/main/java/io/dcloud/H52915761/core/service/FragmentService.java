/*
 * Service tab fragment that shows one promotional image and routes taps to other screens. Each
 * time it resumes it fetches the advertisements for AppLike.merchantDistrictId. On a non-empty
 * success it shows the first advert's image in serviceHot and keeps that advert as currentAdver. A
 * tap on the image opens a target chosen by the advert's type code. The bill-payment and
 * house-manager entries record their screen's name in the static pendingActivity before starting
 * that screen.
 */
package io.dcloud.H52915761.core.service;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;

import io.dcloud.H52915761.AppLike;
import io.dcloud.H52915761.R;
import io.dcloud.H52915761.base.BaseBean;
import io.dcloud.H52915761.base.BaseFragment;
import io.dcloud.H52915761.core.home.creditmall.CreditsMallActivity;
import io.dcloud.H52915761.core.home.entity.AdverData;
import io.dcloud.H52915761.core.home.goodgoods.GoodGoodsDetailActivity;
import io.dcloud.H52915761.core.home.goodgoods.GoodGoodsListActivity;
import io.dcloud.H52915761.core.home.hicard.HiCardDetailActivity;
import io.dcloud.H52915761.core.home.hicard.HiCardListActivity;
import io.dcloud.H52915761.core.home.hishop.HiShopListActivity;
import io.dcloud.H52915761.core.home.limit.LimitAreaActivity;
import io.dcloud.H52915761.core.home.limit.LimitGoodsDetailActivity;
import io.dcloud.H52915761.core.home.park.ParkActivity;
import io.dcloud.H52915761.core.home.seckill.SeckillAreaActivitySecond;
import io.dcloud.H52915761.core.home.seckill.SeckillGoodsActivity;
import io.dcloud.H52915761.core.lifeservice.LifeServiceHouseManagerActivity;
import io.dcloud.H52915761.core.web.CommonWebActivity;
import io.dcloud.H52915761.network.ApiError;
import io.dcloud.H52915761.network.ApiFactory;
import io.dcloud.H52915761.network.BaseCallback;
import io.dcloud.H52915761.util.ToastUtil;
import io.dcloud.H52915761.widgets.LoadingDialog;

import java.util.ArrayList;
import java.util.List;

public class FragmentService extends BaseFragment {
  protected final String tag = FragmentService.class.getSimpleName();

  ImageView imgWyfw;
  ImageView serviceHot;

  private AdverData currentAdver;
  private List<AdverData> adverList = new ArrayList<>();
  /**
   * Static, so it outlives this fragment; it holds the name of the last screen started from the
   * pay-fee or house-manager entry.
   */
  public static String pendingActivity = "";
  Unbinder unbinder;

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    View view = inflater.inflate(io.dcloud.H52915761.R.layout.fragment_service, container, false);
    // The returned unbinder is released in onDestroyView, after which the view fields are null.
    unbinder = ButterKnife.bind(this, view);
    return view;
  }

  // 每次回到页面时重新加载品宣展示
  @Override
  public void onResume() {
    super.onResume();
    // Runs on every resume, so returning from a detail screen fetches the adverts again and may
    // switch the advert shown.
    loadAdverts(AppLike.merchantDistrictId);
  }

  private void loadAdverts(String districtId) {
    LoadingDialog.show(getActivity());
    ApiFactory.mainApi().getAdvertisements(districtId)
            .enqueue(new BaseCallback<BaseBean<List<AdverData>>>() {

              @Override
              protected void onSuccess(BaseBean<List<AdverData>> advertList) {
                if (AppLike.DEBUG) {
                  Log.e(tag + "个人中心品宣展示：", advertList.toString());
                }
                // The views are gone when the screen was left before the answer came.
                if (serviceHot == null) return;
                // Only a code "0" with at least one advert updates the screen; otherwise the
                // previous image and currentAdver stay as they were.
                if (advertList.getCode().equals("0") && advertList.getData() != null && !advertList.getData().isEmpty()) {
                  adverList.clear();
                  adverList.addAll(advertList.getData());
                  // Only the first advert is shown and used for taps; the rest stay in adverList.
                  currentAdver = adverList.get(0);
                  // A null image address becomes an empty string rather than null.
                  String imgUrl = currentAdver.getImg() != null ? currentAdver.getImg() : "";
                  Glide.with(getActivity()).load(imgUrl).placeholder(R.drawable.place_holder).crossFade().into(serviceHot);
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
   * Routes a tap by view id; the promotional image does nothing until an advert has loaded.
   */
  public void onViewClicked(View view) {
    switch (view.getId()) {
      case R.id.img_circle_service:
        // 商圈服务
        startActivity(new Intent(getActivity(), CircleMerchantActivity.class));
        break;
      case R.id.img_pay_fee:
        pendingActivity = "LifeServiceHouseManagerActivity";
        // The marker is set before the screen is started, so it is already in place when
        // LifeServiceHouseManagerActivity.start runs.
        LifeServiceHouseManagerActivity.start(getContext());
        break;
      case R.id.service_hot:
        if (currentAdver != null) {
          // Type codes not listed here, such as 2, 11 and 12, fall to default and do nothing.
          switch (currentAdver.getType()) {
            case 0:// Url
              // Url adverts pass their url to the web screen, while the goods types pass spuId
              // under the Data key.
              goWeb(currentAdver.getUrl());
              break;
            case 1:// 普通商品
              goGoodsDetail(currentAdver.getSpuId());
              break;
            case 3:// 秒杀商品
              goSeckillGoods(currentAdver.getSpuId());
              break;
            case 4:// 限时购商品
              goLimitGoods(currentAdver.getSpuId());
              break;
            case 5:// HI-卡详情
              goHiCardDetail(currentAdver.getSpuId());
              break;
            case 6:// HI-生活列表
              goHiLifeList();
              break;
            case 7:// HI-卡列表
              goHicardList();
              break;
            case 8:// 停车
              goParkList();
              break;
            case 9:// HI-店列表
              goHiShopList();
              break;
            case 10:// Hi-币商城
              goCreditsMall();
              break;
            case 13:// 秒杀专区
              goSeckillArea();
              break;
            case 14:// 限时购专区
              goLimitArea();
              break;
            default:
              break;
          }
        }
        break;

    }
  }

  /**
   * Url
   */
  private void goWeb(String url) {
    startActivity(new Intent(getActivity(), CommonWebActivity.class).putExtra("url", url));
  }

  /**
   * 普通商品详情
   */
  private void goGoodsDetail(String spuId) {
    startActivity(new Intent(getActivity(), GoodGoodsDetailActivity.class).putExtra("Data", spuId));
  }

  /**
   * HI-卡详情
   */
  private void goHiCardDetail(String spuId) {
    startActivity(new Intent(getActivity(), HiCardDetailActivity.class).putExtra("Data", spuId));
  }

  /**
   * HI-生活列表
   */
  private void goHiLifeList() {
    startActivity(new Intent(getActivity(), GoodGoodsListActivity.class));
  }

  /**
   * 秒杀商品详情
   */
  private void goSeckillGoods(String spuId) {
    startActivity(new Intent(getActivity(), SeckillGoodsActivity.class).putExtra("Data", spuId));
  }

  /**
   * 限时购商品详情
   */
  private void goLimitGoods(String spuId) {
    startActivity(new Intent(getActivity(), LimitGoodsDetailActivity.class).putExtra("Data", spuId));
  }

  /**
   * HI-卡列表，需要登录
   */
  private void goHicardList() {
    // When AppLike.isLogin returns false, the list is not opened here.
    if (AppLike.isLogin(getActivity())) {
      startActivity(new Intent(getActivity(), HiCardListActivity.class));
    }
  }

  /**
   * 停车
   */
  private void goParkList() {
    startActivity(new Intent(getActivity(), ParkActivity.class));
  }

  /**
   * HI-店列表
   */
  private void goHiShopList() {
    // Passes this fragment's simple class name under the From key.
    startActivity(new Intent(getActivity(), HiShopListActivity.class).putExtra("From", tag));
  }

  /**
   * Hi-币商城
   */
  private void goCreditsMall() {
    startActivity(new Intent(getActivity(), CreditsMallActivity.class));
  }

  /**
   * 秒杀专区
   */
  private void goSeckillArea() {
    startActivity(new Intent(getActivity(), SeckillAreaActivitySecond.class));
  }

  /**
   * 限时购专区
   */
  private void goLimitArea() {
    startActivity(new Intent(getActivity(), LimitAreaActivity.class));
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    // Releases the bindings. An advert reply that arrives later finds serviceHot null and returns.
    unbinder.unbind();
  }

  /**
   * This no-argument overload records the house-manager entry and opens that screen.
   */
  public void onViewClicked() {
    pendingActivity = "HouseManagerActivity";
    HouseManagerActivity.start(getContext());
  }
}
