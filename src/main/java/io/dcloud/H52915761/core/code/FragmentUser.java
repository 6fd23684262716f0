/*
 * Shows the user-centre tab: a profile header, a server-driven grid of menu entries and one
 * advertisement banner, each filled from its own asynchronous API call. Views are bound in
 * onCreateView, where the grid adapter is built over the shared menuNames list. On each resume the
 * fragment reloads the stored login bean and either requests the member profile or shows the
 * logged-out header, then refreshes menus and the banner through getData. Callbacks write into
 * fields and into the static AppLike login state, while clicks on grid cells, the banner or header
 * views open other activities, most of them behind an AppLike.isLogin check. Logout goes through a
 * two-button dialog.
 */
package io.dcloud.H52915761.core.code;

import android.content.Intent;
import android.os.Bundle;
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
import io.dcloud.H52915761.core.code.MsgListActivity;
import io.dcloud.H52915761.core.code.MySignInActivity;
import io.dcloud.H52915761.core.code.UserSettingActivity;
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
import io.dcloud.H52915761.core.user.MyCuttingActivity;
import io.dcloud.H52915761.core.user.MyFavoriteActivity;
import io.dcloud.H52915761.core.user.MyGroupActivity;
import io.dcloud.H52915761.core.user.ShopCarActivity;
import io.dcloud.H52915761.core.user.SignCreditsActivity;
import io.dcloud.H52915761.core.user.TradingListActivity;
import io.dcloud.H52915761.core.user.UserRightActivity;
import io.dcloud.H52915761.core.user.entity.UserBean;
import io.dcloud.H52915761.core.user.fanscare.CareFansActivity;
import io.dcloud.H52915761.core.user.order.MyOrderActivity;
import io.dcloud.H52915761.core.code.wallet.activity.MyWalletActivity;
import io.dcloud.H52915761.network.ApiFactory;
import io.dcloud.H52915761.network.ApiError;
import io.dcloud.H52915761.network.BaseCallback;
import io.dcloud.H52915761.util.CommonUtils;
import io.dcloud.H52915761.util.PhoneUtils;
import io.dcloud.H52915761.util.PrefsUtil;
import io.dcloud.H52915761.util.ToastUtil;
import io.dcloud.H52915761.widgets.SpaceItemDecoration;
import io.dcloud.H52915761.widgets.YoungDialog;
import io.dcloud.H52915761.widgets.LoadingDialog;

import java.util.ArrayList;
import java.util.List;

import jp.wasabeef.glide.transformations.CropCircleTransformation;

/**
 * Bound views are valid only between onCreateView and onDestroyView, but network callbacks may
 * arrive outside that window, which is why some callbacks check a bound field for null before
 * touching views.
 */
public class FragmentUser extends BaseFragment {
    /**
     * Used as a prefix for debug log tags and also as the "From" extra passed to
     * HiShopListActivity, so renaming the class changes what that screen receives.
     */
    protected final String tag = FragmentUser.class.getSimpleName(); // 日志标签
    @BindView(R.id.user_head)
    ImageView userHead;
    @BindView(R.id.user_nickname)
    TextView userNickname;
    @BindView(R.id.user_center_phone)
    TextView userCenterPhone;
    @BindView(R.id.user_member)
    TextView userMember;
    @BindView(R.id.rv_user_menus)
    RecyclerView rvUserMenus;// 个人中心
    @BindView(R.id.user_dahan_hot)
    ImageView userDahanHot;
    @BindView(R.id.tv_to_login)
    TextView tvToLogin; // 去登录/注册
    @BindView(R.id.rl_is_logined)
    RelativeLayout rlIsLogined; // 是否已登录
    @BindView(R.id.tv_credits_flag)
    TextView tvCreditsFlag;

    /**
     * Built once per created view in initMenuAdapter; it picks icons and click targets by
     * comparing each string against Menu keys.
     */
    private BaseQuickAdapter<String, BaseViewHolder> menuAdapter; // 菜单
    /**
     * Set in onCreateView and released in onDestroyView; after unbinding, the bound view fields
     * are null.
     */
    Unbinder unbinder;
    /**
     * Shared backing list: the adapter is created over this same instance, and loadMenus clears
     * and refills it before calling setNewData.
     */
    private List<String> menuNames = new ArrayList<>();
    /**
     * Holds every advert from the last non-empty response, though only the first one is displayed
     * and clickable.
     */
    private List<AdverData> adverList = new ArrayList<>(); // 广告列表
    /**
     * Null until a load returns at least one advert, and banner clicks do nothing while it is
     * null; it keeps its last value when later responses are empty or fail.
     */
    private AdverData currentAdver;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflates without attaching, because the fragment manager adds the returned view to the
        // container itself.
        View view = inflater.inflate(R.layout.fragment_user, container, false);
        // Binding must come before initMenuAdapter, which uses rvUserMenus.
        unbinder = ButterKnife.bind(this, view);
        initMenuAdapter();
        return view;
    }

    /**
     * Creates the adapter and wires it into the grid; menu data only arrives later from loadMenus,
     * so the grid starts empty on each new view.
     */
    private void initMenuAdapter() {
        menuAdapter = new BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_home_menu,
                menuNames) {
            @Override
            protected void convert(final BaseViewHolder holder, final String menuName) {

                if (TextUtils.equals(Menu.我的钱包.getKey(), menuName)) {// 我的钱包
                    holder.setImageResource(R.id.img_menu_icon, R.mipmap.wallet);
                    holder.setVisible(R.id.tv_menu_name, true);
                    holder.setText(R.id.tv_menu_name, "");
                } else if (TextUtils.equals(Menu.购物车.getKey(), menuName)) {// 购物车
                    holder.setImageResource(R.id.img_menu_icon, R.mipmap.user_shopcar);
                    holder.setVisible(R.id.tv_menu_name, true);
                    holder.setText(R.id.tv_menu_name, "");
                } else if (TextUtils.equals(Menu.我的订单.getKey(), menuName)) {// 我的订单
                    holder.setImageResource(R.id.img_menu_icon, R.mipmap.order);
                    holder.setVisible(R.id.tv_menu_name, true);
                    holder.setText(R.id.tv_menu_name, "");
                } else if (TextUtils.equals(Menu.我的停车.getKey(), menuName)) {// 我的停车
                    holder.setImageResource(R.id.img_menu_icon, R.mipmap.user_park);
                    holder.setVisible(R.id.tv_menu_name, true);
                    holder.setText(R.id.tv_menu_name, "");
                } else if (TextUtils.equals(Menu.交易记录.getKey(), menuName)) {// 交易记录
                    holder.setImageResource(R.id.img_menu_icon, R.drawable.trading_record);
                    holder.setVisible(R.id.tv_menu_name, true);
                    holder.setText(R.id.tv_menu_name, "");
                } else if (TextUtils.equals(Menu.我的助力.getKey(), menuName)) {// 我的助力
                    holder.setImageResource(R.id.img_menu_icon, R.mipmap.user_help);
                    holder.setVisible(R.id.tv_menu_name, true);
                    holder.setText(R.id.tv_menu_name, "");
                } else if (TextUtils.equals(Menu.我的拼团.getKey(), menuName)) {// 我的拼团
                    holder.setImageResource(R.id.img_menu_icon, R.mipmap.user_group);
                    holder.setVisible(R.id.tv_menu_name, true);
                    holder.setText(R.id.tv_menu_name, "");
                } else if (TextUtils.equals(Menu.消息.getKey(), menuName)) {// 消息
                    holder.setImageResource(R.id.img_menu_icon, R.mipmap.user_msg);
                    holder.setVisible(R.id.tv_menu_name, true);
                    holder.setText(R.id.tv_menu_name, "");
                } else if (TextUtils.equals(Menu.打卡.getKey(), menuName)) {// 打卡
                    holder.setImageResource(R.id.img_menu_icon, R.mipmap.user_sign);
                    holder.setVisible(R.id.tv_menu_name, true);
                    holder.setText(R.id.tv_menu_name, "");
                } else if (TextUtils.equals(Menu.修改资料.getKey(), menuName)) {// 修改资料
                    holder.setImageResource(R.id.img_menu_icon, R.mipmap.user_modify);
                    holder.setVisible(R.id.tv_menu_name, true);
                    holder.setText(R.id.tv_menu_name, "");
                } else if (TextUtils.equals(Menu.粉丝关注.getKey(), menuName)) {// 粉丝关注
                    holder.setImageResource(R.id.img_menu_icon, R.mipmap.user_fans_care);
                    holder.setVisible(R.id.tv_menu_name, true);
                    holder.setText(R.id.tv_menu_name, "");
                } else if (TextUtils.equals(Menu.隐私设置.getKey(), menuName)) {// 隐私设置
                    holder.setImageResource(R.id.img_menu_icon, R.mipmap.user_setting);
                    holder.setVisible(R.id.tv_menu_name, true);
                    holder.setText(R.id.tv_menu_name, "");
                } else if (TextUtils.equals(Menu.收藏.getKey(), menuName)) {// 收藏
                    holder.setImageResource(R.id.img_menu_icon, R.mipmap.user_favorite);
                    holder.setVisible(R.id.tv_menu_name, true);
                    holder.setText(R.id.tv_menu_name, "");
                } else if (TextUtils.equals(Menu.安全中心.getKey(), menuName)) {// 安全中心
                    holder.setImageResource(R.id.img_menu_icon, R.mipmap.safe_center);
                    holder.setVisible(R.id.tv_menu_name, true);
                    holder.setText(R.id.tv_menu_name, "");
                } else if (TextUtils.equals(Menu.退出登录.getKey(), menuName)) {// 退出登录
                    holder.setImageResource(R.id.img_menu_icon, R.mipmap.logout);
                    holder.setVisible(R.id.tv_menu_name, true);
                    holder.setText(R.id.tv_menu_name, "");
                }


                // 点击事件
                holder.setOnClickListener(R.id.item_home_menu, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (TextUtils.equals(Menu.我的钱包.getKey(), menuName)) {// 我的钱包
                            if (AppLike.isLogin(getActivity())) {
                                startActivity(new Intent(getActivity(), MyWalletActivity.class));
                            }
                        } else if (TextUtils.equals(Menu.购物车.getKey(), menuName)) {// 购物车
                            // Starts the cart through ShopCarActivity.launch with a fixed origin
                            // string instead of a plain Intent.
                            ShopCarActivity.launch(getContext(), "from_go_shop");
                        } else if (TextUtils.equals(Menu.我的订单.getKey(), menuName)) {// 我的订单
                            if (AppLike.isLogin(getActivity())) {
                                startActivity(new Intent(getActivity(), MyOrderActivity.class));
                            }
                        } else if (TextUtils.equals(Menu.我的停车.getKey(), menuName)) {// 我的停车
                            if (AppLike.isLogin(getActivity())) {
                                startActivity(new Intent(getActivity(), io.dcloud.H52915761.core.user.parkticket.MyParkTicketActivity.class));
                            }
                        } else if (TextUtils.equals(Menu.交易记录.getKey(), menuName)) {// 交易记录
                            if (AppLike.isLogin(getActivity())) {
                                startActivity(new Intent(getActivity(), TradingListActivity.class));
                            }
                        } else if (TextUtils.equals(Menu.我的助力.getKey(), menuName)) {// 我的助力
                            if (AppLike.isLogin(getActivity())) {
                                startActivity(new Intent(getActivity(), MyCuttingActivity.class));
                            }
                        } else if (TextUtils.equals(Menu.我的拼团.getKey(), menuName)) {// 我的拼团
                            if (AppLike.isLogin(getActivity())) {
                                startActivity(new Intent(getActivity(), MyGroupActivity.class));
                            }
                        } else if (TextUtils.equals(Menu.消息.getKey(), menuName)) {// 消息
                            if (AppLike.isLogin(getActivity())) {
                                startActivity(new Intent(getActivity(), MsgListActivity.class));
                            }
                        } else if (TextUtils.equals(Menu.打卡.getKey(), menuName)) {// 打卡
                            if (AppLike.isLogin(getActivity())) {
                                startActivity(new Intent(getActivity(), MySignInActivity.class));
                            }
                        } else if (TextUtils.equals(Menu.修改资料.getKey(), menuName)) {// 修改资料
                            if (AppLike.isLogin(getActivity())) {
                                startActivity(new Intent(getActivity(), FirstUserDataActivity.class));
                            }
                        } else if (TextUtils.equals(Menu.粉丝关注.getKey(), menuName)) {// 粉丝关注
                            if (AppLike.isLogin(getActivity())) {
                                startActivity(new Intent(getActivity(), CareFansActivity.class));
                            }
                        } else if (TextUtils.equals(Menu.隐私设置.getKey(), menuName)) {// 隐私设置
                            if (AppLike.isLogin(getActivity())) {
                                startActivity(new Intent(getActivity(), UserSettingActivity.class));
                            }
                        } else if (TextUtils.equals(Menu.收藏.getKey(), menuName)) {// 收藏
                            if (AppLike.isLogin(getActivity())) {
                                startActivity(new Intent(getActivity(), MyFavoriteActivity.class));
                            }
                        } else if (TextUtils.equals(Menu.安全中心.getKey(), menuName)) {// 安全中心
                            // Opened without a login check, unlike the neighbouring entries.
                            startActivity(new Intent(getActivity(), io.dcloud.H52915761.core.user.safecenter.SecurityActivity.class));
                        } else if (TextUtils.equals(Menu.退出登录.getKey(), menuName)) {// 退出登录
                            // 退出登录
                            if (AppLike.isLogin(getActivity())) {
                                // The dialog is only offered when a user is logged in.
                                showLogoutDialog();
                            }
                        }
                    }
                });
            }
        };

        // Four columns: for example, nine menu names fill two full rows plus a third row with one
        // cell.
        rvUserMenus.setLayoutManager(new GridLayoutManager(getActivity(), 4));
        menuAdapter.onAttachedToRecyclerView(rvUserMenus);
        // Runs once per created view, because initMenuAdapter is only called from onCreateView.
        rvUserMenus.addItemDecoration(new SpaceItemDecoration(15, 20));
        rvUserMenus.setAdapter(menuAdapter);
    }


    @Override
    public void onResume() {
        super.onResume();

        // Re-reads the stored login bean on every resume, so a login or logout done in another
        // screen is reflected when the user returns to this tab.
        AppLike.loginBean = AppLike.getLoginBean();
        // Logged in means a non-null bean with a non-empty id. Otherwise the header falls back to
        // the default avatar, the login prompt replaces the profile block, the member text is
        // cleared and the credits line shows the login hint.
        if ((null != AppLike.loginBean) && !TextUtils.isEmpty(AppLike.loginBean.getId())) {// 区分用户是否登录
            loadUserInfo(AppLike.merchantDistrictId, AppLike.loginBean.getId());
        } else {
            userHead.setImageResource(R.mipmap.defaulthead);
            tvToLogin.setVisibility(View.VISIBLE);
            rlIsLogined.setVisibility(View.GONE);
            userMember.setText("");
            tvCreditsFlag.setText("登录后即可查看积分");
        }

        // Menus and adverts load whether or not a user is logged in.
        getData();
    }

    @Override
    public void getData() {
        loadMenus(AppLike.merchantDistrictId);

        loadAdverts(AppLike.merchantDistrictId);
    }

    /**
     * Requests the member record for districtId and userId. On success it stores the record as the
     * new AppLike login bean and then fills the header from it.
     */
    private void loadUserInfo(String districtId, String userId) {
        LoadingDialog.show(getActivity());
        ApiFactory.mainApi().getMember(districtId, userId).enqueue(new BaseCallback<BaseBean<UserBean>>() {
            @Override
            protected void onSuccess(BaseBean<UserBean> result) {
                if (AppLike.DEBUG) {
                    Log.e("获取个人中心信息：", result.toString());
                }

                // The views are gone when the screen was left before the answer came.
                if (userHead == null) return;
                // Only code "0" counts as success; any other code, or a null data payload, leaves
                // the header as it was.
                if (result.getCode().equals("0")) {
                    if (null != result.getData()) {
                        // Replaces both the in-memory bean and the stored one, so the next
                        // onResume reads this fresher record.
                        AppLike.loginBean = result.getData();
                        AppLike.setLoginBean(AppLike.loginBean);
                        rlIsLogined.setVisibility(View.VISIBLE);
                        tvToLogin.setVisibility(View.GONE);
                        String headImg = AppLike.loginBean.getHeadImg();
                        headImg = (headImg == null) ? "" : AppLike.loginBean.getHeadImg();
                        // Loads the avatar cropped to a circle, with the default head as
                        // placeholder; an empty string is passed when the record has no image.
                        Glide.with(getActivity())
                                .load(headImg)
                                .placeholder(R.mipmap.defaulthead)
                                .bitmapTransform(new CropCircleTransformation(getActivity()))
                                .crossFade()
                                .into(userHead);
                        // Level text is only overwritten when non-empty, so an empty level keeps
                        // whatever text the view already had.
                        if (null != AppLike.loginBean.getLevelName() && !TextUtils.isEmpty(AppLike.loginBean.getLevelName())) {
                            userMember.setText(AppLike.loginBean.getLevelName());
                        }
                        userNickname.setText(AppLike.loginBean.getNickName() != null ? AppLike.loginBean.getNickName() : "");
                        if (null != AppLike.loginBean.getMobile()) {
                            // The number is shown through PhoneUtils.maskPhone rather than as
                            // stored; with no mobile the view keeps its previous text.
                            userCenterPhone.setText(PhoneUtils.maskPhone(AppLike.loginBean.getMobile()));
                        }
                        // Points are concatenated ahead of the fixed suffix: 120 points gives
                        // "120" followed by the suffix, while null points leaves only the suffix.
                        tvCreditsFlag.setText("" + (AppLike.loginBean.getMemPoints() != null ? AppLike.loginBean.getMemPoints() : "") + "，去兑换好礼");
                    }
                }
            }

            @Override
            protected void handleError(ApiError apiError) {
                super.handleError(apiError);
                ToastUtil.show(apiError.getMessage());
            }
        });
    }

    /**
     * Fetches the list of menu keys for the district, so the server decides which entries appear
     * and in what order.
     */
    private void loadMenus(String districtId) {
        LoadingDialog.show(getActivity());
        ApiFactory.mainApi().getInfoMenuList(districtId).enqueue(new BaseCallback<BaseBean<List<String>>>() {
            @Override
            protected void onSuccess(BaseBean<List<String>> result) {
                if (AppLike.DEBUG) {
                    Log.e(tag + "人中心菜单列表：", result.toString());
                }

                if (result.getCode().equals("0")) {
                    if (null != result.getData()) {
                        // Clears and refills the shared list so the adapter and this fragment keep
                        // one instance; a null payload or a code other than "0" keeps the previous
                        // menus.
                        menuNames.clear();
                        menuNames.addAll(result.getData());
                        menuAdapter.setNewData(menuNames);
                    }
                }
            }

            @Override
            protected void handleError(ApiError apiError) {
                super.handleError(apiError);
                ToastUtil.show(apiError.getMessage());
            }
        });
    }

    /**
     * Fetches advertisements for the district and shows the first one in the banner image.
     */
    private void loadAdverts(String districtId) {
        LoadingDialog.show(getActivity());
        ApiFactory.mainApi().getAdvertisements(districtId).enqueue(new BaseCallback<BaseBean<List<AdverData>>>() {
            @Override
            protected void onSuccess(BaseBean<List<AdverData>> result) {
                if (AppLike.DEBUG) {
                    Log.e(tag + "个人中心品宣展示：", result.toString());
                }

                // Skips all view work when the view was destroyed before the answer arrived.
                if (userDahanHot == null) return;
                if (result.getCode().equals("0")) {
                    // An empty list is treated like a failed load: the previous advert and image
                    // stay in place.
                    if (null != result.getData() && !result.getData().isEmpty()) {
                        adverList.clear();
                        adverList.addAll(result.getData());
                        // Only index 0 is used, and it also becomes the target for banner clicks.
                        currentAdver = adverList.get(0);

                        // A null image URL becomes an empty string, and the placeholder drawable
                        // is shown while Glide loads.
                        String imgUrl = currentAdver.getImg() != null ? currentAdver.getImg() : "";
                        // 加载广告
                        Glide.with(getActivity())
                                .load(imgUrl)
                                .placeholder(R.drawable.place_holder)
                                .crossFade()
                                .into(userDahanHot);
                    }
                }
            }

            @Override
            protected void handleError(ApiError apiError) {
                super.handleError(apiError);
                ToastUtil.show(apiError.getMessage());
            }
        });
    }

    /**
     * A single handler for five views, dispatched by view id.
     */
    @OnClick({R.id.user_member, R.id.user_dahan_hot, R.id.img_get_credits, R.id.tv_to_login, R.id.img_to_credit_mall})
    public void OnClicked(View v) {
        switch (v.getId()) {
            case R.id.user_member:// 升级会员
                startActivity(new Intent(getActivity(), UserRightActivity.class));
                break;
            case R.id.user_dahan_hot:// 广告位

                if (null != currentAdver) {
                    // Routes on the advert's type number. Product types pass getSpuId under the
                    // "Data" extra, type 0 passes getUrl under "url", and list types open with no
                    // extra. For example, type 5 opens HiCardDetailActivity with the advert's
                    // spuId, while type 2, 11, 12 or any other unlisted value falls to default and
                    // nothing opens.
                    switch (currentAdver.getType()) {
                        case 0://url
                            startActivity(new Intent(getActivity(), CommonWebActivity.class).putExtra("url", currentAdver.getUrl()));
                            break;
                        case 1://好货商品
                            startActivity(new Intent(getActivity(), GoodGoodsDetailActivity.class).putExtra("Data", currentAdver.getSpuId()));
                            break;
                        case 3://秒杀商品
                            startActivity(new Intent(getActivity(), SeckillGoodsActivity.class).putExtra("Data", currentAdver.getSpuId()));
                            break;
                        case 4://限购商品
                            startActivity(new Intent(getActivity(), LimitGoodsDetailActivity.class).putExtra("Data", currentAdver.getSpuId()));
                            break;
                        case 5://嗨卡商品
                            startActivity(new Intent(getActivity(), HiCardDetailActivity.class).putExtra("Data", currentAdver.getSpuId()));
                            break;
                        case 6://超值好货列表
                            startActivity(new Intent(getActivity(), GoodGoodsListActivity.class));
                            break;
                        case 7://嗨卡列表
                            // Only the card list is gated by the login check; the other banner
                            // targets open directly.
                            if (AppLike.isLogin(getActivity())) {
                                startActivity(new Intent(getActivity(), HiCardListActivity.class));
                            }
                            break;
                        case 8://嗨停车列表
                            startActivity(new Intent(getActivity(), ParkActivity.class));
                            break;
                        case 9://嗨商圈列表
                            startActivity(new Intent(getActivity(), HiShopListActivity.class)
                                    .putExtra("From", tag));
                            break;
                        case 10://积分商城列表
                            startActivity(new Intent(getActivity(), CreditsMallActivity.class));
                            break;
                        case 13://秒杀专区列表
                            startActivity(new Intent(getActivity(), SeckillAreaActivitySecond.class));
                            break;
                        case 14://限购专区列表
                            startActivity(new Intent(getActivity(), LimitAreaActivity.class));
                            break;
                        default:
                            break;
                    }
                }
                break;
            case R.id.img_get_credits:// 积分签到
                startActivity(new Intent(getActivity(), SignCreditsActivity.class));
                break;
            case R.id.tv_to_login:// 去登录
                // Uses LoginActivity's own start helper instead of building an Intent here.
                LoginActivity.start(getContext());
                break;
            case R.id.img_to_credit_mall:// 去积分商城
                startActivity(new Intent(getActivity(), CreditsMallActivity.class));
                break;
        }
    }


    /**
     * Builds and shows a two-button dialog, passing empty strings for the title and button labels.
     * The callbacks are attached after show(): the cancel callback performs the logout, while the
     * confirm callback only dismisses.
     */
    private void showLogoutDialog() {
        final YoungDialog dialog = new YoungDialog(getActivity());
        dialog.setTitleText("");
        dialog.setContentText("您确定是否退出示例商城？");
        dialog.setButtons(YoungDialog.DOUBLE_TYPE, "", "");
        dialog.show();
        dialog.setCancelCallback(new YoungDialog.CancelListener() {
            @Override
            public void OnCancel() {
                // Overwrites the stored login bean with a fresh UserBean, replacing the saved
                // profile that onResume reads back.
                AppLike.setLoginBean(new UserBean());

                // Saves the current version name and clears the saved token before dismissing the
                // dialog and moving to the login-choice screen.
                PrefsUtil.putString(getActivity(), "VERSION_NAME",
                        CommonUtils.getVersionName());
                PrefsUtil
                        .putString(getActivity(), "APP_TOKEN", "");
                dialog.dismiss();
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
        // Unbinding nulls the bound fields, and the user and advert callbacks rely on that when
        // they check a view for null.
        super.onDestroyView();
        unbinder.unbind();
    }
}
