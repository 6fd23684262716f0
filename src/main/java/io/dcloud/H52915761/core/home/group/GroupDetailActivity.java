/*
 * Shows one group-buying offer picked by the "Data" intent extra. On every resume it fetches the
 * detail and fills the goods, prices, member avatars, other open groups, shop card, rules, picture
 * list and banner, then fetches the merchant's theme colours and starts a once-a-second countdown
 * to the end time. groupDetail keeps the last loaded response, and every handler in onViewClicked
 * reads it and does nothing while it is still null. The purchase actions call one of three
 * endpoints (buy alone, open a group, join another group) and on a "0" code pass the returned
 * GroupPrePayBean to GroupPayActivity, while a paid existing order turns the main button into
 * poster sharing through WeChat. onPause stops the other-groups auto scroll and the countdown, and
 * the next onResume reloads and rebuilds both.
 */
package io.dcloud.H52915761.core.home.group;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.allen.library.SuperTextView;
import com.bumptech.glide.Glide;
import com.github.library.BaseQuickAdapter;
import com.github.library.BaseViewHolder;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.shareboard.SnsPlatform;
import com.umeng.socialize.utils.ShareBoardlistener;
import com.youth.banner.Banner;

import io.dcloud.H52915761.AppLike;
import io.dcloud.H52915761.R;
import io.dcloud.H52915761.base.BaseActivity;
import io.dcloud.H52915761.base.BaseBean;
import io.dcloud.H52915761.common.AutoPollRecyclerView;
import io.dcloud.H52915761.common.ShareListener;
import io.dcloud.H52915761.common.OKLinearLayoutManager;
import io.dcloud.H52915761.common.WeakHandler;
import io.dcloud.H52915761.core.home.activity.entity.ActivityThemeBean;
import io.dcloud.H52915761.core.home.group.entity.GroupDetailBean;
import io.dcloud.H52915761.core.home.group.entity.GroupPrePayBean;
import io.dcloud.H52915761.core.home.hishop.HiShopDetailActivity;
import io.dcloud.H52915761.network.ApiError;
import io.dcloud.H52915761.network.ApiFactory;
import io.dcloud.H52915761.network.BaseCallback;
import io.dcloud.H52915761.util.CommonUtils;
import io.dcloud.H52915761.util.GlideImageLoader;
import io.dcloud.H52915761.util.StatusBarUtil;
import io.dcloud.H52915761.util.ToastUtil;
import io.dcloud.H52915761.widgets.LoadingDialog;
import io.dcloud.H52915761.widgets.SpaceItemDecoration;

import java.io.IOException;
import java.nio.charset.Charset;
import java.nio.charset.UnsupportedCharsetException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import jp.wasabeef.glide.transformations.CropCircleTransformation;
import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

import okhttp3.MediaType;
import okhttp3.ResponseBody;

import okio.Buffer;
import okio.BufferedSource;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 拼团活动商品详情 GroupDetailActivity
 */
public class GroupDetailActivity extends BaseActivity {
    /**
     * Prefix of every Log.e tag on this screen; each request appends its own Chinese label, so all
     * output here can be filtered by the class name.
     */
    protected final String logTag = GroupDetailActivity.class.getSimpleName();
    @BindView(R.id.group_detail_title)
    SuperTextView groupDetailTitle;

    @BindView(R.id.tv_share_good)
    TextView tvShareGood;
    @BindView(R.id.img_activity_theme)
    ImageView imgActivityTheme;
    @BindView(R.id.tv_group_countTime)
    TextView tvGroupCountTime;
    @BindView(R.id.group_goods_name)
    TextView goodsName;
    @BindView(R.id.group_goods_discount)
    TextView groupGoodsDiscount;
    @BindView(R.id.group_goods_original_price)
    TextView groupGoodsOriginalPrice;
    @BindView(R.id.group_goods_std)
    TextView groupGoodsStd;
    @BindView(R.id.group_goods_invent)
    TextView groupGoodsInvent;
    @BindView(R.id.group_goods_view)
    TextView groupGoodsView;
    @BindView(R.id.group_goods_join)
    TextView groupGoodsJoin;
    @BindView(R.id.tv_group_gap)
    TextView tvGroupGap;
    @BindView(R.id.rv_group_member)
    RecyclerView rvGroupMember;
    @BindView(R.id.right_shop_cover)
    ImageView rightShopCover;
    @BindView(R.id.right_address)
    TextView rightAddress;
    @BindView(R.id.right_shop_phone)
    TextView rightShopPhone;
    @BindView(R.id.right_shop_name)
    TextView rightShopName;
    @BindView(R.id.right_to_shop)
    TextView rightToShop;
    @BindView(R.id.tv_group_rule)
    TextView tvGroupRule;
    /**
     * List whose auto scrolling is started in showGroupDetail and stopped in onPause.
     */
    @BindView(R.id.rv_other_groups)
    AutoPollRecyclerView rvOtherGroups;
    /**
     * Shows the raw total string of other open groups from the response, or "0" when it is absent.
     */
    @BindView(R.id.tv_other_group_count)
    TextView tvOtherGroupCount;
    @BindView(R.id.tv_group_notice)
    TextView tvGroupNotice;
    @BindView(R.id.tv_shop_care)
    TextView tvShopCare;
    @BindView(R.id.group_goods_limit_date2)
    TextView goodsLimitDate2;
    @BindView(R.id.tv_more_groups)
    TextView tvMoreGroups;
    @BindView(R.id.ll_group_member)
    LinearLayout llGroupMember;
    // 图文详情
    @BindView(R.id.ll_group_goods_info)
    LinearLayout llGroupGoodsInfo;
    /**
     * Gets a new adapter on each showGroupDetail call rather than one set up in initView.
     */
    @BindView(R.id.rv_group_goods_info)
    RecyclerView rvGroupGoodsInfo;
    // 底部操作
    @BindView(R.id.bt_goods_buy)
    Button btGoodsBuy;
    @BindView(R.id.bt_start_group)
    Button btStartGroup;
    /**
     * Last successful detail response. It is null until the first load finishes and is replaced on
     * every resume; onViewClicked reads the order number, merchant, sku and id from it.
     */
    private GroupDetailBean groupDetail;

    // 成团成员列表
    private BaseQuickAdapter<GroupDetailBean.JoinListBean, BaseViewHolder> joinAdapter;
    /**
     * Backing list shared with joinAdapter; showGroupDetail clears and refills this same instance,
     * so the adapter keeps one list object across reloads.
     */
    private List<GroupDetailBean.JoinListBean> joinList = new ArrayList<>();

    // 其他拼团列表
    private BaseQuickAdapter<GroupDetailBean.GrouponListBean.OtherGroupList, BaseViewHolder> otherGroupAdapter;
    /**
     * Backing list shared with otherGroupAdapter, cleared and refilled in place on each load, like
     * joinList.
     */
    private List<GroupDetailBean.GrouponListBean.OtherGroupList> otherGroups = new ArrayList<>();

    // 活动倒计时
    private CountDownTask countDownTask;
    // 轮播banner
    Banner banner;

    /**
     * Record id from the "Data" extra. It stays empty if the extra is missing, and then onResume
     * never loads anything.
     */
    private String dataId = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtil.setStatusBarColor(this,false, R.color.group_color_bg);
        setContentView(R.layout.activity_group_detail);
        // Binding has to come before initView, because initView configures the bound title and
        // RecyclerViews.
        ButterKnife.bind(this);
        initView();
        // The banner only gets its images later, in showGroupDetail, which runs from a network
        // callback after onResume, so it is already assigned by then.
        banner = (Banner) findViewById(R.id.banner);
        //设置图片加载器
        banner.setImageLoader(new GlideImageLoader());
    }

    /**
     * Sets up the fixed parts of the screen once: the back action on the title, the avatar grid
     * and the other-groups list with their adapters, and the scroll listener that loops that list.
     * The data arrives later through showGroupDetail.
     */
    private void initView() {
        dataId = getIntent().getExtras().getString("Data","");
        groupDetailTitle.setLeftTvClickListener(new SuperTextView.OnLeftTvClickListener() {
            @Override
            public void onClickListener() {
                finish();
            }
        });
        // Avatars of members already in this group. Each cell only loads a circular head image,
        // with the default head drawable as placeholder and error image.
        joinAdapter = new BaseQuickAdapter<GroupDetailBean.JoinListBean, BaseViewHolder>(R.layout.item_avter, joinList) {
            @Override
            protected void convert(BaseViewHolder helper, GroupDetailBean.JoinListBean item) {
                bindJoinMember(helper, item);
            }

            protected void bindJoinMember(BaseViewHolder helper, GroupDetailBean.JoinListBean member) {
                // A null head URL is replaced by an empty string before it is handed to Glide.
                String url = member.getHeadImg() != null ? member.getHeadImg() : "";
                Glide.with(mContext)
                        .load(url)
                        .placeholder(R.mipmap.defaulthead)
                        .error(R.mipmap.defaulthead)
                        .bitmapTransform(new CropCircleTransformation(mContext))
                        .dontAnimate()
                        .into((ImageView) helper.getView(R.id.img_group_member_head));
            }
        };
        int screenWidth = getResources().getDisplayMetrics().widthPixels;
        // The column count is how many 35dp cells fit across the screen, plus one, using integer
        // division. For example, if dpToPx returns 105 on a 1080-pixel-wide screen, 1080 / 105 =
        // 10, so the grid has 11 columns.
        rvGroupMember.setLayoutManager(new GridLayoutManager(this, screenWidth / CommonUtils.dpToPx(this, 35.0) + 1));
        rvGroupMember.addItemDecoration(new SpaceItemDecoration(-5, 15, 1));
        rvGroupMember.setHasFixedSize(false);
        rvGroupMember.setAdapter(joinAdapter);
        // Rows of other open groups for the same offer: a head image, the nick name, a "仅差N人成团"
        // label, and a join button that calls joinOtherGroup with that row's group id.
        otherGroupAdapter = new BaseQuickAdapter<GroupDetailBean.GrouponListBean.OtherGroupList, BaseViewHolder>(R.layout.item_group_list, otherGroups) {
            @Override
            protected void convert(BaseViewHolder helper, GroupDetailBean.GrouponListBean.OtherGroupList item) {
                bindOtherGroup(helper, item);
            }

            protected void bindOtherGroup(BaseViewHolder helper, GroupDetailBean.GrouponListBean.OtherGroupList item) {
                String url = item.getHeadImg() != null ? item.getHeadImg() : "";
                Glide.with(mContext)
                        .load(url)
                        .placeholder(R.mipmap.defaulthead)
                        .error(R.mipmap.defaulthead)
                        .bitmapTransform(new CropCircleTransformation(mContext))
                        .dontAnimate()
                        .into((ImageView) helper.getView(R.id.item_group_user_head));
                // 用户名
                String userName = item.getNickName() != null ? item.getNickName() : "";
                helper.setText(R.id.item_group_user_name, userName);
                // 仅差几人成团
                String numStr = item.getLeftGrouponNum() != null ? item.getLeftGrouponNum() : "0";
                // A missing count shows as 0, so the label reads "仅差0人成团"; a value of "2" gives
                // "仅差2人成团".
                helper.setText(R.id.item_group_gap, "仅差" + numStr + "人成团");
                // 去拼团
                helper.setOnClickListener(R.id.tv_to_join_group, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Returns early when CommonUtils.isFastClick reports true, the same guard
                        // used on every click here that sends a request.
                        if (CommonUtils.isFastClick()) {
                            return;
                        }
                        // item is the row bound in this convert call, so the id sent is that other
                        // group's id, not the id of the offer shown on the page.
                        joinOtherGroup(item.getId());
                    }
                });
            }
        };
        rvOtherGroups.setLayoutManager(new OKLinearLayoutManager(this));
        rvOtherGroups.setHasFixedSize(false);
        ((SimpleItemAnimator) rvOtherGroups.getItemAnimator()).setSupportsChangeAnimations(false);
        rvOtherGroups.addItemDecoration(new SpaceItemDecoration(0, 1));
        rvOtherGroups.setNestedScrollingEnabled(true);
        rvOtherGroups.setAdapter(otherGroupAdapter);
        // Loops the list: whenever a scroll leaves it unable to move further down, it jumps back
        // to the first item, so the auto poll started in showGroupDetail keeps cycling through the
        // records.
        rvOtherGroups.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // 从下往上滑，到底部，不能再滑动，回到顶部
                if (!rvOtherGroups.canScrollVertically(1)) {
                    // Jumping to position 0 happens on every scroll callback that finds the bottom
                    // reached, whether the scroll came from the auto poll or from the user.
                    rvOtherGroups.scrollToPosition(0);
                }
                // 从上往下滑，到顶部，不能再滑动
                if (!rvOtherGroups.canScrollVertically(-1)) {
                }
            }
        });
    }

    /**
     * Loading here rather than in onCreate refreshes the page each time the user comes back, for
     * example from GroupPayActivity. That keeps the order number and paid flag, which drive the
     * start-group button, up to date, and it recreates the countdown that onPause cleared.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (!TextUtils.isEmpty(dataId)) {
            loadGroupDetail(dataId);
        }
    }

    /**
     * 拼团活动详情
     */
    public void loadGroupDetail(String dataId) {
        // Requests one offer by its id. On code "0" with non-null data it stores and renders the
        // result, then chains the theme request and the countdown. Any other code, or null data,
        // leaves the screen unchanged and shows no message.
        LoadingDialog.show(this);
        Call<BaseBean<GroupDetailBean>> loadDetail = ApiFactory.mainApi().getGroupDetail(dataId);
        loadDetail.enqueue(new BaseCallback<BaseBean<GroupDetailBean>>() {
            @Override
            protected void onSuccess(BaseBean<GroupDetailBean> baseBean) {
                if (AppLike.DEBUG) {
                    Log.e(logTag + "拼团活动详情：", baseBean.toString());
                }
                // The response code is compared as the string "0", the success value every request
                // on this screen checks.
                if (baseBean.getCode().equals("0")) {
                    if (baseBean.getData() != null) {
                        groupDetail = baseBean.getData();
                        showGroupDetail(groupDetail);
                        // 获取主题数据
                        if (groupDetail.getMerchantId() != null) {
                            // The theme request runs only after the detail arrives, because it
                            // needs the merchant id taken from it.
                            loadActivityTheme(groupDetail.getMerchantId());
                        }
                        // 活动结束时间，开始倒计时
                        if (groupDetail.getEndDate() != null) {
                            tvGroupCountTime.setVisibility(View.VISIBLE);
                            // A task is created only when none exists. onPause sets the field to
                            // null, so after each pause the next successful load builds a task
                            // with the freshly returned end date.
                            if (countDownTask == null) {
                                countDownTask = new CountDownTask(groupDetail.getEndDate());
                            }
                            // post runs the first tick at once; the task then schedules itself
                            // again every second.
                            handler.post(countDownTask);
                        }


                    }
                }
            }

            @Override
            protected void handleError(ApiError error) {
                super.handleError(error);
                // Failures show the ApiError message as a toast after the base handling.
                ToastUtil.show(error.getMessage());
            }
        });
    }

    /**
     * 获取主题数据
     */
    public void loadActivityTheme(String merchantId) {
        // Applies the merchant's theme: the nav colour goes to the status bar and title, the left
        // and right colours to the two bottom buttons, and the main style image to the header
        // image. Each colour is applied only when present and goes through Color.parseColor, which
        // takes strings such as "#RRGGBB" or "#AARRGGBB".
        LoadingDialog.show(this);
        Call<BaseBean<ActivityThemeBean>> loadThemeInfo = ApiFactory.mainApi().getMerchantTheme(merchantId);
        loadThemeInfo.enqueue(new BaseCallback<BaseBean<ActivityThemeBean>>() {
            @Override
            protected void onSuccess(BaseBean<ActivityThemeBean> baseBean) {
                if (AppLike.DEBUG) {
                    Log.e(logTag + "活动主题背景：", baseBean.toString());
                }
                if (baseBean.getCode().equals("0")) {
                    if (baseBean.getData() != null) {
                        ActivityThemeBean themeBean = baseBean.getData();
                        if (themeBean.getNavColor() != null) {
                            StatusBarUtil.setColor(GroupDetailActivity.this, false, Color.parseColor(themeBean.getNavColor()));
                            groupDetailTitle.setBackgroundColor(Color.parseColor(themeBean.getNavColor()));
                        }
                        if (themeBean.getBtnLeftColor() != null) {
                            btGoodsBuy.setBackgroundColor(Color.parseColor(themeBean.getBtnLeftColor()));
                        }
                        if (themeBean.getBtnRightColor() != null) {
                            btStartGroup.setBackgroundColor(Color.parseColor(themeBean.getBtnRightColor()));
                        }

                        // A null main image URL is passed to Glide as an empty string, with the
                        // place_holder drawable shown while loading.
                        Glide.with(GroupDetailActivity.this)
                                .load(themeBean.getStoreStyleImgMain() == null ? "" : themeBean.getStoreStyleImgMain())
                                .placeholder(R.drawable.place_holder)
                                .crossFade()
                                .into(imgActivityTheme);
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
     * 详情数据填充
     */
    private void showGroupDetail(GroupDetailBean groupDetail) {
        // 商品基本信息
        GroupDetailBean.SkuBean sku = groupDetail.getSku();
        // Fills every section from one response. Text fields fall back to an empty string or "0"
        // when the server leaves them null; for example, a missing original price shows as "¥0".
        if (sku != null) {
            goodsName.setText(sku.getTitle() == null ? "" : sku.getTitle());
            String priceDis = sku.getDiscountPrice() != null ? sku.getDiscountPrice() : "0";
            groupGoodsDiscount.setText("¥" + (sku.getDiscountPrice() != null ? sku.getDiscountPrice() : priceDis));
            groupGoodsOriginalPrice.setText("¥" + (sku.getOriginalPrice() != null ? sku.getOriginalPrice() : "0"));
            // Replaces all paint flags with anti-aliasing plus strike-through, so the original
            // price is drawn crossed out next to the discounted one.
            groupGoodsOriginalPrice.setPaintFlags(Paint.ANTI_ALIAS_FLAG | Paint.STRIKE_THRU_TEXT_FLAG);
            groupGoodsStd.setText("规格：" + (sku.getAttrs() != null ? sku.getAttrs() : ""));
        }
        if (groupDetail.getStock() != null) {
            // Stock is shown only when the stock object exists, and then as "库存：0" if its value is
            // null.
            groupGoodsInvent.setText("库存：" + (groupDetail.getStock().getStock() != null ? groupDetail.getStock().getStock() : "0"));
        }
        groupGoodsView.setText("浏览：" + (groupDetail.getViews() != null ? groupDetail.getViews() : "0"));
        groupGoodsJoin.setText("参与：" + (groupDetail.getJoinNum() != null ? groupDetail.getJoinNum() : "0"));
        // The validity period is shown as "begin - end" straight from the two public fields, with
        // no formatting.
        goodsLimitDate2.setText(groupDetail.useBeginTime + " - " + groupDetail.useEndTime);
        // 成团成员列表
        if (groupDetail.getLeftGrouponNum() != null) {
            // The remaining-member count arrives as a string. For "2" the label reads "还差2人即可成团",
            // while "0", a negative value or a missing count hides the label.
            int gapNum = Integer.parseInt(groupDetail.getLeftGrouponNum());
            if (gapNum > 0) {
                tvGroupGap.setText("还差" + gapNum + "人即可成团");
            } else {
                tvGroupGap.setVisibility(View.GONE);
            }
        } else {
            tvGroupGap.setVisibility(View.GONE);
        }
        // Avatars show only when the join list has at least one entry; otherwise the whole member
        // block is hidden.
        if (groupDetail.getGrouponJoinList() != null && !groupDetail.getGrouponJoinList().isEmpty()) {
            joinList.clear();
            joinList.addAll(groupDetail.getGrouponJoinList());
            // setNewData gets the same list object the adapter was built with, after it has been
            // cleared and refilled.
            joinAdapter.setNewData(joinList);
        } else {
            llGroupMember.setVisibility(View.GONE);
        }
        // 其他拼团列表
        if (groupDetail.getGrouponList() != null) {
            GroupDetailBean.GrouponListBean grouponList = groupDetail.getGrouponList();
            // The total is shown as the raw string from the server, not counted from the records.
            tvOtherGroupCount.setText(grouponList.getTotal() != null ? grouponList.getTotal() : "0");
            if (grouponList.getRecords() != null && !grouponList.getRecords().isEmpty()) {
                otherGroups.clear();
                otherGroups.addAll(grouponList.getRecords());
                otherGroupAdapter.setNewData(otherGroups);
                // Auto polling starts only with more than three records, that is four or more;
                // with three or fewer the list stays still. onPause stops it and the next load
                // starts it again.
                if (otherGroups.size() > 3) {
                    rvOtherGroups.startAutoPoll();
                }
            }
        }
        // 门店信息
        if (groupDetail.getMerchant() != null) {
            GroupDetailBean.MerchantBean merchant = groupDetail.getMerchant();
            // An empty or null logo, name or address becomes an empty string before display.
            String logoUrl = TextUtils.isEmpty(merchant.getMerchantLogo()) ? "" : merchant.getMerchantLogo();
            // The logo is drawn with all four corners rounded at radius 10 and no margin.
            Glide.with(getApplicationContext())
                    .load(logoUrl)
                    .placeholder(R.drawable.place_holder)
                    .bitmapTransform(new RoundedCornersTransformation(getApplicationContext(),
                            10, 0, RoundedCornersTransformation.CornerType.ALL))
                    .crossFade()
                    .into(rightShopCover);
            rightShopName.setText(TextUtils.isEmpty(merchant.getMerchantName()) ? "" : merchant.getMerchantName());
            rightAddress.setText(TextUtils.isEmpty(merchant.getContactAddress()) ? "" : merchant.getContactAddress());
        }
        // 商铺是否已关注
        if (groupDetail.isFavoriteMerchant()) {
            // Only the selected state is set from the response; a false flag does not clear a
            // selection already made on this screen through collectShop.
            tvShopCare.setSelected(true);
        }
        // 拼团规则
        tvGroupRule.setText(groupDetail.getRemarks() != null ? groupDetail.getRemarks() : "");
        // 拼团提示
        if (groupDetail.getOrderNo() != null) {
            if (groupDetail.isPaid()) {
                btStartGroup.setText("邀请好友参团");
            } else {
                btStartGroup.setText("去支付");
            }
        }
        // The notice is fixed text and does not come from the response.
        tvGroupNotice.setText("1. 点击我要开团，可以发起一个新的团。或点击[去参团]参加未满团推荐的团即可。\n" +
                "2. 付款成功即参团或开团成功;\n" +
                "3. 如开团提示“活动太火爆，名额已满”，你可以选择参与页面推荐的未满团。\n" +
                "4. 活动时间内人数达到所选参团人数，组团成功，活动结束仍未达参团人数则拼团失败;\n" +
                "5. 拼团失败的的订单，系统将在活动结束后3-5个工作日内原路退回至原支付的微信钱包;\n" +
                "6. 若人为因素刷单等恶意参与, 本机构有权解除团员参与资格");
        // 图文详情
        List<Map<String, Object>> infoList = new ArrayList<>();
        // imgDescription is a comma-separated list of picture URLs. Each one becomes a map with
        // the single key "img", which bindPicture reads back; for example, "a.jpg,b.jpg" gives two
        // rows. A null or empty string leaves the list empty.
        if (!TextUtils.isEmpty(groupDetail.imgDescription)) {
            try {
                String[] imgArr = groupDetail.imgDescription.split(",");
                for (String photo : imgArr) {
                    Map<String, Object> infoMap = new HashMap<>();
                    infoMap.put("img", photo);
                    infoList.add(infoMap);
                }
            } catch (Exception e) {
            }
        }
        // A new adapter is built and attached on every call, so each reload replaces the previous
        // picture list instead of updating it.
        BaseQuickAdapter<Map<String, Object>, BaseViewHolder> attrAdapter = new BaseQuickAdapter<Map<String, Object>, BaseViewHolder>(R.layout.item_goods_picture, infoList) {
            @Override
            protected void convert(BaseViewHolder helper, Map<String, Object> item) {
                bindPicture(helper, item);
            }

            protected void bindPicture(BaseViewHolder helper, Map<String, Object> item) {
                String imgUrl = (String) item.get("img");
                Glide.with(mContext)
                        .load(imgUrl)
                        .placeholder(R.drawable.empty_card)
                        .crossFade()
                        .into((ImageView) helper.getView(R.id.item_ticket_info_cover));
            }
        };
        rvGroupGoodsInfo.setLayoutManager(new OKLinearLayoutManager(this));
        rvGroupGoodsInfo.setHasFixedSize(true);
        rvGroupGoodsInfo.setAdapter(attrAdapter);
        ((SimpleItemAnimator) rvGroupGoodsInfo.getItemAnimator()).setSupportsChangeAnimations(false);
        // setNewData is skipped when there are no pictures; the adapter was already built with
        // that empty list, so it simply shows nothing.
        if (!infoList.isEmpty()) {
            attrAdapter.setNewData(infoList);
        }

        // banner轮播图
        String imgsUrl = groupDetail.imgs;
        // The banner is refreshed only when imgs is non-empty. The shared imageUrls list is
        // cleared first, so repeated resumes do not add duplicates; imgs is split on commas the
        // same way as imgDescription.
        if (!TextUtils.isEmpty(imgsUrl)) {
            imageUrls.clear();
            try {
                String[] imgArr = imgsUrl.split(",");
                for (String photo : imgArr) {
                    imageUrls.add(photo);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            banner.setImages(imageUrls);  //设置图片集合
            // start is called after setImages, so the banner plays the list just filled.
            banner.start();
        }


    }

    /**
     * 拨打电话
     */
    private void dialPhone(String phoneNum) {
        // ACTION_DIAL only opens the dialer with the number filled in; the user still presses
        // call, so no call permission is needed.
        Intent intent = new Intent(Intent.ACTION_DIAL);
        Uri data = Uri.parse("tel:" + phoneNum);
        intent.setData(data);
        startActivity(intent);
    }


    @Override
    protected void onPause() {
        // Stops the other-groups auto scroll and removes the pending countdown tick. Setting
        // countDownTask to null makes the next successful load in onResume build a new task rather
        // than post this one again.
        super.onPause();
        rvOtherGroups.stopAutoPoll();
        if (handler != null && countDownTask != null) {
            handler.removeCallbacks(countDownTask);
            countDownTask = null;
        }
    }

    @OnClick({R.id.right_shop_phone, R.id.right_to_shop, R.id.bt_goods_buy, R.id.bt_start_group,
            R.id.tv_more_groups, R.id.tv_share_good,R.id.tv_shop_care})
    public void onViewClicked(View view) {
        // Every branch checks groupDetail first, so taps before the first successful load do
        // nothing; only the phone action, which sends no request, has no fast-click guard.
        switch (view.getId()) {
            case R.id.right_shop_phone:
                // 打电话
                if (groupDetail != null && groupDetail.getMerchant() != null
                        && groupDetail.getMerchant().getContactMobile() != null) {
                    // Dials only when the merchant and its contact mobile are both present.
                    dialPhone(groupDetail.getMerchant().getContactMobile());
                }
                break;
            case R.id.right_to_shop:
                // 进入门店详情页面
                if (CommonUtils.isFastClick()) {
                    return;
                }
                if (groupDetail != null && groupDetail.getMerchant() != null) {
                    // Opens the shop page with the merchant id as the "Data" extra.
                    startActivity(new Intent(this, HiShopDetailActivity.class)
                            .putExtra("Data", groupDetail.getMerchant().getId()));
                }
                break;
            case R.id.bt_goods_buy:
                // 单独购买
                if (CommonUtils.isFastClick()) {
                    return;
                }
                if (groupDetail != null) {
                    // Sends the offer id from groupDetail.getId as the sale id of the buy-alone
                    // request.
                    buyAlone(groupDetail.getId());
                }
                break;
            case R.id.bt_start_group:
                // 开团或参团
                if (CommonUtils.isFastClick()) {
                    return;
                }
                if (groupDetail != null) {
                    // There are three cases, matching the label set in showGroupDetail: no order
                    // number starts a new group, a paid order shares the poster, and an unpaid
                    // order goes straight to payment.
                    if (groupDetail.getOrderNo() != null) {
                        if (groupDetail.isPaid()) {
                            // 分享海报
                            sharePoster(groupDetail.getId());
                        } else {
                            // 去支付
                            GroupPrePayBean prePayBean = new GroupPrePayBean();
                            // The pre-pay bean is built locally from the order number and the
                            // group price, with no extra request, and passed to GroupPayActivity
                            // as the "Data" extra like the beans the server returns elsewhere.
                            prePayBean.setId(groupDetail.getOrderNo());
                            prePayBean.setPayableAmount(groupDetail.getGrouponPrice());
                            startActivity(new Intent(this, GroupPayActivity.class)
                                    .putExtra("Data", prePayBean));
                        }
                    } else {
                        // 发起拼团
                        startGroup(groupDetail.getId());
                    }
                }
                break;
            case R.id.tv_more_groups:
                // 查看更多拼团列表
                if (CommonUtils.isFastClick()) {
                    return;
                }
                if (groupDetail != null && groupDetail.getSku() != null) {
                    // The list of other groups is keyed by the sku id, not by the offer id.
                    startActivity(new Intent(this, OtherGroupListActivity.class)
                            .putExtra("Data", groupDetail.getSku().getId()));
                }
                break;
            case R.id.tv_share_good:
                // 分享商品
                if (CommonUtils.isFastClick()) {
                    return;
                }
                if (groupDetail != null) {
                    sharePoster(groupDetail.getId());
                }
                break;
            case R.id.tv_shop_care:
                // 收藏店铺
                if (CommonUtils.isFastClick()) {
                    return;
                }
                if (groupDetail != null) {
                    // A missing merchant sends an empty merchant id; the district id comes from
                    // AppLike.merchantDistrictId.
                    String merchantId = groupDetail.getMerchant() != null ? groupDetail.getMerchant().getId() : "";
                    collectShop(AppLike.merchantDistrictId, merchantId);
                }
                break;
        }
    }

    /**
     * 收藏店铺
     */
    private void collectShop(String districtId, String merchantId) {
        // Follows the merchant. Only a "0" code marks the care view as selected; other codes
        // change nothing and show no message, and this screen has no unfollow action.
        LoadingDialog.show(this);
        Call<BaseBean> collect = ApiFactory.mainApi().followMerchant(districtId, merchantId);
        collect.enqueue(new BaseCallback<BaseBean>() {
            @Override
            protected void onSuccess(BaseBean baseBean) {
                if (AppLike.DEBUG) {
                    Log.e(logTag + "收藏悦店：", baseBean.toString());
                }
                if (baseBean.getCode().equals("0")) {
                    tvShopCare.setSelected(true);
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
     * 参与其他拼团
     */
    private void joinOtherGroup(String grouponId) {
        // Joins an existing group by its id. On code "0" with data, the server's GroupPrePayBean
        // goes to GroupPayActivity; any other code shows the server message as a toast, and code
        // "0" with null data does nothing. startGroup and buyAlone follow the same pattern with
        // other endpoints.
        LoadingDialog.show(this);
        Call<BaseBean<GroupPrePayBean>> joinGroup = ApiFactory.mainApi().joinGroupon(grouponId);
        joinGroup.enqueue(new BaseCallback<BaseBean<GroupPrePayBean>>() {
            @Override
            protected void onSuccess(BaseBean<GroupPrePayBean> baseBean) {
                if (AppLike.DEBUG) {
                    Log.e(logTag + "去参其他团：", baseBean.toString());
                }
                if (baseBean.getCode().equals("0")) {
                    if (baseBean.getData() != null) {
                        GroupPrePayBean prePayBean = baseBean.getData();
                        startActivity(new Intent(GroupDetailActivity.this, GroupPayActivity.class)
                                .putExtra("Data", prePayBean));
                    }
                } else {
                    ToastUtil.show(baseBean.getMsg());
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
     * 发起拼团
     */
    private void startGroup(String grouponId) {
        // Opens a new group for the offer id; the result is handled the same way as in
        // joinOtherGroup.
        LoadingDialog.show(this);
        Call<BaseBean<GroupPrePayBean>> startGroup = ApiFactory.mainApi().openGroupon(grouponId);
        startGroup.enqueue(new BaseCallback<BaseBean<GroupPrePayBean>>() {
            @Override
            protected void onSuccess(BaseBean<GroupPrePayBean> baseBean) {
                if (AppLike.DEBUG) {
                    Log.e(logTag + "发起拼团：", baseBean.toString());
                }
                if (baseBean.getCode().equals("0")) {
                    if (baseBean.getData() != null) {
                        GroupPrePayBean prePayBean = baseBean.getData();
                        startActivity(new Intent(GroupDetailActivity.this, GroupPayActivity.class)
                                .putExtra("Data", prePayBean));
                    }
                } else {
                    ToastUtil.show(baseBean.getMsg());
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
     * 单独购买
     */
    private void buyAlone(String saleId) {
        // Requests a single purchase outside any group; the returned bean goes to the same payment
        // screen.
        LoadingDialog.show(this);
        Call<BaseBean<GroupPrePayBean>> grouponAlone = ApiFactory.mainApi().buyGrouponSingle(saleId);
        grouponAlone.enqueue(new BaseCallback<BaseBean<GroupPrePayBean>>() {
            @Override
            protected void onSuccess(BaseBean<GroupPrePayBean> baseBean) {
                if (AppLike.DEBUG) {
                    Log.e(logTag + "单独购买：", baseBean.toString());
                }
                if (baseBean.getCode().equals("0")) {
                    if (baseBean.getData() != null) {
                        GroupPrePayBean prePayBean = baseBean.getData();
                        startActivity(new Intent(GroupDetailActivity.this, GroupPayActivity.class)
                                .putExtra("Data", prePayBean));
                    }
                } else {
                    ToastUtil.show(baseBean.getMsg());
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
     * 分享结果回调
     */
    private ShareListener shareListener = new ShareListener(this) {
        @Override
        public void onResult(SHARE_MEDIA share_media) {
            // Only WeChat and WeChat Moments results give a toast; these are also the only two
            // platforms offered on the share board in sharePoster.
            if (share_media == SHARE_MEDIA.WEIXIN || share_media == SHARE_MEDIA.WEIXIN_CIRCLE) {
                ToastUtil.show(share_media + " 分享成功啦");
                Log.e(logTag, "分享成功啦");
            }
        }
    };

    /**
     * 生成并分享海报
     */
    private void sharePoster(String grouponId) {
        // Asks the server for a poster for the given id, reads the raw response body as text, and
        // passes that text as the image source for sharing. It uses a plain Retrofit Callback, so
        // it dismisses the loading dialog itself in both onResponse and onFailure.
        LoadingDialog.show(this);
        Call<ResponseBody> grouponPoster = ApiFactory.mainApi().getGrouponPoster(grouponId);
        grouponPoster.enqueue(new Callback() {
            @Override
            public void onResponse(Call call, Response response) {
                LoadingDialog.dismiss();
                Charset UTF8 = Charset.forName("UTF-8");
                ResponseBody responseBody = (ResponseBody) response.body();
                // Retrofit gives a null body for responses without a success status, so such a
                // response ends here silently once the dialog is dismissed.
                if (responseBody == null) {
                    return;
                }
                BufferedSource source = responseBody.source();
                try {
                    // If reading the full body fails with an IOException, the share is dropped
                    // after the stack trace is printed.
                    source.request(Long.MAX_VALUE); // Buffer the entire body.
                } catch (IOException e) {
                    e.printStackTrace();
                    return;
                }
                Buffer buffer = source.buffer();
                //获取content的字符集
                Charset charset = UTF8;
                MediaType contentType = responseBody.contentType();
                // The charset starts as UTF-8 and is replaced by the Content-Type charset when one
                // is declared; if the declared charset is unsupported, the exception is printed
                // and UTF-8 is kept.
                if (contentType != null) {
                    try {
                        charset = contentType.charset(UTF8);
                    } catch (UnsupportedCharsetException e) {
                        e.printStackTrace();
                    }
                }
                // Each read works on a clone, because readString consumes what it reads; this way
                // both the log and the body string get the full text.
                Log.e(logTag + "生成海报body：", buffer.clone().readString(charset));
                String body = buffer.clone().readString(charset);
                String finalStr = body;
                // The first ShareAction only opens a board limited to WeChat and WeChat Moments.
                // Its click callback builds a second ShareAction that carries the poster image for
                // the chosen platform and reports results to shareListener.
                new ShareAction(GroupDetailActivity.this)
                        .setDisplayList(SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE)
                        .setShareboardclickCallback(new ShareBoardlistener() {
                            @Override
                            public void onclick(SnsPlatform snsPlatform, SHARE_MEDIA share_media) {
                                // finalStr, the decoded body text, is handed to UMImage as its
                                // source string.
                                UMImage image = new UMImage(GroupDetailActivity.this, finalStr);
                                new ShareAction(GroupDetailActivity.this)
                                        .withMedia(image)
                                        .setPlatform(share_media)
                                        .setCallback(shareListener)
                                        .share();
                            }
                        })
                        .open();
            }

            @Override
            public void onFailure(Call call, Throwable t) {
                // A network failure only dismisses the dialog; no message is shown.
                LoadingDialog.dismiss();
            }
        });
    }

    /**
     * Field initializers run at construction in textual order, so this handler, like imageUrls
     * below, exists before onCreate even though it is declared after the methods. It schedules the
     * countdown ticks.
     */
    private WeakHandler<GroupDetailActivity> handler = new WeakHandler<>(this);
    /**
     * Updates the countdown text once per second until the end date passes. It reads the
     * activity's handler and countDownTask fields, so the activity decides when a task is created
     * and discarded.
     */
    private class CountDownTask implements Runnable {
        String endDate = "";

        public CountDownTask(String date) {
            endDate = date;
        }

        @Override
        public void run() {
            if (endDate != null) {
                // endDate is parsed with the pattern "yyyy-MM-dd HH:mm:ss", and the remaining
                // milliseconds are split into days, hours, minutes and seconds by repeated
                // division and subtraction. For example, 90,061,000 ms gives 1 day with 3,661,000
                // left, then 1 hour with 61,000 left, then 1 minute with 1,000 left, then 1
                // second, shown as "距结束：1天1时1分1秒".
                long countTime = CommonUtils.parseToMillis(endDate, "yyyy-MM-dd HH:mm:ss");
                long dTime = countTime - System.currentTimeMillis();
                if (dTime > 0) {
                    long day = dTime / (1000 * 60 * 60 * 24);
                    long dHour = dTime - day * (1000 * 60 * 60 * 24);

                    long hour = dHour / (1000 * 60 * 60);
                    long dMinu = dHour - hour * (1000 * 60 * 60);

                    long minu = dMinu / (1000 * 60);
                    long dSecond = dMinu - minu * (1000 * 60);

                    long second = dSecond / 1000;
                    String showTime = day + "天" + hour + "时" + minu + "分" + second + "秒";
                    tvGroupCountTime.setText("距结束：" + showTime);
                } else {
                    // Once the end time is reached, the task removes itself, clears the field and
                    // returns without scheduling again; the last text shown stays on screen.
                    if (handler != null && countDownTask != null) {
                        handler.removeCallbacks(countDownTask);
                        countDownTask = null;
                    }
                    // 倒计时已结束，不再继续刷新
                    return;
                }
            }
            // Schedules the next tick one second later; this 1000 ms delay is what moves the
            // seconds field forward.
            handler.postDelayed(this, 1000);
        }
    }

    /**
     * Banner URL list, reused across reloads and cleared in showGroupDetail before each refill.
     */
    private List<String> imageUrls = new ArrayList<>();
}
