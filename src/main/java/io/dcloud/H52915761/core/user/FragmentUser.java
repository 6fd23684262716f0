/*
 * Builds the user-center screen: a header with the member's avatar, level, nickname, masked phone
 * and points, a four-column grid of menu entries, and one promotional image. On each resume it
 * re-reads the stored login from AppLike. When that login has an id, it fetches the member from
 * the server; otherwise it resets the header to the logged-out state. It then always reloads the
 * menu keys and the adverts for AppLike.merchantDistrictId. Menu keys from the server are compared
 * with Menu constant keys, both to pick an icon and to choose the screen a tap opens, and most
 * entries are guarded by AppLike.isLogin. View fields are bound in onCreateView and released in
 * onDestroyView, so network callbacks that arrive later may find them null.
 */
package io.dcloud.H52915761.core.user;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.github.library.BaseQuickAdapter;
import com.github.library.BaseViewHolder;

import io.dcloud.H52915761.AppLike;
import io.dcloud.H52915761.R;
import io.dcloud.H52915761.base.BaseBean;
import io.dcloud.H52915761.base.BaseFragment;
import io.dcloud.H52915761.core.SelectLoginActivity;
import io.dcloud.H52915761.core.code.wallet.activity.MyWalletActivity;
import io.dcloud.H52915761.core.coupon.ui.CouponListActivity;
import io.dcloud.H52915761.core.coupon.ui.MemberBenefitActivity;
import io.dcloud.H52915761.core.gethome.DeliveryAddressActivity;
import io.dcloud.H52915761.core.guide.FirstUserDataActivity;
import io.dcloud.H52915761.core.guide.LoginActivity;
import io.dcloud.H52915761.core.home.creditmall.CreditsMallActivity;
import io.dcloud.H52915761.core.home.entity.AdverData;
import io.dcloud.H52915761.core.home.entity.Menu;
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
import io.dcloud.H52915761.core.web.CommonWebActivity;
import io.dcloud.H52915761.core.user.entity.UserBean;
import io.dcloud.H52915761.core.user.fanscare.CareFansActivity;
import io.dcloud.H52915761.core.user.order.MyOrderActivity;
import io.dcloud.H52915761.core.user.parkticket.MyParkTicketActivity;
import io.dcloud.H52915761.core.user.safecenter.SecurityActivity;
import io.dcloud.H52915761.network.ApiError;
import io.dcloud.H52915761.network.ApiFactory;
import io.dcloud.H52915761.network.BaseCallback;
import io.dcloud.H52915761.util.CommonUtils;
import io.dcloud.H52915761.util.PhoneUtils;
import io.dcloud.H52915761.util.PrefsUtil;
import io.dcloud.H52915761.util.ToastUtil;
import io.dcloud.H52915761.widgets.LoadingDialog;
import io.dcloud.H52915761.widgets.SpaceItemDecoration;
import io.dcloud.H52915761.widgets.YoungDialog;

import java.util.ArrayList;
import java.util.List;

import jp.wasabeef.glide.transformations.CropCircleTransformation;

public class FragmentUser extends BaseFragment {
    /**
     * Simple class name, used as a log prefix and also sent as the "From" extra when an advert of
     * type 9 opens HiShopListActivity.
     */
    protected final String logTag = FragmentUser.class.getSimpleName();

    @BindView(R.id.rv_user_menus)
    RecyclerView rvUserMenus;

    /**
     * Member block, shown after a successful member load and hidden in the logged-out state; it is
     * always toggled opposite to tvToLogin.
     */
    @BindView(R.id.ll_to_login)
    RelativeLayout rlIsLogined;

    /**
     * Login prompt, visible only while rlIsLogined is gone; tapping it opens LoginActivity through
     * OnClicked.
     */
    @BindView(R.id.tv_to_login)
    TextView tvToLogin;

    @BindView(R.id.user_head)
    ImageView userHead;

    @BindView(R.id.user_nickname)
    TextView userNickname;

    @BindView(R.id.user_member)
    TextView userMember;

    @BindView(R.id.tv_credits_flag)
    TextView tvCreditsFlag;

    @BindView(R.id.user_center_phone)
    TextView userCenterPhone;

    /**
     * Shows the first advert's image; tapping it dispatches on that advert's type in OnClicked.
     */
    @BindView(R.id.user_dahan_hot)
    ImageView userDahanHot;

    @BindView(R.id.img_setting)
    ImageView ivSetting;


    /**
     * Grid adapter over menuNames, created in setupMenus each time the view is built and refreshed
     * by loadMenus.
     */
    private BaseQuickAdapter<String, BaseViewHolder> menuAdapter;
    /**
     * Backing list handed to the adapter; loadMenus clears and refills it in place, so the grid is
     * empty until the first successful menu response.
     */
    private List<String> menuNames = new ArrayList<>();
    /**
     * Holds the last non-empty advert list; only its first entry is ever shown or used.
     */
    private List<AdverData> adverList = new ArrayList<>();
    /**
     * Advert whose type decides where a tap on userDahanHot goes; it stays null until adverts
     * load.
     */
    private AdverData currentAdver;
    /**
     * Set in onCreateView and released in onDestroyView, which nulls the bound view fields.
     */
    Unbinder unbinder;


    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_user, container, false);
        // Binding must come before setupMenus, because that method configures rvUserMenus and
        // would otherwise read a null field.
        unbinder = ButterKnife.bind(this, view);
        setupMenus();
        return view;
    }

    private void setupMenus() {
        // The adapter keeps a reference to menuNames, so later in-place changes to that list are
        // what it displays.
        menuAdapter = new BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_home_menu, menuNames) {
            @Override
            protected void convert(BaseViewHolder helper, String item) {
                convertMenu(helper, item);
            }

            // Compares the row's key with each Menu constant's key in turn, and the first match
            // picks the icon. For every matched key the name view is made visible and its text set
            // to an empty string. A key matching no constant skips all icon setup for that row.
            protected void convertMenu(BaseViewHolder helper, String menuKey) {
                if (TextUtils.equals(Menu.我的钱包.getKey(), menuKey)) {
                    helper.setImageResource(R.id.img_menu_icon, R.mipmap.wallet);
                    helper.setVisible(R.id.tv_menu_name, true);
                    helper.setText(R.id.tv_menu_name, "");
                } else if (TextUtils.equals(Menu.购物车.getKey(), menuKey)) {
                    helper.setImageResource(R.id.img_menu_icon, R.mipmap.user_shopcar);
                    helper.setVisible(R.id.tv_menu_name, true);
                    helper.setText(R.id.tv_menu_name, "");
                } else if (TextUtils.equals(Menu.我的订单.getKey(), menuKey)) {
                    helper.setImageResource(R.id.img_menu_icon, R.mipmap.order);
                    helper.setVisible(R.id.tv_menu_name, true);
                    helper.setText(R.id.tv_menu_name, "");
                } else if (TextUtils.equals(Menu.我的停车.getKey(), menuKey)) {
                    helper.setImageResource(R.id.img_menu_icon, R.mipmap.user_park);
                    helper.setVisible(R.id.tv_menu_name, true);
                    helper.setText(R.id.tv_menu_name, "");
                }else if (TextUtils.equals(Menu.交易记录.getKey(), menuKey)) {
                    helper.setImageResource(R.id.img_menu_icon, R.drawable.trading_record);
                    helper.setVisible(R.id.tv_menu_name, true);
                    helper.setText(R.id.tv_menu_name, "");
                } else if (TextUtils.equals(Menu.我的助力.getKey(), menuKey)) {
                    helper.setImageResource(R.id.img_menu_icon, R.mipmap.user_help);
                    helper.setVisible(R.id.tv_menu_name, true);
                    helper.setText(R.id.tv_menu_name, "");
                } else if (TextUtils.equals(Menu.我的拼团.getKey(), menuKey)) {
                    helper.setImageResource(R.id.img_menu_icon, R.mipmap.user_group);
                    helper.setVisible(R.id.tv_menu_name, true);
                    helper.setText(R.id.tv_menu_name, "");
                } else if (TextUtils.equals(Menu.消息.getKey(), menuKey)) {
                    helper.setImageResource(R.id.img_menu_icon, R.mipmap.user_msg);
                    helper.setVisible(R.id.tv_menu_name, true);
                    helper.setText(R.id.tv_menu_name, "");
                } else if (TextUtils.equals(Menu.打卡.getKey(), menuKey)) {
                    helper.setImageResource(R.id.img_menu_icon, R.mipmap.user_sign);
                    helper.setVisible(R.id.tv_menu_name, true);
                    helper.setText(R.id.tv_menu_name, "");
                } else if (TextUtils.equals(Menu.修改资料.getKey(), menuKey)) {
                    helper.setImageResource(R.id.img_menu_icon, R.mipmap.user_modify);
                    helper.setVisible(R.id.tv_menu_name, true);
                    helper.setText(R.id.tv_menu_name, "");
                } else if (TextUtils.equals(Menu.粉丝关注.getKey(), menuKey)) {
                    helper.setImageResource(R.id.img_menu_icon, R.mipmap.user_fans_care);
                    helper.setVisible(R.id.tv_menu_name, true);
                    helper.setText(R.id.tv_menu_name, "");
                } else if (TextUtils.equals(Menu.隐私设置.getKey(), menuKey)) {
                    helper.setImageResource(R.id.img_menu_icon, R.mipmap.user_setting);
                    helper.setVisible(R.id.tv_menu_name, true);
                    helper.setText(R.id.tv_menu_name, "");
                } else if (TextUtils.equals(Menu.收藏.getKey(), menuKey)) {
                    helper.setImageResource(R.id.img_menu_icon, R.mipmap.user_favorite);
                    helper.setVisible(R.id.tv_menu_name, true);
                    helper.setText(R.id.tv_menu_name, "");
                } else if (TextUtils.equals(Menu.安全中心.getKey(), menuKey)) {
                    helper.setImageResource(R.id.img_menu_icon, R.mipmap.safe_center);
                    helper.setVisible(R.id.tv_menu_name, true);
                    helper.setText(R.id.tv_menu_name, "");
                } else if (TextUtils.equals(Menu.退出登录.getKey(), menuKey)) {
                    helper.setImageResource(R.id.img_menu_icon, R.mipmap.logout);
                    helper.setVisible(R.id.tv_menu_name, true);
                    helper.setText(R.id.tv_menu_name, "");
                } else if (TextUtils.equals(Menu.我的地址.getKey(), menuKey)) {
                    helper.setImageResource(R.id.img_menu_icon, R.mipmap.mime_address);
                    helper.setVisible(R.id.tv_menu_name, true);
                    helper.setText(R.id.tv_menu_name, "");
                } else if (TextUtils.equals(Menu.会员福利.getKey(), menuKey)) {
                    helper.setImageResource(R.id.img_menu_icon, R.drawable.gr_hyfl);
                    helper.setVisible(R.id.tv_menu_name, true);
                    helper.setText(R.id.tv_menu_name, "");
                }else if (TextUtils.equals(Menu.红包卡券.getKey(), menuKey)) {
                    helper.setImageResource(R.id.img_menu_icon, R.drawable.gr_hbkq);
                    helper.setVisible(R.id.tv_menu_name, true);
                    helper.setText(R.id.tv_menu_name, "");
                }

                // The listener is reattached on every bind and captures this row's key, so a
                // recycled holder dispatches on the key it currently shows. The same chain of key
                // comparisons as the icon setup picks the target screen.
                helper.setOnClickListener(R.id.item_home_menu, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (TextUtils.equals(Menu.我的钱包.getKey(), menuKey)) {//我的钱包
                            // Without braces, the login check guards only the start call on the
                            // next line.
                            if(AppLike.isLogin(getActivity()))
                            MyWalletActivity.start(getActivity());
                        } else if (TextUtils.equals(Menu.购物车.getKey(), menuKey)) {//我的购物车
                            // Opens the cart with a fixed source tag, and, unlike most entries,
                            // without a login check.
                            ShopCarActivity.launch(getContext(), "from_go_shop");
                        } else if (TextUtils.equals(Menu.我的订单.getKey(), menuKey)) {//我的订单
                            if (AppLike.isLogin(getActivity())) {
                                startActivity(new Intent(getActivity(), MyOrderActivity.class));
                            }
                        } else if (TextUtils.equals(Menu.我的停车.getKey(), menuKey)) {//我的停车
                            if (AppLike.isLogin(getActivity())) {
                                startActivity(new Intent(getActivity(), MyParkTicketActivity.class));
                            }
                        }else if (TextUtils.equals(Menu.交易记录.getKey(), menuKey)) {//交易记录
                            if (AppLike.isLogin(getActivity())) {
                                startActivity(new Intent(getActivity(), TradingListActivity.class));
                            }
                        } else if (TextUtils.equals(Menu.我的助力.getKey(), menuKey)) {//我的助力
                            if (AppLike.isLogin(getActivity())) {
                                startActivity(new Intent(getActivity(), MyCuttingActivity.class));
                            }
                        } else if (TextUtils.equals(Menu.我的拼团.getKey(), menuKey)) {//我的拼团
                            if (AppLike.isLogin(getActivity())) {
                                startActivity(new Intent(getActivity(), MyGroupActivity.class));
                            }
                        } else if (TextUtils.equals(Menu.消息.getKey(), menuKey)) {//消息
                            if (AppLike.isLogin(getActivity())) {
                                startActivity(new Intent(getActivity(), MsgListActivity.class));
                            }
                        } else if (TextUtils.equals(Menu.打卡.getKey(), menuKey)) {//打卡
                            if (AppLike.isLogin(getActivity())) {
                                startActivity(new Intent(getActivity(), io.dcloud.H52915761.core.code.MySignInActivity.class));
                            }
                        } else if (TextUtils.equals(Menu.修改资料.getKey(), menuKey)) {//修改资料
                            if (AppLike.isLogin(getActivity())) {
                                startActivity(new Intent(getActivity(), FirstUserDataActivity.class));
                            }
                        } else if (TextUtils.equals(Menu.粉丝关注.getKey(), menuKey)) {//粉丝关注
                            if (AppLike.isLogin(getActivity())) {
                                startActivity(new Intent(getActivity(), CareFansActivity.class));
                            }
                        } else if (TextUtils.equals(Menu.隐私设置.getKey(), menuKey)) {//隐私设置
                            if (AppLike.isLogin(getActivity())) {
                                startActivity(new Intent(getActivity(), UserSettingActivity.class));
                            }
                        } else if (TextUtils.equals(Menu.收藏.getKey(), menuKey)) {//我的收藏
                            if (AppLike.isLogin(getActivity())) {
                                startActivity(new Intent(getActivity(), MyFavoriteActivity.class));
                            }
                        } else if (TextUtils.equals(Menu.安全中心.getKey(), menuKey)) {//安全中心
                            // The security screen also opens without a login check.
                            startActivity(new Intent(getActivity(), SecurityActivity.class));
                        } else if (TextUtils.equals(Menu.退出登录.getKey(), menuKey)) {//退出登录
                            if (AppLike.isLogin(getActivity())) {
                                // Logout needs confirmation; the stored login is only cleared
                                // inside confirmLogout's dialog callback.
                                confirmLogout();
                            }
                        } else if (TextUtils.equals(Menu.我的地址.getKey(), menuKey)) {//我的地址
                            if (AppLike.isLogin(getActivity())) {
                                startActivity(new Intent(getActivity(), DeliveryAddressActivity.class));
                            }
                        } else if (TextUtils.equals(Menu.会员福利.getKey(), menuKey)) {//会员福利
                            if (AppLike.isLogin(getActivity())) {
                                MemberBenefitActivity.start(getContext());
                            }
                        }else if (TextUtils.equals(Menu.红包卡券.getKey(), menuKey)) {//红包卡券
                            if (AppLike.isLogin(getActivity())) {
                                CouponListActivity.start(getContext());
                            }
                        }
                    }
                });
            }
        };
        //init
        rvUserMenus.setLayoutManager(new GridLayoutManager(getActivity(), 4));
        // Called after the four-column GridLayoutManager is installed, so the adapter sees that
        // manager when it attaches.
        menuAdapter.onAttachedToRecyclerView(rvUserMenus);
        // Nested scrolling is off, so the grid does not dispatch nested scroll events to a
        // scrolling parent.
        rvUserMenus.setNestedScrollingEnabled(false);
        // Tells RecyclerView that item changes do not alter the grid's own size, so it can skip
        // relaying out the grid itself.
        rvUserMenus.setHasFixedSize(true);
        rvUserMenus.addItemDecoration(new SpaceItemDecoration(15, 20));
        // Adapter is set last, after the layout manager and decoration are in place.
        rvUserMenus.setAdapter(menuAdapter);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Re-reads the stored login on every resume, so a login or logout done on another screen
        // shows up here.
        AppLike.loginBean = AppLike.getLoginBean();
        // A missing bean or an empty id counts as logged out.
        if (AppLike.loginBean != null && !TextUtils.isEmpty(AppLike.loginBean.getId())) {
            loadUserInfo(AppLike.merchantDistrictId, AppLike.loginBean.getId());
        } else {
            // Logged-out look: default avatar, login prompt shown, member block hidden, level text
            // cleared and a prompt in place of points.
            userHead.setImageResource(R.mipmap.defaulthead);
            tvToLogin.setVisibility(View.VISIBLE);
            rlIsLogined.setVisibility(View.GONE);
            userMember.setText("");
            tvCreditsFlag.setText("登录后即可查看积分");
        }
        // Menus and adverts reload on every resume, whether or not a member is logged in.
        getData();
    }

    @Override
    public void getData() {
        // Both requests use the same district id from AppLike and run independently; each one
        // shows its own loading dialog.
        loadMenus(AppLike.merchantDistrictId);
        loadAdverts(AppLike.merchantDistrictId);
    }

    //    区县合作商id 用户id
    private void loadUserInfo(String id, String userid) {
        // The response arrives on the callback, so everything in onSuccess runs after this method
        // has already returned.
        LoadingDialog.show(getActivity());
        ApiFactory.mainApi().getMember(id, userid).enqueue(new BaseCallback<BaseBean<UserBean>>() {
            @Override
            protected void onSuccess(BaseBean<UserBean> data) {
                if (AppLike.DEBUG) {
                    Log.e("获取个人中心信息：", data.toString());
                }
                // The views are gone when the screen was left before the answer came.
                if (userHead == null) return;
                // Only code "0" with a non-null payload changes anything; any other response
                // leaves the header as it was and shows no message.
                if (data.getCode().equals("0") && data.getData() != null) {
                    // The server copy replaces the in-memory bean and is written back to storage,
                    // so the next onResume starts from this fresher copy.
                    AppLike.loginBean = data.getData();
                    AppLike.setLoginBean(AppLike.loginBean);

                    rlIsLogined.setVisibility(View.VISIBLE);
                    tvToLogin.setVisibility(View.GONE);
                    // A null head-image URL is replaced so Glide is never given null; the default
                    // avatar is the placeholder, and the image is cropped to a circle.
                    String headImgUrl = AppLike.loginBean.getHeadImg() == null ? "" : AppLike.loginBean.getHeadImg();
                    Glide.with(getActivity()).load(headImgUrl).placeholder(R.mipmap.defaulthead)
                            .bitmapTransform(new CropCircleTransformation(getActivity())).crossFade().into(userHead);
                    // The level text is only overwritten when it is non-empty; otherwise the
                    // previous text stays, which after a logged-out resume is blank.
                    if (AppLike.loginBean.getLevelName() != null && !TextUtils.isEmpty(AppLike.loginBean.getLevelName()))
                        userMember.setText(AppLike.loginBean.getLevelName());
                    userNickname.setText(AppLike.loginBean.getNickName() != null ? AppLike.loginBean.getNickName() : "");
                    // The phone number is shown masked through PhoneUtils.maskPhone; a null number
                    // leaves the previous text in place.
                    if (AppLike.loginBean.getMobile() != null)
                        userCenterPhone.setText(PhoneUtils.maskPhone(AppLike.loginBean.getMobile()));
                    // Points text is the point value, or nothing when it is null, followed by a
                    // fixed suffix; for example, 120 points gives "120，去兑换好礼".
                    tvCreditsFlag.setText("" + (AppLike.loginBean.getMemPoints() != null ? AppLike.loginBean.getMemPoints() : "") + "，去兑换好礼");

                }
            }

            @Override
            protected void handleError(ApiError error) {
                // The base handler runs first, then the error message is shown as a toast.
                super.handleError(error);
                ToastUtil.show(error.getMessage());//获取个人中心信息失败
            }
        });
    }

    /**
     * Fetches the list of menu keys for the district and shows them in the grid; a failed request
     * or a non-"0" code leaves the current menus in place.
     */
    private void loadMenus(String districtId) {
        LoadingDialog.show(getActivity());
        ApiFactory.mainApi().getInfoMenuList(districtId).enqueue(new BaseCallback<BaseBean<List<String>>>() {
            @Override
            protected void onSuccess(BaseBean<List<String>> data) {
                if (AppLike.DEBUG) {
                    Log.e(logTag + "人中心菜单列表：", data.toString());
                }
                if (data.getCode().equals("0") && data.getData() != null) {
                    // A successful payload replaces the whole list, and an empty payload list
                    // empties the grid.
                    menuNames.clear();
                    menuNames.addAll(data.getData());
                    // setNewData receives the same list object the adapter already holds, after
                    // its contents have been replaced.
                    menuAdapter.setNewData(menuNames);
                }
            }

            @Override
            protected void handleError(ApiError error) {
                super.handleError(error);
                ToastUtil.show(error.getMessage());//加载个人中心菜单失败
            }
        });
    }


    /**
     * Loads the district's adverts and shows the first one in userDahanHot.
     */
    private void loadAdverts(String districtId) {
        LoadingDialog.show(getActivity());
        ApiFactory.mainApi().getAdvertisements(districtId).enqueue(new BaseCallback<BaseBean<List<AdverData>>>() {
            @Override
            protected void onSuccess(BaseBean<List<AdverData>> data) {
                if (AppLike.DEBUG) {
                    Log.e(logTag + "个人中心品宣展示：", data.toString());
                }
                // After onDestroyView the bound view is null, so a late answer is dropped here.
                if (userDahanHot == null) return;
                // An empty list leaves the previous advert and image unchanged, unlike loadMenus,
                // which accepts an empty list.
                if (data.getCode().equals("0") && data.getData() != null && !data.getData().isEmpty()) {
                    adverList.clear();
                    adverList.addAll(data.getData());
                    // Only the first advert is used, and it also becomes the tap target in
                    // OnClicked.
                    currentAdver = adverList.get(0);
                    String img = currentAdver.getImg() != null ? currentAdver.getImg() : "";
                    // A null image URL is replaced so Glide is never given null, and the
                    // place_holder drawable is shown while loading.
                    Glide.with(getActivity()).load(img).placeholder(R.drawable.place_holder).crossFade().into(userDahanHot);
                }
            }

            @Override
            protected void handleError(ApiError error) {
                super.handleError(error);
                ToastUtil.show(error.getMessage());//加载个人中心品宣失败
            }
        });
    }

    /**
     * Handles the five header views bound here; among all these targets, only advert type 7 checks
     * login before opening a screen.
     */
    @OnClick({R.id.user_member, R.id.img_get_credits, R.id.img_to_credit_mall, R.id.tv_to_login, R.id.user_dahan_hot})
    public void OnClicked(View view) {
        switch (view.getId()) {
            case R.id.user_member:
                startActivity(new Intent(getActivity(), UserRightActivity.class));
                break;
            case R.id.img_get_credits:
                startActivity(new Intent(getActivity(), SignCreditsActivity.class));
                break;
            case R.id.img_to_credit_mall:
                startActivity(new Intent(getActivity(), CreditsMallActivity.class));
                break;
            case R.id.tv_to_login:
                LoginActivity.start(getContext());
                break;
            case R.id.user_dahan_hot:
                // Before adverts load, currentAdver is null and a tap on the image does nothing.
                if (currentAdver != null) {
                    // Types not listed here, such as 2, 11 or 12, open nothing. Types 1, 3, 4 and
                    // 5 pass the advert's spu id under the "Data" extra, and type 0 passes its URL
                    // under "url".
                    switch (currentAdver.getType()) {
                        case 0://图文
                            startActivity(new Intent(getActivity(), CommonWebActivity.class).putExtra("url", currentAdver.getUrl()));
                            break;
                        case 1://商品
                            startActivity(new Intent(getActivity(), GoodGoodsDetailActivity.class).putExtra("Data", currentAdver.getSpuId()));
                            break;
                        case 3://秒杀商品
                            startActivity(new Intent(getActivity(), SeckillGoodsActivity.class).putExtra("Data", currentAdver.getSpuId()));
                            break;
                        case 4://限时购
                            startActivity(new Intent(getActivity(), LimitGoodsDetailActivity.class).putExtra("Data", currentAdver.getSpuId()));
                            break;
                        case 5://爱游卡
                            startActivity(new Intent(getActivity(), HiCardDetailActivity.class).putExtra("Data", currentAdver.getSpuId()));
                            break;

                        case 8://停车券
                            startActivity(new Intent(getActivity(), ParkActivity.class));
                            break;
                        case 10://积分商城
                            startActivity(new Intent(getActivity(), CreditsMallActivity.class));
                            break;


                        case 6:
                            startActivity(new Intent(getActivity(), GoodGoodsListActivity.class));
                            break;

                        case 7:
                            // This is the only advert type guarded by a login check.
                            if (AppLike.isLogin(getActivity()))
                                startActivity(new Intent(getActivity(), HiCardListActivity.class));
                            break;
                        case 9:
                            // Passes logTag, the simple class name, as the source marker.
                            startActivity(new Intent(getActivity(), HiShopListActivity.class).putExtra("From", logTag));
                            break;
                        case 13:
                            startActivity(new Intent(getActivity(), SeckillAreaActivitySecond.class));
                            break;
                        case 14:
                            startActivity(new Intent(getActivity(), LimitAreaActivity.class));
                            break;
                    }
                }
                break;
        }
    }

    /**
     * Builds and shows a two-button dialog, then attaches its callbacks. The cancel callback
     * clears the stored login, and the confirm callback only closes the dialog.
     */
    private void confirmLogout() {
        // Final so both anonymous callbacks can dismiss it.
        final YoungDialog dialog = new YoungDialog(getActivity());
        dialog.setTitleText("");
        dialog.setContentText("您确定是否退出示例应用？");
        dialog.setButtons(YoungDialog.DOUBLE_TYPE, "", "");
        dialog.show();

        dialog.setCancelCallback(new YoungDialog.CancelListener() {
            @Override
            public void OnCancel() {
                // Replaces the stored member with a fresh UserBean, in place of the one loaded
                // from the server.
                AppLike.setLoginBean(new UserBean());
                // Saves the current version name under "VERSION_NAME" in the same step that clears
                // the token.
                PrefsUtil.putString(getActivity(), "VERSION_NAME", CommonUtils.getVersionName());//取当前版本名称
                // Clears the stored token under "APP_TOKEN".
                PrefsUtil.putString(getActivity(), "APP_TOKEN", "");
                dialog.dismiss();
                // The dialog is dismissed first, then the login-selection screen opens.
                SelectLoginActivity.start(getContext());
            }
        });
        dialog.setConfirmCallback(new YoungDialog.ConfirmListener() {
            @Override
            public void OnConfirm() {
                dialog.dismiss();
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding nulls the view fields, which the userHead and userDahanHot checks in the
        // network callbacks rely on.
        unbinder.unbind();
    }

    @OnClick(R.id.img_setting)
    public void onViewClicked() {
        // getContext is null once the fragment is detached, so it is checked before the login test
        // and before the settings screen is started.
        if (getContext() != null && AppLike.isLogin(getContext())) {
            SettingActivity.start(getContext());
        }
    }
}
