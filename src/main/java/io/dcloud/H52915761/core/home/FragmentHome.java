/*
 * Builds the home screen for one business circle and keeps it refreshed. The screen has a rotating
 * advert pager with dot indicators, a scrolling notice line, a menu grid, a marketing area of one
 * to four tiles, a horizontal strip of cutting and group activities, and a two-column goods grid.
 * onCreateView binds the views and sets up every adapter once. onResume then starts a timed
 * rotation task and calls getData, which picks the circle id and fires the home and activity
 * requests; their callbacks refill shared lists in place and notify the adapters. A scan flow
 * checks camera and storage permissions, starts a capture screen, and onActivityResult turns the
 * decoded text into a payment screen or a coupon request.
 */
package io.dcloud.H52915761.core.home;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.Target;
import com.github.library.BaseQuickAdapter;
import com.github.library.BaseViewHolder;
import com.google.zxing.client.android.CaptureActivity2;
import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.Permission;
import com.yanzhenjie.permission.PermissionListener;
import com.yanzhenjie.permission.Rationale;
import com.yanzhenjie.permission.RationaleListener;

import io.dcloud.H52915761.AppLike;
import io.dcloud.H52915761.R;
import io.dcloud.H52915761.base.BaseBean;
import io.dcloud.H52915761.base.BaseFragment;
import io.dcloud.H52915761.base.adapter.AbstractViewPagerAdapter;
import io.dcloud.H52915761.common.OKLinearLayoutManager;
import io.dcloud.H52915761.core.SearchGoodsActivity;
import io.dcloud.H52915761.core.circle.CircleActivity;
import io.dcloud.H52915761.core.coupon.ui.CouponDetailActivity;
import io.dcloud.H52915761.core.home.activity.ActivityListActivity;
import io.dcloud.H52915761.core.home.activity.entity.ActivityPageBean;
import io.dcloud.H52915761.core.home.adapter.AdverAdapter;
import io.dcloud.H52915761.core.home.creditmall.CreditsMallActivity;
import io.dcloud.H52915761.core.home.cutting.CuttingDetailActivity;
import io.dcloud.H52915761.core.home.cutting.CuttingListActivity;
import io.dcloud.H52915761.core.home.entity.AdverData;
import io.dcloud.H52915761.core.home.entity.BusinessCircle;
import io.dcloud.H52915761.core.home.entity.HomeBean;
import io.dcloud.H52915761.core.home.entity.Menu;
import io.dcloud.H52915761.core.home.entity.NoticeBean;
import io.dcloud.H52915761.core.home.entity.SkuListBean;
import io.dcloud.H52915761.core.home.exchange.ExchangeActivity;
import io.dcloud.H52915761.core.home.goodgoods.GoodGoodsDetailActivity;
import io.dcloud.H52915761.core.home.goodgoods.GoodGoodsListActivity;
import io.dcloud.H52915761.core.home.group.GroupDetailActivity;
import io.dcloud.H52915761.core.home.group.GroupListActivity;
import io.dcloud.H52915761.core.home.hicard.HiCardDetailActivity;
import io.dcloud.H52915761.core.home.hicard.HiCardListActivity;
import io.dcloud.H52915761.core.home.hishop.HiShopListActivity;
import io.dcloud.H52915761.core.home.limit.LimitAreaActivity;
import io.dcloud.H52915761.core.home.limit.LimitGoodsDetailActivity;
import io.dcloud.H52915761.core.home.park.ParkActivity;
import io.dcloud.H52915761.core.home.seckill.SeckillAreaActivitySecond;
import io.dcloud.H52915761.core.home.seckill.SeckillGoodsActivity;
import io.dcloud.H52915761.core.home.setsgoods.SelectSetsActivity;
import io.dcloud.H52915761.core.service.CircleMerchantActivity;
import io.dcloud.H52915761.core.web.CommonWebActivity;
import io.dcloud.H52915761.core.user.MsgListActivity;
import io.dcloud.H52915761.network.ApiError;
import io.dcloud.H52915761.network.ApiFactory;
import io.dcloud.H52915761.network.BaseCallback;
import io.dcloud.H52915761.util.CommonUtils;
import io.dcloud.H52915761.util.ToastUtil;
import io.dcloud.H52915761.widgets.SpaceItemDecoration;
import io.dcloud.H52915761.widgets.LoadingDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

/**
 * The lifecycle order matters here: views are bound and adapters built in onCreateView, the
 * rotation timer runs only between onResume and onPause, and onDestroyView unbinds, after which
 * late network answers must not touch views.
 */
public class FragmentHome extends BaseFragment {

    /**
     * Simple class name, used as the log prefix and as the "From" extra when an advert of type 9
     * opens the shop list.
     */
    protected final String tag = FragmentHome.class.getSimpleName();
    //首页海报
    private List<String> areaList = new ArrayList<>();
    //首页菜单
    private List<String> menuList = new ArrayList<>();
    //活动专区
    private List<ActivityPageBean.ActivityBean> activityList = new ArrayList<>();
    //活动专区
    private BaseQuickAdapter<ActivityPageBean.ActivityBean, BaseViewHolder> activityAdapter;
    //推荐好物
    private List<SkuListBean> goodsList = new ArrayList<>();
    //推荐好物列表
    private BaseQuickAdapter<SkuListBean, BaseViewHolder> goodsAdapter;
    //Menu
    private BaseQuickAdapter<String, BaseViewHolder> menuAdapter;
    //首页轮播广告
    private AdverAdapter adverAdapter;
    /**
     * The same list instance is handed to AdverAdapter in initViews, so loadHome refills it in
     * place and only notifies; assigning a new list here would leave the pager showing the old
     * one. Its size also decides how many dots initDots creates.
     */
    private List<AdverData> adverList = new ArrayList<>();
    //公告
    private List<NoticeBean> noticeList = new ArrayList<>();
    //底部小圆点View集合
    private ArrayList<ImageView> dotViews = new ArrayList<>();
    //当前选中轮播图、通知公告的索引
    private int bannerIndex;
    /**
     * Index of the notice to show next. ScrollTask advances it modulo the notice count, so it
     * stays in range while the list is non-empty. Like bannerIndex, it is read and written only by
     * code running on the UI thread: the page listener runs there, and ScrollTask posts its
     * updates there.
     */
    private int noticeIndex = 0;
    //没有商圈时只问一次
    private boolean circleAsked;


    /**
     * pageNum and pageSize are sent unchanged to both the home and the activity request, and
     * nothing in this class changes them, so every load asks for page 1 with 6 entries.
     */
    private int pageNum = 1;
    private int pageSize = 6;

    //首页数据
    private HomeBean homeBean;
    /**
     * Created anew in every onResume, then shut down and dropped in onPause, so the banner and the
     * notice only rotate while the fragment is resumed.
     */
    private ScheduledExecutorService scheduler;
    /**
     * Created on the first resume and reused afterwards; it keeps no state of its own, only the
     * outer fields.
     */
    private ScrollTask scrollTask;
    /**
     * Built once in initViews and shared by every ScrollTask tick. The exit animation moves the
     * notice up by its own height, and the enter animation brings it up from one height below into
     * place. Each runs for 500 ms and keeps its end position.
     */
    private TranslateAnimation exitAnimation;
    private TranslateAnimation enterAnimation;

    /**
     * Set by onCreateView. onDestroyView calls unbind, which returns the bound view fields to
     * null; that is why each network callback tests a bound view for null before touching the
     * screen.
     */
    Unbinder unbinder;
    @BindView(R.id.view_pager)
    ViewPager viewPager;
    @BindView(R.id.ll_dot)
    LinearLayout llDot;
    @BindView(R.id.rv_menu)
    RecyclerView rvMenu;
    @BindView(R.id.ll_activity)
    LinearLayout llActivity;
    @BindView(R.id.rv_activity)
    RecyclerView rvActivity;
    @BindView(R.id.ll_only_jinqiao)
    LinearLayout llOnlyJinqiao;
    @BindView(R.id.home_notice)
    TextView homeNotice;
    @BindView(R.id.home_msg)
    TextView homeMsg;
    @BindView(R.id.home_merchant_name)
    TextView homeMerchantName;

    /**
     * The one-, two-, three- and four-tile containers below are alternatives. loadHome makes at
     * most one of them visible, chosen by the number of marking keys it receives.
     */
    @BindView(R.id.img_one_area)
    ImageView imgOneArea;
    @BindView(R.id.ll_two_area)
    LinearLayout llTwoArea;
    @BindView(R.id.img_two_area_left)
    ImageView imgTwoAreaLeft;
    @BindView(R.id.img_two_area_right)
    ImageView imgTwoAreaRight;
    @BindView(R.id.ll_tree_area)
    LinearLayout llTreeArea;
    @BindView(R.id.img_three_left)
    ImageView imgThreeLeft;
    @BindView(R.id.img_three_top)
    ImageView imgThreeTop;
    @BindView(R.id.img_three_bottom)
    ImageView imgThreeBottom;
    @BindView(R.id.ll_four_area)
    LinearLayout llFourArea;
    @BindView(R.id.rv_recommend_goods)
    RecyclerView rvRecommendGoods; //全民好货


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_home, container, false);
        // Binding must come before initViews, because initViews sets adapters and listeners on the
        // bound fields.
        unbinder = ButterKnife.bind(this, view);
        initViews();
        return view;
    }

    private void initViews() {
        // Relative-to-self Y values: going from 0 to -1.0 moves the text up by its full height.
        // The enter animation goes from +1.0 to 0, so the next text rises from below into its
        // normal place.
        exitAnimation = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF,
                0.0f, Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, -1.0f);
        enterAnimation = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF,
                0.0f, Animation.RELATIVE_TO_SELF, 1.0f,
                Animation.RELATIVE_TO_SELF, 0.0f);
        exitAnimation.setDuration(500);
        // fillAfter keeps the exited text parked above its box until ScrollTask's listener clears
        // it and starts the enter animation; without it the old title would snap back for a
        // moment.
        exitAnimation.setFillAfter(true);
        enterAnimation.setDuration(500);
        enterAnimation.setFillAfter(true);
        adverAdapter = new AdverAdapter(getActivity(), adverList);
        viewPager.setAdapter(adverAdapter);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                if (dotViews.size() > 0) {
                    updateDots(position % dotViews.size(), dotViews);
                    bannerIndex = position % dotViews.size();
                    viewPager.setCurrentItem(bannerIndex);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        adverAdapter.setmOnPagerCallBack(new AbstractViewPagerAdapter.OnPagerClickedCallBack() {
            @Override
            public void onClicked(int position) {
                // The position comes from the adapter's click callback and is used directly as an
                // index into adverList, which loadHome keeps in step with the pager.
                AdverData advert = adverList.get(position);
                if (advert != null) {
                    // The advert type selects the target screen. Web adverts pass their url, and
                    // product adverts pass their spu id under "Data". List and area types open
                    // their screen with no extra. Types with no case here, such as 2, 11 or 12,
                    // make the click do nothing.
                    switch (advert.getType()) {
                        case 0:
                            startActivity(new Intent(getActivity(), CommonWebActivity.class).putExtra("url", advert.getUrl()));
                            break;
                        case 1:
                            startActivity(new Intent(getActivity(), GoodGoodsDetailActivity.class).putExtra("Data", advert.getSpuId()));
                            break;
                        case 3:
                            startActivity(new Intent(getActivity(), SeckillGoodsActivity.class).putExtra("Data", advert.getSpuId()));
                            break;
                        case 4:
                            startActivity(new Intent(getActivity(), LimitGoodsDetailActivity.class).putExtra("Data", advert.getSpuId()));
                            break;
                        case 5:
                            startActivity(new Intent(getActivity(), HiCardDetailActivity.class).putExtra("Data", advert.getSpuId()));
                            break;
                        case 6:
                            startActivity(new Intent(getActivity(), GoodGoodsListActivity.class));
                            break;
                        case 7:
                            // Only this advert type checks login first. When AppLike.isLogin
                            // returns false, the click opens nothing from here.
                            if (AppLike.isLogin(getActivity())) {
                                startActivity(new Intent(getActivity(), HiCardListActivity.class));
                            }
                            break;
                        case 8:
                            startActivity(new Intent(getActivity(), ParkActivity.class));
                            break;
                        case 9:
                            startActivity(new Intent(getActivity(), HiShopListActivity.class).putExtra("From", tag));
                            break;
                        case 10:
                            startActivity(new Intent(getActivity(), CreditsMallActivity.class));
                            break;
                        case 13:
                            startActivity(new Intent(getActivity(), SeckillAreaActivitySecond.class));
                            break;
                        case 14:
                            startActivity(new Intent(getActivity(), LimitAreaActivity.class));
                            break;
                        case 24:
                            // Coupon adverts pass the advert's objId field rather than the spu id
                            // used by the product types.
                            CouponDetailActivity.start(getContext(), advert.objId);
                            break;
                    }
                }
            }
        });
        //首页菜单
        GridLayoutManager layoutManager = new GridLayoutManager(getActivity(), 4);
        // Four columns, fed by menuList, which loadHome fills from the home response's permission
        // list.
        rvMenu.setLayoutManager(layoutManager);
        menuAdapter = new BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_home_menu, menuList) {
            @Override
            protected void convert(BaseViewHolder helper, String item) {
                bindMenu(helper, item);
            }

            // Each cell's width comes from the screen, not from the column: a fifth of the screen
            // width times 1.1. On a 1080 px screen, 1080 / 5 = 216, and 216 * 1.1 = 237.6,
            // truncated to 237 px. Four cells then take 948 px, which leaves 132 px of blank space
            // on one side of the row.
            protected void bindMenu(BaseViewHolder helper, final String menuName) {
                //显示一侧留白
                View menu = helper.getView(R.id.item_home_menu);
                ViewGroup.LayoutParams params = menu.getLayoutParams();
                WindowManager wm = getActivity().getWindowManager();
                DisplayMetrics dm = new DisplayMetrics();
                wm.getDefaultDisplay().getMetrics(dm);
                int screenWidth = dm.widthPixels / 5;
                params.width = (int) (screenWidth * 1.1);
                menu.setLayoutParams(params);

                //加载图片
                if (TextUtils.equals(Menu.优惠停车.getKey(), menuName)) {
                    helper.setImageDrawable(R.id.img_menu_icon, getActivity().getResources().getDrawable(R.drawable.park));
                } else if (TextUtils.equals(Menu.优质好货.getKey(), menuName)) {
                    helper.setImageDrawable(R.id.img_menu_icon, getActivity().getResources().getDrawable(R.drawable.good_goods));
                } else if (TextUtils.equals(Menu.品牌悦店.getKey(), menuName)) {
                    helper.setImageDrawable(R.id.img_menu_icon, getActivity().getResources().getDrawable(R.drawable.hi_shop));
                } else if (TextUtils.equals(Menu.扫码支付.getKey(), menuName)) {
                    helper.setImageDrawable(R.id.img_menu_icon, getActivity().getResources().getDrawable(R.drawable.scan));
                } else if (TextUtils.equals(Menu.积分兑换.getKey(), menuName)) {
                    helper.setImageDrawable(R.id.img_menu_icon, getActivity().getResources().getDrawable(R.drawable.credits_exchange));
                } else if (TextUtils.equals(Menu.积分商城.getKey(), menuName)) {
                    helper.setImageDrawable(R.id.img_menu_icon, getActivity().getResources().getDrawable(R.drawable.credits_mall));
                } else if (TextUtils.equals(Menu.超值悦卡.getKey(), menuName)) {
                    helper.setImageDrawable(R.id.img_menu_icon, getActivity().getResources().getDrawable(R.drawable.hi_card));
                } else if (TextUtils.equals(Menu.精选套餐.getKey(), menuName)) {
                    helper.setImageDrawable(R.id.img_menu_icon, getActivity().getResources().getDrawable(R.drawable.sets_goods));
                } else if (TextUtils.equals(Menu.商场服务.getKey(), menuName)) {
                    helper.setImageDrawable(R.id.img_menu_icon, getActivity().getResources().getDrawable(R.drawable.sy_scfw));
                } else if (TextUtils.equals("圈子", menuName)) {
                    // "圈子" is not one of the Menu keys. loadHome adds it to the front of the list
                    // itself, and both this icon branch and the click branch below match it as a
                    // plain string literal.
                    helper.setImageDrawable(R.id.img_menu_icon, getActivity().getResources().getDrawable(R.drawable.sy_qz));
                }
                //点击事件
                helper.setOnClickListener(R.id.item_home_menu, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Each tap compares the captured name again. Parking, points exchange,
                        // card list and points mall need login. Shop list, sets, goods list,
                        // merchant service and "圈子" open without the check.
                        if (TextUtils.equals(Menu.优惠停车.getKey(), menuName)) {
                            if (AppLike.isLogin(getActivity())) {
                                startActivity(new Intent(getActivity(), ParkActivity.class));
                            }
                        } else if (TextUtils.equals(Menu.扫码支付.getKey(), menuName)) {
                            // Same flow as onViewClicked. Unless both camera and storage are
                            // granted, it asks for them on Android 6.0 and above and returns
                            // either way. The scanner therefore opens only on a later tap, once
                            // both permissions are held.
                            if (AppLike.isLogin(getActivity())) {
                                //检查权限，没有就申请权限
                                if (ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.CAMERA)
                                        != PackageManager.PERMISSION_GRANTED || ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.READ_EXTERNAL_STORAGE)
                                        != PackageManager.PERMISSION_GRANTED) {
                                    // 兼容android6.0及以上的权限动态申请
                                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                                        requestCameraPermission();
                                    }

                                    return;
                                }
                                Intent qrCode = new Intent(getActivity(), CaptureActivity2.class);
                                // Request code 105 sends the decoded text to the scan branch of
                                // onActivityResult.
                                startActivityForResult(qrCode, 105);
                            }
                        } else if (TextUtils.equals(Menu.品牌悦店.getKey(), menuName)) {
                            startActivity(new Intent(getActivity(), HiShopListActivity.class).putExtra("From", TAG));
                        } else if (TextUtils.equals(Menu.精选套餐.getKey(), menuName)) {
                            startActivity(new Intent(getActivity(), SelectSetsActivity.class));
                        } else if (TextUtils.equals(Menu.积分兑换.getKey(), menuName)) {
                            if (AppLike.isLogin(getActivity())) {
                                startActivity(new Intent(getActivity(), ExchangeActivity.class));
                            }
                        } else if (TextUtils.equals(Menu.超值悦卡.getKey(), menuName)) {
                            if (AppLike.isLogin(getActivity())) {
                                startActivity(new Intent(getActivity(), HiCardListActivity.class));
                            }
                        } else if (TextUtils.equals(Menu.积分商城.getKey(), menuName)) {
                            if (AppLike.isLogin(getActivity())) {
                                startActivity(new Intent(getActivity(), CreditsMallActivity.class));
                            }
                        } else if (TextUtils.equals(Menu.优质好货.getKey(), menuName)) {
                            startActivity(new Intent(getActivity(), GoodGoodsListActivity.class));
                        } else if (TextUtils.equals(Menu.商场服务.getKey(), menuName)) {
                            startActivity(new Intent(getActivity(), CircleMerchantActivity.class));
                        } else if (TextUtils.equals("圈子", menuName)) {
                            //圈子
                            CircleActivity.start(mContext);
                        }
                    }
                });
            }
        };
        rvMenu.setAdapter(menuAdapter);
        // Turns off nested scrolling for the menu grid, so it does not scroll on its own inside
        // its scrolling parent.
        rvMenu.setNestedScrollingEnabled(false);

        //精选活动
        rvActivity.setLayoutManager(new OKLinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
        // Horizontal cards for featured activities. An activityType of "0" or "1" sets the label,
        // the bottom price line and the detail screen opened on click. Any other type sets neither
        // text and its click opens nothing.
        activityAdapter = new BaseQuickAdapter<ActivityPageBean.ActivityBean, BaseViewHolder>(R.layout.item_recommend_activity, activityList) {
            @Override
            protected void convert(BaseViewHolder helper, ActivityPageBean.ActivityBean item) {
                bindActivity(helper, item);
            }

            protected void bindActivity(BaseViewHolder helper, final ActivityPageBean.ActivityBean bean) {
                // A null image URL is replaced by the empty string before it is handed to Glide.
                String cover = bean.getImgs() != null ? bean.getImgs() : "";
                // Clearing first cancels any load still pending for this recycled ImageView, so an
                // image requested for an earlier item cannot land on the current one.
                Glide.clear((ImageView) helper.getView(R.id.activity_goods_cover));
                Glide.with(mContext).load(cover).placeholder(R.drawable.place_holder).crossFade().into((ImageView) helper.getView(R.id.activity_goods_cover));
                if (TextUtils.equals("0", bean.getActivityType())) {
                    helper.setText(R.id.tv_activity_lab, "砍价");
                    helper.setBackgroundRes(R.id.tv_activity_lab, R.mipmap.icon_cutting_lab);
                } else if (TextUtils.equals("1", bean.getActivityType())) {
                    helper.setText(R.id.tv_activity_lab, "拼团");
                    helper.setBackgroundRes(R.id.tv_activity_lab, R.mipmap.icon_group_lab);
                }

                // A null name or original price shows as empty text. A null price shows as "0" in
                // either bottom line.
                helper.setText(R.id.tv_activity_goods_name, bean.getName() == null ? "" : bean.getName());
                helper.setPaintFlags(R.id.tv_activity_original_price);
                helper.setText(R.id.tv_activity_original_price, "原价：¥" + (bean.getOriginalPrice() != null ? bean.getOriginalPrice() : ""));

                if (TextUtils.equals("0", bean.getActivityType())) {
                    helper.setText(R.id.tv_activity_bottom_tip, "最低可砍至¥" + (bean.getPrice() != null ? bean.getPrice() : "0"));
                } else if (TextUtils.equals("1", bean.getActivityType())) {
                    helper.setText(R.id.tv_activity_bottom_tip, "现价：¥" + (bean.getPrice() != null ? bean.getPrice() : "0"));
                }

                helper.setOnClickListener(R.id.item_recommend_activity, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (TextUtils.equals("0", bean.getActivityType())) {
                            startActivity(new Intent(getActivity(), CuttingDetailActivity.class).putExtra("Data", bean.getId()));
                        } else if (TextUtils.equals("1", bean.getActivityType())) {
                            startActivity(new Intent(getActivity(), GroupDetailActivity.class).putExtra("Data", bean.getId()));
                        }
                    }
                });

            }
        };
        rvActivity.addItemDecoration(new SpaceItemDecoration(30, 0));
        rvActivity.setAdapter(activityAdapter);

        //foot
        View footView = getLayoutInflater().inflate(R.layout.right_footer, null);
        // The footer is inflated with a null parent and so has no layout params of its own;
        // wrap-content params are set explicitly before it is added.
        footView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // Added as a horizontal footer, so it follows the last card in the strip. Its arrow opens
        // the full activity list.
        activityAdapter.addFooterView(footView, -1, LinearLayout.HORIZONTAL);
        ImageView ivToNoRightMore = footView.findViewById(R.id.to_right_more);
        ivToNoRightMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getActivity(), ActivityListActivity.class));
            }
        });

        //全民好货
        GridLayoutManager layoutManagerRecommend = new GridLayoutManager(getActivity(), 2);
        // Two columns of recommended goods, fed by goodsList, which loadHome refills.
        rvRecommendGoods.setLayoutManager(layoutManagerRecommend);
        DisplayMetrics display = getContext().getResources().getDisplayMetrics();
        // Half the screen width in pixels, captured by the adapter below; on a 1080 px screen it
        // is 540.
        final int width = display.widthPixels / 2;
        goodsAdapter = new BaseQuickAdapter<SkuListBean, BaseViewHolder>(R.layout.item_good_goods, goodsList) {
            @Override
            protected void convert(BaseViewHolder helper, SkuListBean item) {
                bindGoods(helper, item);
            }

            protected void bindGoods(BaseViewHolder helper, final SkuListBean bean) {
                String cover = bean.getMainImages() != null ? bean.getMainImages() : "";
                Glide.clear((ImageView) helper.getView(R.id.limit_goods_cover));
                // override(width, SIZE_ORIGINAL) asks Glide for the image at the column width and
                // at the source's own height, rather than at the size of the view.
                Glide.with(mContext).load(cover).placeholder(R.drawable.place_holder).override(width, Target.SIZE_ORIGINAL).crossFade().into((ImageView) helper.getView(R.id.limit_goods_cover));
                helper.setText(R.id.limit_goods_title, TextUtils.isEmpty(bean.getTitle()) ? "" : bean.getTitle());
                // The shared item layout's original-price view is hidden here. Only the discount
                // price shows, prefixed with "¥", or nothing when it is empty.
                helper.setVisible(R.id.limit_goods_original_price, false);
                helper.setText(R.id.limit_goods_discount, TextUtils.isEmpty(bean.getDiscountPrice()) ? "" : "¥" + bean.getDiscountPrice());
                helper.setOnClickListener(R.id.item_good_goods, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        startActivity(new Intent(getActivity(), GoodGoodsDetailActivity.class).putExtra("Data", bean.getSpuId()));
                    }
                });
            }
        };
        goodsAdapter.onAttachedToRecyclerView(rvRecommendGoods);
        rvRecommendGoods.addItemDecoration(new SpaceItemDecoration(10, 15));
        rvRecommendGoods.setAdapter(goodsAdapter);
        rvRecommendGoods.setNestedScrollingEnabled(false);

        // A footer after the goods grid; tapping its container opens the full goods list.
        View goodsFootView = getLayoutInflater().inflate(R.layout.goods_footer, null);
        goodsAdapter.addFooterView(goodsFootView);
        LinearLayout llContainer = goodsFootView.findViewById(R.id.ll_container);
        llContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getActivity(), GoodGoodsListActivity.class));
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        if (null == scrollTask)
            scrollTask = new ScrollTask();
        // A fresh single-thread scheduler is built on each resume, because onPause shuts the
        // previous one down and a shut-down executor accepts no new tasks.
        scheduler = Executors.newSingleThreadScheduledExecutor();
        // The first tick comes one second after resume, then each next tick four seconds after the
        // previous one finishes. With a fixed delay, a slow tick pushes the next one back instead
        // of letting ticks pile up.
        scheduler.scheduleWithFixedDelay(scrollTask, 1, 4, TimeUnit.SECONDS);
        // Data reloads on every resume. This is also how a circle picked on the switch screen gets
        // loaded after onActivityResult stores it.
        getData();
    }

    @Override
    public void onPause() {
        super.onPause();
        if (null != scheduler) {
            // shutdown lets a tick that is already running finish but starts no more. The field is
            // then cleared so that onResume builds a new scheduler.
            scheduler.shutdown();
        }
        scheduler = null;
    }

    /**
     * The user's last business circle, when it has a non-empty id, overwrites the shared district
     * id and name. Otherwise the values already held in AppLike are reused for both requests; when
     * there are none, the user is asked once for a circle, and onResume loads the home for it.
     */
    @Override
    public void getData() {
        BusinessCircle businessCircle = AppLike.getUserLastCircle();
        if (businessCircle != null && !TextUtils.isEmpty(businessCircle.getId())) {
            AppLike.merchantDistrictId = businessCircle.getId();
            AppLike.merchantDistrictName = businessCircle.getBcName();
        } else if (TextUtils.isEmpty(AppLike.merchantDistrictId) && !circleAsked) {
            // circleAsked belongs to this fragment instance. If the user leaves the switch screen
            // without choosing, later resumes skip the prompt and fall through with an empty id,
            // which loadHome rejects with a toast.
            circleAsked = true;
            startActivityForResult(new Intent(getActivity(), SwitchBusinessCircleActivity.class), 106);
            return;
        }
        // Both loads are started together with the same id. loadHome refuses an empty id, while
        // loadActivities sends it as it is.
        homeMerchantName.setText(AppLike.merchantDistrictName);
        loadHome(AppLike.merchantDistrictId);
        loadActivities(AppLike.merchantDistrictId);
    }

    public void loadActivities(String merchantDistrictId) {
        // The answer replaces activityList in place, and setNewData receives the same list object
        // the adapter already holds.
        ApiFactory.mainApi().getFeaturedItems(merchantDistrictId, pageNum, pageSize).enqueue(new BaseCallback<BaseBean<ActivityPageBean>>() {
            @Override
            protected void onSuccess(BaseBean<ActivityPageBean> data) {
                if (AppLike.DEBUG) {
                    Log.e(tag + "获取精选活动列表：", data.toString());
                }
                // The views are gone when the screen was left before the answer came.
                if (llActivity == null) return;
                // Only code "0" changes the section. Records present make it visible and replace
                // the list; a null page or no records hide it. Any other code leaves the section
                // exactly as it was.
                if (data.getCode().equals("0")) {
                    if (data.getData() != null && data.getData().getRecords() != null && !data.getData().getRecords().isEmpty()) {
                        llActivity.setVisibility(View.VISIBLE);
                        activityList.clear();
                        activityList.addAll(data.getData().getRecords());
                        activityAdapter.setNewData(activityList);
                    } else {
                        llActivity.setVisibility(View.GONE);
                    }
                }
            }

            @Override
            protected void handleError(ApiError error) {
                super.handleError(error);
                // The base handling runs first, then the error message is also shown as a toast.
                ToastUtil.show(error.getMessage());
            }
        });
    }

    /**
     * Fills every home section from one response. Each section updates only when its list in the
     * response is present, so a null list keeps whatever an earlier load showed.
     */
    public void loadHome(String merchantDistrictId) {
        if (TextUtils.isEmpty(merchantDistrictId)) {
            ToastUtil.show("商圈ID不能为空");
            return;
        }
        LoadingDialog.show(getActivity());
        ApiFactory.mainApi().getHome(merchantDistrictId, pageNum, pageSize).enqueue(new BaseCallback<BaseBean<HomeBean>>() {
            @Override
            protected void onSuccess(BaseBean<HomeBean> data) {
                if (AppLike.DEBUG) {
                    Log.e(tag + "获取首页信息：", data.toString());
                }
                // homeMsg serves as the marker that the views are still bound, just as llActivity
                // does in loadActivities.
                if (homeMsg == null) return;
                if (data.getCode().equals("0")) {
                    // A "0" response with no data leaves every section unchanged.
                    if (data.getData() == null) {
                        return;
                    }
                    homeBean = data.getData();
                    //消息提示
                    if (homeBean.isHasMessage()) {
                        //显示消息提示
                        homeMsg.setSelected(true);
                    } else {
                        //隐藏消息提示
                        homeMsg.setSelected(false);
                    }
                    //轮播广告
                    if (homeBean.getAdvertisementList() != null) {
                        // The in-place refill keeps the list the pager adapter holds. initDots
                        // then rebuilds one dot per advert, so the dot count and the modulo in
                        // ScrollTask follow the new advert count.
                        adverList.clear();
                        adverList.addAll(homeBean.getAdvertisementList());
                        adverAdapter.notifyDataSetChanged();
                        initDots();
                    }
                    //公告列表
                    if (homeBean.getAnnouncementList() != null && !homeBean.getAnnouncementList().isEmpty()) {
                        // The notice row is visible only when notices arrive. A null or empty list
                        // hides the row but leaves noticeList with its previous entries.
                        llOnlyJinqiao.setVisibility(View.VISIBLE);
                        noticeList.clear();
                        noticeList.addAll(homeBean.getAnnouncementList());
                    } else {
                        llOnlyJinqiao.setVisibility(View.GONE);
                    }
                    //菜单列表
                    if (homeBean.getPermissionList() != null) {
                        menuList.clear();
                        menuList.addAll(homeBean.getPermissionList());
                        // Scan payment is taken out of the menu. List.remove(Object) removes only
                        // the first equal entry. "圈子" is then put at index 0, so it becomes the
                        // first cell; for example, [A, scan, B] becomes [圈子, A, B].
                        menuList.remove(Menu.扫码支付.getKey());
                        menuList.add(0, "圈子");

                        menuAdapter.setNewData(menuList);
                    }
                    //海报
                    if (homeBean.getMarkingList() != null && !homeBean.getMarkingList().isEmpty()) {
                        // The number of marking keys picks the layout. With 1 to 3 keys, each key
                        // is mapped by position to a drawable. With 4 keys, the four-tile row is
                        // shown, and its images and clicks do not depend on the keys. With more
                        // than four, no visibility changes.
                        areaList.clear();
                        areaList.addAll(homeBean.getMarkingList());
                        if (areaList.size() == 1) {
                            imgOneArea.setVisibility(View.VISIBLE);
                            llTwoArea.setVisibility(View.GONE);
                            llTreeArea.setVisibility(View.GONE);
                            llFourArea.setVisibility(View.GONE);
                            // A single tile uses the wide "one" drawables; the two-tile layout
                            // uses the plain ones. A key matching none of the four Menu keys sets
                            // no image.
                            if (TextUtils.equals(Menu.疯狂砍价.getKey(), areaList.get(0))) {
                                imgOneArea.setImageResource(R.drawable.hm_bg_one_cut);
                            } else if (TextUtils.equals(Menu.全民拼团.getKey(), areaList.get(0))) {
                                imgOneArea.setImageResource(R.drawable.hm_bg_one_group);
                            } else if (TextUtils.equals(Menu.秒杀专区.getKey(), areaList.get(0))) {
                                imgOneArea.setImageResource(R.drawable.hm_bg_one_seckill);
                            } else if (TextUtils.equals(Menu.限时折扣.getKey(), areaList.get(0))) {
                                imgOneArea.setImageResource(R.drawable.hm_bg_one_limit);
                            }
                        } else if (areaList.size() == 2) {
                            imgOneArea.setVisibility(View.GONE);
                            llTwoArea.setVisibility(View.VISIBLE);
                            llTreeArea.setVisibility(View.GONE);
                            llFourArea.setVisibility(View.GONE);

                            if (TextUtils.equals(Menu.疯狂砍价.getKey(), areaList.get(0))) {
                                imgTwoAreaLeft.setImageResource(R.drawable.hm_bg_cut);
                            } else if (TextUtils.equals(Menu.全民拼团.getKey(), areaList.get(0))) {
                                imgTwoAreaLeft.setImageResource(R.drawable.hm_bg_group);
                            } else if (TextUtils.equals(Menu.秒杀专区.getKey(), areaList.get(0))) {
                                imgTwoAreaLeft.setImageResource(R.drawable.hm_bg_seckill);
                            } else if (TextUtils.equals(Menu.限时折扣.getKey(), areaList.get(0))) {
                                imgTwoAreaLeft.setImageResource(R.drawable.hm_bg_limit);
                            }
                            if (TextUtils.equals(Menu.疯狂砍价.getKey(), areaList.get(1))) {
                                imgTwoAreaRight.setImageResource(R.drawable.hm_bg_cut);
                            } else if (TextUtils.equals(Menu.全民拼团.getKey(), areaList.get(1))) {
                                imgTwoAreaRight.setImageResource(R.drawable.hm_bg_group);
                            } else if (TextUtils.equals(Menu.秒杀专区.getKey(), areaList.get(1))) {
                                imgTwoAreaRight.setImageResource(R.drawable.hm_bg_seckill);
                            } else if (TextUtils.equals(Menu.限时折扣.getKey(), areaList.get(1))) {
                                imgTwoAreaRight.setImageResource(R.drawable.hm_bg_limit);
                            }
                        } else if (areaList.size() == 3) {
                            imgOneArea.setVisibility(View.GONE);
                            llTwoArea.setVisibility(View.GONE);
                            llTreeArea.setVisibility(View.VISIBLE);
                            llFourArea.setVisibility(View.GONE);

                            if (TextUtils.equals(Menu.疯狂砍价.getKey(), areaList.get(0))) {
                                // In the three-tile layout, only the left tile uses a "three"
                                // drawable; the top and bottom tiles reuse the plain drawables.
                                imgThreeLeft.setImageResource(R.drawable.hm_bg_three_cut);
                            } else if (TextUtils.equals(Menu.全民拼团.getKey(), areaList.get(0))) {
                                imgThreeLeft.setImageResource(R.drawable.hm_bg_three_group);
                            } else if (TextUtils.equals(Menu.秒杀专区.getKey(), areaList.get(0))) {
                                imgThreeLeft.setImageResource(R.drawable.hm_bg_three_seckill);
                            } else if (TextUtils.equals(Menu.限时折扣.getKey(), areaList.get(0))) {
                                imgThreeLeft.setImageResource(R.drawable.hm_bg_three_limit);
                            }
                            if (TextUtils.equals(Menu.疯狂砍价.getKey(), areaList.get(1))) {
                                imgThreeTop.setImageResource(R.drawable.hm_bg_cut);
                            } else if (TextUtils.equals(Menu.全民拼团.getKey(), areaList.get(1))) {
                                imgThreeTop.setImageResource(R.drawable.hm_bg_group);
                            } else if (TextUtils.equals(Menu.秒杀专区.getKey(), areaList.get(1))) {
                                imgThreeTop.setImageResource(R.drawable.hm_bg_seckill);
                            } else if (TextUtils.equals(Menu.限时折扣.getKey(), areaList.get(1))) {
                                imgThreeTop.setImageResource(R.drawable.hm_bg_limit);
                            }
                            if (TextUtils.equals(Menu.疯狂砍价.getKey(), areaList.get(2))) {
                                imgThreeBottom.setImageResource(R.drawable.hm_bg_cut);
                            } else if (TextUtils.equals(Menu.全民拼团.getKey(), areaList.get(2))) {
                                imgThreeBottom.setImageResource(R.drawable.hm_bg_group);
                            } else if (TextUtils.equals(Menu.秒杀专区.getKey(), areaList.get(2))) {
                                imgThreeBottom.setImageResource(R.drawable.hm_bg_seckill);
                            } else if (TextUtils.equals(Menu.限时折扣.getKey(), areaList.get(2))) {
                                imgThreeBottom.setImageResource(R.drawable.hm_bg_limit);
                            }
                        } else if (areaList.size() == 4) {
                            imgOneArea.setVisibility(View.GONE);
                            llTwoArea.setVisibility(View.GONE);
                            llTreeArea.setVisibility(View.GONE);
                            llFourArea.setVisibility(View.VISIBLE);
                        }
                    } else {
                        // No marking keys hides all four layouts, but areaList keeps its previous
                        // keys.
                        imgOneArea.setVisibility(View.GONE);
                        llTwoArea.setVisibility(View.GONE);
                        llTreeArea.setVisibility(View.GONE);
                        llFourArea.setVisibility(View.GONE);
                    }
                    //商品
                    if (homeBean.getSkuList() != null) {
                        goodsList.clear();
                        goodsList.addAll(homeBean.getSkuList());
                        // As with the activity strip, setNewData receives the same list object the
                        // adapter already holds.
                        goodsAdapter.setNewData(goodsList);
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
     * Dispatches clicks by view id. The tiles read areaList by position: the one-tile and left
     * tiles read index 0, the two-right and three-top tiles read index 1, and the three-bottom
     * tile reads index 2. Each key opens its list or area screen, and an unknown key opens
     * nothing. A tile is only visible when loadHome stored at least that many keys.
     */
    public void OnCliced(View view){
        switch (view.getId()){
            case R.id.home_msg:
                // Messages and search need login; the notice list opens without it.
                if(AppLike.isLogin(getActivity())){
                    startActivity(new Intent(getActivity(), MsgListActivity.class));
                }
                break;
            case R.id.search:
                //搜索商圈商品
                if(AppLike.isLogin(getActivity())){
                    SearchGoodsActivity.start(getContext());
                }
                break;
            case R.id.to_notice_list:
                //跳转到公告列表
                startActivity(new Intent(getActivity(), NoticeListActivity.class));
                break;
            case R.id.img_one_area:
            case R.id.img_two_area_left:
            case R.id.img_three_left:
                //第一个
                if (TextUtils.equals(Menu.疯狂砍价.getKey(), areaList.get(0))) {
                    startActivity(new Intent(getActivity(), CuttingListActivity.class));
                } else if (TextUtils.equals(Menu.全民拼团.getKey(), areaList.get(0))) {
                    startActivity(new Intent(getActivity(), GroupListActivity.class));
                } else if (TextUtils.equals(Menu.秒杀专区.getKey(), areaList.get(0))) {
                    startActivity(new Intent(getActivity(), SeckillAreaActivitySecond.class));
                } else if (TextUtils.equals(Menu.限时折扣.getKey(), areaList.get(0))) {
                    startActivity(new Intent(getActivity(), LimitAreaActivity.class));
                }
                break;
            case R.id.img_two_area_right:
            case R.id.img_three_top:
                //第二个
                if (TextUtils.equals(Menu.疯狂砍价.getKey(), areaList.get(1))) {
                    startActivity(new Intent(getActivity(), CuttingListActivity.class));
                } else if (TextUtils.equals(Menu.全民拼团.getKey(), areaList.get(1))) {
                    startActivity(new Intent(getActivity(), GroupListActivity.class));
                } else if (TextUtils.equals(Menu.秒杀专区.getKey(), areaList.get(1))) {
                    startActivity(new Intent(getActivity(), SeckillAreaActivitySecond.class));
                } else if (TextUtils.equals(Menu.限时折扣.getKey(), areaList.get(1))) {
                    startActivity(new Intent(getActivity(), LimitAreaActivity.class));
                }
                break;
            case R.id.img_three_bottom:
                //第三个
                if (TextUtils.equals(Menu.疯狂砍价.getKey(), areaList.get(2))) {
                    startActivity(new Intent(getActivity(), CuttingListActivity.class));
                } else if (TextUtils.equals(Menu.全民拼团.getKey(), areaList.get(2))) {
                    startActivity(new Intent(getActivity(), GroupListActivity.class));
                } else if (TextUtils.equals(Menu.秒杀专区.getKey(), areaList.get(2))) {
                    startActivity(new Intent(getActivity(), SeckillAreaActivitySecond.class));
                } else if (TextUtils.equals(Menu.限时折扣.getKey(), areaList.get(2))) {
                    startActivity(new Intent(getActivity(), LimitAreaActivity.class));
                }
                break;
            // The four-tile row ignores areaList and opens fixed screens in a fixed order: cutting
            // list, limit area, group list, seckill area.
            case R.id.img_four_area_one:
                //第一个
                startActivity(new Intent(getActivity(), CuttingListActivity.class));
                break;
            case R.id.img_four_area_two:
                //第二个
                startActivity(new Intent(getActivity(), LimitAreaActivity.class));
                break;
            case R.id.img_four_area_three:
                //第三个
                startActivity(new Intent(getActivity(), GroupListActivity.class));
                break;
            case R.id.img_four_area_four:
                //第四个
                startActivity(new Intent(getActivity(), SeckillAreaActivitySecond.class));
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // SwitchBusinessCircleActivity answers 106 with the chosen circle.
        if (requestCode == 106 && resultCode == 106 && data != null) {
            AppLike.setUserLastCircle((BusinessCircle) data.getSerializableExtra("KEY_BCIRCLE"));
        }
        // 105 is the request code used by both scan entries. A cancelled scan or missing data is
        // ignored.
        if (requestCode == 105 && resultCode == Activity.RESULT_OK && data != null) {
            // The decoded text comes back under "CaptureIsbn" and is tested below against four
            // formats, in order.
            String mCaptureIsbn = data.getStringExtra("CaptureIsbn");
            Log.e(tag, "解码结果： " + "\n" + mCaptureIsbn);
            // Old codes carry both "scheme=" and "encode=" after the last "?". For example
            // "...?scheme=abc&encode=xyz" gives scheme "abc" and encode "xyz", in either order.
            if (mCaptureIsbn.contains("scheme=") && mCaptureIsbn.contains("encode=")) {
                //老二维码
                String param1 = mCaptureIsbn.substring(mCaptureIsbn.lastIndexOf("?") + 1);
                // The old format keeps only the part after the last "?" and reads both values from
                // that query string.
                Log.e(tag + "老二维码：", param1);
                String scheme = CommonUtils.queryValue(param1, "scheme");
                String encode = CommonUtils.queryValue(param1, "encode");
                // Both values must be non-empty; otherwise the scan is dropped without any
                // message.
                if (!TextUtils.isEmpty(scheme) && !TextUtils.isEmpty(encode)) {
                    Intent intent = new Intent(getActivity(), ScanPayActivity.class);
                    intent.putExtra("scheme", scheme);
                    intent.putExtra("encode", encode);
                    startActivity(intent);
                }
            } else if (mCaptureIsbn.contains("/")) {
                //新二维码
                String param2 = mCaptureIsbn.substring(mCaptureIsbn.lastIndexOf("/") + 1);
                Log.e(tag + "新二维码：", param2);
                if (!TextUtils.isEmpty(param2)) {
                    Intent intent = new Intent(getActivity(), ScanPayActivity.class);
                    intent.putExtra("scheme", "");
                    intent.putExtra("encode", param2);
                    startActivity(intent);
                }
            } else if (mCaptureIsbn.contains("parkCoupon&")) {
                //停车劵
                String saoma = mCaptureIsbn.substring(mCaptureIsbn.lastIndexOf("&") + 1);
                // The coupon code is the text after the last "&", so "parkCoupon&9F2A" gives
                // "9F2A". Park coupons pass true so that the success toast points to the parking
                // coupons.
                redeemCoupon(saoma, true);
            } else if (mCaptureIsbn.contains("discountsCoupon&")) {
                //优惠券
                String saoma = mCaptureIsbn.substring(mCaptureIsbn.lastIndexOf("&") + 1);
                // Discount and product coupons both pass false and share the same request and the
                // same toast.
                redeemCoupon(saoma, false);
            } else if (mCaptureIsbn.contains("productCoupon&")) {
                //商品兑换券
                String saoma = mCaptureIsbn.substring(mCaptureIsbn.lastIndexOf("&") + 1);
                redeemCoupon(saoma, false);
            }
        }
    }

    /**
     * All three coupon kinds call the same scanParkCoupon endpoint with the fixed second argument
     * 2. isParkCoupon only chooses which success toast is shown, and a non-"0" code shows the
     * server's message instead.
     */
    private void redeemCoupon(String sacode, final boolean isParkCoupon) {
        LoadingDialog.show(getActivity());
        ApiFactory.mainApi().scanParkCoupon(sacode, 2).enqueue(new BaseCallback<BaseBean>() {
            @Override
            protected void onSuccess(BaseBean data) {
                if (AppLike.DEBUG) {
                    Log.e(tag + "扫码领券：", data.toString());
                }
                if (data.getCode().equals("0")) {
                    ToastUtil.show(isParkCoupon ? "扫码领券成功，请到我的停车券查看" : "扫码领券成功，请到我的红包卡券查看");
                } else {
                    ToastUtil.show(data.getMsg());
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
     * Rebuilds the indicators from scratch. Both the view list and the container are emptied
     * first, so repeated loads do not stack dots. Dot 0 starts focused. Each dot is 10 by 10 px
     * with 5 px side margins, so three dots take 3 * 20 = 60 px of the row.
     */
    private void initDots() {
        dotViews.clear();
        llDot.removeAllViews();
        //添加底部小圆点
        for (int i = 0; i < adverList.size(); i++) {
            ImageView imgDot = new ImageView(getActivity());
            if (i == 0) {
                imgDot.setImageResource(R.drawable.dot_focused);
            } else {
                imgDot.setImageResource(R.drawable.dot_normal);
            }
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(10, 10);
            params.setMargins(5, 0, 5, 0);
            llDot.addView(imgDot, params);
            dotViews.add(imgDot);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Returns the bound view fields to null; see the unbinder field.
        unbinder.unbind();
    }

    /**
     * The second way into the scanner, with the same login and permission checks as the menu's
     * scan item.
     */
    public void onViewClicked() {
        // A tap that CommonUtils.isFastClick reports as too fast is dropped before the login
        // check.
        if (CommonUtils.isFastClick()) return;
        if(AppLike.isLogin(getActivity())){
            //检查权限，没有就申请权限
            if (ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.CAMERA)
                    != PackageManager.PERMISSION_GRANTED || ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.READ_EXTERNAL_STORAGE)
                    != PackageManager.PERMISSION_GRANTED) {
                // 兼容android6.0及以上的权限动态申请
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    requestCameraPermission();
                }

                return;
            }
            Intent qrCode = new Intent(getActivity(), CaptureActivity2.class);
            startActivityForResult(qrCode, 105);
        }
    }

    /**
     * Runs on the scheduler's background thread every 4 seconds. It posts the index advance and
     * the view changes to the UI thread, because views and the shared lists may only be touched
     * on the UI thread.
     */
    private class ScrollTask implements Runnable {
        @Override
        public void run() {
            // run itself executes on the scheduler's thread; everything that touches views or the
            // lists is posted to the UI thread.
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (!dotViews.isEmpty()) {
                        // The advance wraps: with three adverts, index 2 becomes 0. With no dots
                        // the index stays as it is, and setCurrentItem below still runs with it.
                        bannerIndex = (bannerIndex + 1) % dotViews.size();
                    }
                    //公告
                    if (!noticeList.isEmpty()) {
                        // noticeIndex moves forward now, but the text only changes when the exit
                        // animation ends, so the old title is the one that slides away.
                        noticeIndex = (noticeIndex + 1) % noticeList.size();
                    }
                    viewPager.setCurrentItem(bannerIndex);
                    homeNotice.startAnimation(exitAnimation);
                    // The listener is attached right after the animation starts, which is in time
                    // because onAnimationEnd only fires 500 ms later. Each tick attaches a new
                    // listener to the shared animation, replacing the previous one.
                    exitAnimation.setAnimationListener(new Animation.AnimationListener() {
                        @Override
                        public void onAnimationStart(Animation animation) {

                        }

                        @Override
                        public void onAnimationEnd(Animation animation) {
                            homeNotice.clearAnimation();
                            // The enter animation waits 100 ms after it starts, and the text is
                            // swapped at that same moment, so the new title rises from below
                            // instead of showing in the old place first. With notices [a, b]
                            // showing a, a tick moves the index to 1, a slides up, and b slides
                            // in.
                            enterAnimation.setStartOffset(100);
                            homeNotice.startAnimation(enterAnimation);
                            if(!noticeList.isEmpty()){
                                // The extra modulo guards against noticeIndex being past a list
                                // that loadHome shortened since the tick advanced it.
                                homeNotice.setText(noticeList.get(noticeIndex % noticeList.size()).getTitle());
                            }
                        }

                        @Override
                        public void onAnimationRepeat(Animation animation) {

                        }
                    });
                }
            });

        }
    }

    /**
     * Exactly one dot is focused when index lies in 0..size-1; an index outside that range leaves
     * every dot normal.
     */
    private void updateDots(int index, ArrayList<ImageView> views) {
        for (int i = 0; i < views.size(); i++) {
            if (i == index) {
                views.get(i).setImageResource(R.drawable.dot_focused);
            } else {
                views.get(i).setImageResource(R.drawable.dot_normal);
            }
        }
    }

    private void requestCameraPermission() {
        // Checks both permission groups again through AndPermission; when both are already held,
        // no request is made.
        if (!AndPermission.hasPermission(getActivity(), Permission.CAMERA) || !AndPermission.hasPermission(getActivity(), Permission.STORAGE)) {
            // Request code 102 links the answer to the branches in permissionListener. The
            // rationale listener shows the library's dialog when the system asks for a rationale.
            AndPermission.with(this)
                    .requestCode(102)
                    .permission(Permission.CAMERA, Permission.STORAGE)
                    .callback(permissionListener)
                    .rationale(new RationaleListener() {
                        @Override
                        public void showRequestPermissionRationale(int requestCode, final Rationale rationale) {
                            AndPermission.rationaleDialog(getActivity(), rationale).show();
                        }
                    })
                    .start();
        }
    }

    /**
     * Only reacts to request 102: success just logs the granted list, and failure warns that some
     * functions may not work. Neither branch starts the scanner.
     */
    private PermissionListener permissionListener = new PermissionListener() {
        @Override
        public void onSucceed(int requestCode, List<String> grantedPermissions) {
            if (requestCode == 102) {
                Log.e("请求多个权限  onSucceed", grantedPermissions.toString());
            }
        }

        @Override
        public void onFailed(int requestCode, List<String> deniedPermissions) {
            if (requestCode == 102) {
                ToastUtil.show("未全部授权，部分功能可能无法正常运行");
            }
        }
    };
}
