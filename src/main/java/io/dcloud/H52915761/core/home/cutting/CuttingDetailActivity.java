/*
 * Shows the detail screen for a bargain item: it reads an item id from the launching intent and,
 * on every resume, fetches the item detail and its ranking list from the main API. The item-detail
 * callback fills the goods views and then chains more requests: the merchant theme colors, the
 * current user's own bargain record when the item carries a help-member reference id, and a
 * one-second countdown to the end date on uiHandler. The fields helpGoods and helpInfo hold the
 * latest responses and decide what the click handler does. With no helpInfo the main button starts
 * a new bargain; otherwise it shares a poster or places an order, depending on the record's
 * status. onPause stops the countdown, and the next goods load creates it again.
 */
package io.dcloud.H52915761.core.home.cutting;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Bundle;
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
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.shareboard.SnsPlatform;
import com.umeng.socialize.utils.ShareBoardlistener;

import io.dcloud.H52915761.AppLike;
import io.dcloud.H52915761.R;
import io.dcloud.H52915761.base.BaseActivity;
import io.dcloud.H52915761.base.BaseBean;
import io.dcloud.H52915761.common.OKLinearLayoutManager;
import io.dcloud.H52915761.common.ShareListener;
import io.dcloud.H52915761.common.WeakHandler;
import io.dcloud.H52915761.core.home.GoodPayActivity;
import io.dcloud.H52915761.core.home.activity.entity.ActivityThemeBean;
import io.dcloud.H52915761.core.home.cutting.entity.CuttingTopBean;
import io.dcloud.H52915761.core.home.help.entity.HelpGoodsBean;
import io.dcloud.H52915761.core.home.help.entity.HelpInfo;
import io.dcloud.H52915761.core.home.help.entity.HelpOrder;
import io.dcloud.H52915761.core.home.hishop.HiShopDetailActivity;
import io.dcloud.H52915761.network.ApiError;
import io.dcloud.H52915761.network.ApiFactory;
import io.dcloud.H52915761.network.BaseCallback;
import io.dcloud.H52915761.util.CommonUtils;
import io.dcloud.H52915761.util.StatusBarUtil;
import io.dcloud.H52915761.util.ToastUtil;
import io.dcloud.H52915761.widgets.LoadingDialog;
import io.dcloud.H52915761.widgets.SaleProgressView;
import io.dcloud.H52915761.widgets.SpaceItemDecoration;

import java.lang.reflect.Type;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import jp.wasabeef.glide.transformations.CropCircleTransformation;
import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

import org.json.JSONException;
import org.json.JSONObject;

public class CuttingDetailActivity extends BaseActivity {
    /**
     * Prefix for the debug logs written in each response callback and for the share log; the
     * callbacks append a label to it.
     */
    protected final String logTag = CuttingDetailActivity.class.getSimpleName();
    @BindView(R.id.cutting_detail_title)
    SuperTextView cuttingDetailTitle;
    @BindView(R.id.right_address)
    TextView rightAddress;
    @BindView(R.id.right_shop_name)
    TextView rightShopName;
    @BindView(R.id.right_shop_phone)
    TextView rightShopPhone;
    @BindView(R.id.right_shop_cover)
    ImageView rightShopCover;
    @BindView(R.id.rv_cutting_goods_info)
    RecyclerView rvCuttingGoodsInfo;
    @BindView(R.id.bt_start_cutting)
    Button btStartCutting;
    @BindView(R.id.bt_goods_buy)
    Button btGoodsBuy;
    @BindView(R.id.img_activity_theme)
    ImageView imgActivityTheme;
    @BindView(R.id.cutting_goods_cover)
    ImageView cuttingGoodsCover;

    @BindView(R.id.cutting_goods_discount)
    TextView cuttingGoodsDiscount;
    @BindView(R.id.cutting_goods_original_price)
    TextView cuttingGoodsOriginalPrice;
    @BindView(R.id.cutting_goods_std)
    TextView cuttingGoodsStd;
    @BindView(R.id.cutting_goods_invent)
    TextView cuttingGoodsInvent;
    @BindView(R.id.cutting_goods_view)
    TextView cuttingGoodsView;
    @BindView(R.id.cutting_goods_join)
    TextView cuttingGoodsJoin;
    @BindView(R.id.goods_limit_date2)
    TextView goodsLimitDate2;
    @BindView(R.id.start_cutting_owner)
    ImageView startCuttingOwner;
    @BindView(R.id.cutting_member)
    TextView cuttingMember;
    @BindView(R.id.help_progress)
    SaleProgressView helpProgress;
    @BindView(R.id.tv_cutting_price)
    TextView tvCuttingPrice;
    @BindView(R.id.rv_cutting_top)
    RecyclerView rvCuttingTop;
    @BindView(R.id.tv_cutting_notice)
    TextView tvCuttingNotice;
    @BindView(R.id.tv_cutting_rule)
    TextView tvCuttingRule;
    @BindView(R.id.goods_name)
    TextView goodsName;
    @BindView(R.id.tv_shop_care)
    TextView tvShopCare;
    @BindView(R.id.tv_share_good)
    TextView tvShareGood;
    @BindView(R.id.right_to_shop)
    TextView rightToShop;
    @BindView(R.id.ll_root)
    LinearLayout llRoot;
    @BindView(R.id.ll_cutting_top)
    LinearLayout llCuttingTop;
    @BindView(R.id.ll_cutting_goods_info)
    LinearLayout llCuttingGoodsInfo;
    @BindView(R.id.ll_cutting_progress)
    LinearLayout llCuttingProgress;
    @BindView(R.id.tv_cutting_count_time)
    TextView tvCuttingCountTime;

    /**
     * Current user's bargain record from loadHelpInfo. It stays null until that request succeeds,
     * and while it is null the start button creates a new bargain instead of sharing or ordering.
     */
    private HelpInfo helpInfo;
    private BaseQuickAdapter<CuttingTopBean, BaseViewHolder> topMemberAdapter;
    private BaseQuickAdapter<Map, BaseViewHolder> goodsPictureAdapter;
    /**
     * Item id read from the intent; an empty value makes onResume skip every request.
     */
    private String dataId = "";
    /**
     * Backing list of topMemberAdapter; loadTopMembers clears and refills this same instance, so
     * the adapter and the field keep pointing at one list.
     */
    private List<CuttingTopBean> topMembers = new ArrayList<>();
    /**
     * Latest item detail from loadHelpGoods; click handlers check it for null because it stays
     * unset until the first response arrives.
     */
    private HelpGoodsBean helpGoods;
    /**
     * Share result listener passed to each ShareAction; it only toasts and logs for the WEIXIN and
     * WEIXIN_CIRCLE platform values and does nothing for any other value.
     */
    private ShareListener shareCallback = new ShareListener(this) {
        @Override
        public void onResult(SHARE_MEDIA platform) {
            if (platform == SHARE_MEDIA.WEIXIN || platform == SHARE_MEDIA.WEIXIN_CIRCLE) {
                ToastUtil.show(platform + " 分享成功啦");
                Log.e(logTag, "分享成功啦");
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cutting_detail);
        // ButterKnife.bind must run after setContentView, because the @BindView fields are looked
        // up in the inflated layout; initViews then relies on those fields being set.
        ButterKnife.bind(this);
        initViews();
    }

    private void initViews() {
        // getExtras() is dereferenced directly, so the launching intent must carry an extras
        // bundle; a bundle without the "Data" key yields the empty default.
        dataId = getIntent().getExtras().getString("Data", "");
        cuttingDetailTitle.setLeftTvClickListener(new SuperTextView.OnLeftTvClickListener() {
            @Override
            public void onClickListener() {
                finish();
            }
        });
        rvCuttingTop.setLayoutManager(new OKLinearLayoutManager(this));
        // The ranking adapter is built once over topMembers and later updated through setNewData.
        // Each row shows avatar, nickname, time and amount, with null fields replaced by empty
        // text or the default head image.
        topMemberAdapter = new BaseQuickAdapter<CuttingTopBean, BaseViewHolder>(R.layout.item_cut_member, topMembers) {
            @Override
            protected void convert(BaseViewHolder helper, CuttingTopBean item) {
                bindTopMember(helper, item);
            }

            /*绑定助力风云榜数据*/
            private void bindTopMember(BaseViewHolder helper, CuttingTopBean item) {
                Glide.with(mContext)
                        .load(item.getMemberHeadImg() != null ? item.getMemberHeadImg() : "")
                        .placeholder(R.mipmap.defaulthead)
                        .bitmapTransform(new CropCircleTransformation(mContext))
                        .crossFade()
                        .into((ImageView) helper.getView(R.id.item_cut_user_head));
                helper.setText(R.id.item_cut_user_name, item.getMemberNickName() == null ? "" : item.getMemberNickName());
                helper.setText(R.id.item_cut_time, item.getCreatedTime() != null ? item.getCreatedTime() : "");
                // No amount text is written for a row whose getHelpNowValue() is null.
                if (item.getHelpNowValue() != null)
                    helper.setText(R.id.tv_cut_price, "已砍" + item.getHelpNowValue());
            }
        };
        rvCuttingTop.setNestedScrollingEnabled(true);
        rvCuttingTop.setAdapter(topMemberAdapter);
        rvCuttingTop.addItemDecoration(new SpaceItemDecoration(15, 0));
    }

    /*数据刷新*/
    @Override
    protected void onResume() {
        // Loads run here rather than in onCreate, so any return to this screen refreshes the item
        // and ranking; startHelp also calls onResume to trigger the same reload.
        super.onResume();
        if (!TextUtils.isEmpty(dataId)) {
            loadHelpGoods(dataId);
            loadTopMembers(dataId);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Stops the pending tick while the screen is hidden and clears the field, so the next
        // successful loadHelpGoods builds a fresh runnable from the reloaded end date.
        if (uiHandler != null && countdownTask != null) {
            uiHandler.removeCallbacks(countdownTask);
            countdownTask = null;
        }
    }

    /*加载助力商品详情*/
    private void loadHelpGoods(String goodsId) {
        // Each request shows the loading dialog first; each error callback in this class runs the
        // base error handling and then toasts the error message.
        LoadingDialog.show(this);
        ApiFactory.mainApi().getHelpDetail(goodsId).enqueue(new BaseCallback<BaseBean<HelpGoodsBean>>() {
            @Override
            protected void onSuccess(BaseBean<HelpGoodsBean> baseBean) {
                if (AppLike.DEBUG) Log.e(logTag + "助力商品详情：", baseBean.toString());
                // Only code "0" counts as success; other codes and a null data payload leave the
                // screen unchanged without a message.
                if (baseBean.getCode().equals("0")) {
                    if (baseBean.getData() != null) {
                        helpGoods = baseBean.getData();
                        // Only an item linked to a bargain record, meaning a non-empty help-member
                        // reference id, triggers loadHelpInfo. With none, that request is not sent
                        // and helpInfo keeps its previous value.
                        if (helpGoods.getHelpMemberRefId() != null && !helpGoods.getHelpMemberRefId().isEmpty()) {
                            loadHelpInfo(helpGoods.getHelpMemberRefId());
                        }
                        // bindGoods runs right after loadHelpInfo is queued; the two complete
                        // independently, so goods views and progress views may be filled in either
                        // order.
                        bindGoods(helpGoods);
                        if (helpGoods.getMerchantId() != null) {
                            loadActivityTheme(helpGoods.getMerchantId());
                        }
                        if (helpGoods.getEndDate() != null) {
                            tvCuttingCountTime.setVisibility(View.VISIBLE);
                            // An existing runnable is reused and keeps the end date it was created
                            // with. removeCallbacks before post keeps a single self-reposting
                            // chain of ticks, because a second post would start another chain that
                            // also reposts every second.
                            if (countdownTask == null)
                                countdownTask = new CountdownRunnable(helpGoods.getEndDate());
                            uiHandler.removeCallbacks(countdownTask);
                            uiHandler.post(countdownTask);
                        }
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

    /*绑定商品数据*/
    private void bindGoods(HelpGoodsBean item) {
        // Every sku field is read behind a null check, falling back to empty text, "0" prices or
        // the placeholder image, so a partial response still binds.
        HelpGoodsBean.SkuBean sku = item.getSku();
        Glide.with(this)
                .load(sku == null || sku.getMainImages() == null ? "" : sku.getMainImages())
                .placeholder(R.drawable.place_holder)
                .crossFade()
                .into(cuttingGoodsCover);
        goodsName.setText(sku != null && sku.getTitle() != null ? sku.getTitle() : "");
        cuttingGoodsDiscount.setText("¥" + (sku != null && sku.getDiscountPrice() != null ? sku.getDiscountPrice() : "0"));
        cuttingGoodsOriginalPrice.setText("¥" + (sku != null && sku.getOriginalPrice() != null ? sku.getOriginalPrice() : "0"));
        // setPaintFlags replaces the whole flag set, so anti-aliasing is ORed back in alongside
        // the strike-through on the original price.
        cuttingGoodsOriginalPrice.setPaintFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
        // The spec and stock lines are written only when their parent objects exist, whereas the
        // views and joins lines are always written, with "0" as the fallback.
        if (item.getSku() != null)
            cuttingGoodsStd.setText("规格：" + (item.getSku().getAttrs() != null ? item.getSku().getAttrs() : ""));
        if (item.getStock() != null)
            cuttingGoodsInvent.setText("库存：" + (item.getStock().getStock() != null ? item.getStock().getStock() : "0"));
        cuttingGoodsView.setText("浏览：" + (item.getViews() != null ? item.getViews() : "0"));
        cuttingGoodsJoin.setText("参与：" + (item.getJoinNum() != null ? item.getJoinNum() : "0"));
        // beginTime and endTime are read as fields and joined with " - "; a null field appears as
        // the text null through string concatenation.
        goodsLimitDate2.setText(item.beginTime + " - " + item.endTime);
        if (item.getMerchant() != null) {
            HelpGoodsBean.MerchantBean merchant = item.getMerchant();
            //商家头像
            Glide.with(getApplicationContext())
                    .load(TextUtils.isEmpty(merchant.getMerchantLogo()) ? "" : merchant.getMerchantLogo())
                    .placeholder(R.drawable.place_holder)
                    .bitmapTransform(new RoundedCornersTransformation(getApplicationContext(), 10, 0, RoundedCornersTransformation.CornerType.ALL))
                    .crossFade()
                    .into(rightShopCover);
            rightShopName.setText(TextUtils.isEmpty(merchant.getMerchantName()) ? "" : merchant.getMerchantName());
            rightAddress.setText(TextUtils.isEmpty(merchant.getContactAddress()) ? "" : merchant.getContactAddress());
        }
        // Status "1" marks the follow view as selected; no branch here clears the selection.
        if (item.getFavoriteStatus() != null && TextUtils.equals(item.getFavoriteStatus(), "1")) {
            tvShopCare.setSelected(true);
        }
        tvCuttingNotice.setText(item.getRemarks() != null ? item.getRemarks() : "");
        // The rule text is fixed in code and does not depend on the response.
        tvCuttingRule.setText("1. 点击我要报名后，邀请朋友进行砍价。\n" +
                "2. 每个人只能砍价一次，自己不能给自己砍价;\n" +
                "3. 砍到自己心仪的价格即可购买，活动以付款成功为准，砍到底价后请及时付款，避免商品售完或活动超时造成无法购买;\n" +
                "4. 如有问题请及时联系我们，详细联系方式见活动页面商家信息栏;\n" +
                "5. 本次活动的优惠资格不可赠送或转让；活动解释权归本机构所有。");

        //加载商品多图信息
        List<Map> goodsPictures = new ArrayList<>();
        // Picture sources are tried in order: the comma-separated imgDescription string, then the
        // sku images JSON, else the section is hidden. For example, "a.jpg,b.jpg" becomes two
        // maps, {img=a.jpg} and {img=b.jpg}, keyed "img" as bindGoodsPicture expects.
        if (!TextUtils.isEmpty(item.imgDescription)) {
            try {
                String[] split = item.imgDescription.split(",");
                for (String url : split) {
                    Map map = new HashMap();
                    map.put("img", url);
                    goodsPictures.add(map);
                }
            } catch (Exception e) {
            }
        } else if (item.getSku() != null && item.getSku().getImages() != null) {
            Gson gson = new Gson();
            Type type = new TypeToken<List<Map>>() {
            }.getType();
            // The sku images string is parsed as a JSON array of objects; each object needs an
            // "img" entry for bindGoodsPicture to find a url.
            goodsPictures = gson.fromJson(item.getSku().getImages(), type);
        } else {
            llCuttingGoodsInfo.setVisibility(View.GONE);
        }
        // A new adapter is created on every bind, so each resume replaces the previous adapter on
        // the list.
        goodsPictureAdapter = new BaseQuickAdapter<Map, BaseViewHolder>(R.layout.item_goods_picture, goodsPictures) {
            @Override
            protected void convert(BaseViewHolder helper, Map item) {
                bindGoodsPicture(helper, item);
            }

            /*加载商品多图信息*/
            private void bindGoodsPicture(BaseViewHolder helper, Map item) {
                // Gson turns JSON string values into String when filling a Map, and the split path
                // stores Strings, so the cast holds when "img" is a string.
                String url = (String) item.get("img");
                Glide.with(mContext).load(url).placeholder(R.drawable.empty_card).crossFade().into((ImageView) helper.getView(R.id.item_ticket_info_cover));
            }
        };
        rvCuttingGoodsInfo.setLayoutManager(new OKLinearLayoutManager(this));
        rvCuttingGoodsInfo.setHasFixedSize(true);
        // The next line switches off change animations so item updates redraw in place instead of
        // cross-fading; setHasFixedSize tells the list its size does not depend on adapter
        // contents.
        rvCuttingGoodsInfo.setAdapter(goodsPictureAdapter);
        ((SimpleItemAnimator) rvCuttingGoodsInfo.getItemAnimator()).setSupportsChangeAnimations(false);
        // An empty list leaves the section gone. A non-empty one is handed to the adapter, but the
        // section's visibility is not set back to visible here.
        if (!goodsPictures.isEmpty()){
            goodsPictureAdapter.setNewData(goodsPictures);
        }else {
            llCuttingGoodsInfo.setVisibility(View.GONE);
        }
    }

    /*加载活动主题背景*/
    public void loadActivityTheme(String merchantId) {
        // Response colors go through Color.parseColor, which accepts forms such as "#RRGGBB" or
        // "#AARRGGBB". The nav color tints the status bar, the title bar and the root layout
        // together.
        LoadingDialog.show(this);
        ApiFactory.mainApi().getMerchantTheme(merchantId).enqueue(new BaseCallback<BaseBean<ActivityThemeBean>>() {
            @Override
            protected void onSuccess(BaseBean<ActivityThemeBean> baseBean) {
                if (AppLike.DEBUG) Log.e(logTag + "活动主题背景：", baseBean.toString());
                if (baseBean.getCode().equals("0")) {
                    if (baseBean.getData() != null) {
                        ActivityThemeBean data = baseBean.getData();
                        if (data.getNavColor() != null) {//加载状态栏颜色
                            StatusBarUtil.setColor(CuttingDetailActivity.this, false, Color.parseColor(data.getNavColor()));
                            cuttingDetailTitle.setBackgroundColor(Color.parseColor(data.getNavColor()));
                            llRoot.setBackgroundColor(Color.parseColor(data.getNavColor()));
                        }
                        // The left color goes to the buy button and the right color to the start
                        // button; a missing color leaves that view with its layout background.
                        if (data.getBtnLeftColor() != null) {//设置左侧按钮背景色
                            btGoodsBuy.setBackgroundColor(Color.parseColor(data.getBtnLeftColor()));
                        }
                        if (data.getBtnRightColor() != null) {//设置右侧按钮背景色
                            btStartCutting.setBackgroundColor(Color.parseColor(data.getBtnRightColor()));
                        }
                        //加载背景图
                        Glide.with(CuttingDetailActivity.this)
                                .load(data.getStoreStyleImgMain() == null ? "" : data.getStoreStyleImgMain())
                                .placeholder(R.drawable.place_holder)
                                .crossFade()
                                .into(imgActivityTheme);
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

    /*加载风云榜列表*/
    private void loadTopMembers(String refId) {
        LoadingDialog.show(this);
        ApiFactory.mainApi().getHelpTopList(refId).enqueue(new BaseCallback<BaseBean<List<CuttingTopBean>>>() {
            @Override
            protected void onSuccess(BaseBean<List<CuttingTopBean>> baseBean) {
                if (AppLike.DEBUG) Log.e(logTag + "砍价风云榜：", baseBean.toString());
                // The ranking section is made visible only for a non-empty list; an empty or
                // failed response leaves the previous rows and visibility unchanged.
                if (baseBean.getCode().equals("0")) {
                    if (baseBean.getData() != null) {
                        if (!baseBean.getData().isEmpty()) {
                            llCuttingTop.setVisibility(View.VISIBLE);
                            // Clearing and refilling the shared topMembers list, rather than
                            // replacing it, keeps the adapter and the field on one list instance.
                            topMembers.clear();
                            topMembers.addAll(baseBean.getData());
                            topMemberAdapter.setNewData(topMembers);
                        }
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

    /*加载砍价详情*/
    private void loadHelpInfo(String helpId) {
        LoadingDialog.show(this);
        ApiFactory.mainApi().getHelpIdDetail(helpId).enqueue(new BaseCallback<BaseBean<HelpInfo>>() {
            @Override
            protected void onSuccess(BaseBean<HelpInfo> baseBean) {
                if (AppLike.DEBUG) Log.e(logTag + "助力详情：", baseBean.toString());
                if (baseBean.getCode().equals("0")) {
                    if (baseBean.getData() != null) {
                        // helpInfo is stored before binding, so the click handler switches to
                        // share or order behaviour as soon as this response is in.
                        helpInfo = baseBean.getData();
                        bindHelpInfo(helpInfo);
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

    /*绑定砍价信息*/
    private void bindHelpInfo(HelpInfo item) {
        // The progress section is shown only here, so it stays hidden for an item with no bargain
        // record.
        llCuttingProgress.setVisibility(View.VISIBLE);
        //头像
        String url = item.getMemberHeadImg() == null ? "" : item.getMemberHeadImg();
        Glide.with(this)
                .load(url)
                .placeholder(R.mipmap.defaulthead)
                .bitmapTransform(new CropCircleTransformation(this))
                .crossFade()
                .into(startCuttingOwner);
        cuttingMember.setText("已有" + (item.getNowPeopleQey() != null ? item.getNowPeopleQey() : "0") + "人帮砍");
        // The percent string is a fraction scaled by 100, so "0.35" becomes 35.0, passed with
        // 100.0 as the first argument.
        if (item.getDetailHelpPercent() != null)
            helpProgress.setProgress(100.0, (Double.parseDouble(item.getDetailHelpPercent())) * 100);//进度
        // The three price strings must parse as numbers, and missing ones count as 0. With price
        // 100, floor 60 and cut 25.5, diff is 100 - 60 - 25.5 = 14.5, shown as "14.50". The cut
        // amount is printed straight from the float as "25.5".
        float helpPrice = item.getHelpPrice() != null ? Float.parseFloat(item.getHelpPrice()) : 0;//砍价总价格
        float helpDiscount = item.getHelpDiscount() != null ? Float.parseFloat(item.getHelpDiscount()) : 0;//底价
        float helpNowValue = item.getHelpNowValue() != null ? Float.parseFloat(item.getHelpNowValue()) : 0;//当前砍掉的价格
        float diff = helpPrice - helpDiscount - helpNowValue;
        DecimalFormat df = new DecimalFormat("0.00");
        String price = df.format(diff);
        tvCuttingPrice.setText("已砍" + helpNowValue + "元，还差" + price + "元到底价");
        // Status "0" shows both buttons with the invite label. "1" and "2" hide the buy button and
        // relabel the other as buy-after-success. "3" hides the buy button and labels the other as
        // direct purchase. Any other value leaves the buttons as they were.
        switch (item.getStatus()) {//砍价状态
            case "0":
                btGoodsBuy.setVisibility(View.VISIBLE);
                btGoodsBuy.setText("直接购买");
                btStartCutting.setText("邀请砍价");
                break;
            case "1":
                btGoodsBuy.setVisibility(View.GONE);
                btStartCutting.setText("砍价成功，去购买");
                break;
            case "2":
                btGoodsBuy.setVisibility(View.GONE);
                btStartCutting.setText("砍价成功，去购买");
                break;
            case "3":
                btGoodsBuy.setVisibility(View.GONE);
                btStartCutting.setText("直接购买");
                break;
        }
    }

    /*发起助力请求*/
    private void startHelp(String goodsId) {
        LoadingDialog.show(this);
        // On success the data is re-serialised with Gson into a JSONObject so its "id" key can be
        // read without a typed bean.
        ApiFactory.mainApi().createHelp(goodsId).enqueue(new BaseCallback<BaseBean>() {
            @Override
            protected void onSuccess(BaseBean baseBean) {
                if (AppLike.DEBUG) Log.e(logTag + "发起助力：", baseBean.toString());
                if (baseBean.getCode().equals("0")) {
                    if (baseBean.getData() != null) {
                        try {
                            JSONObject jsonObject = new JSONObject(new GsonBuilder().create().toJson(baseBean.getData()));
                            if (jsonObject.has("id")){
                                jsonObject.getString("id");
                            }
                            // Calling onResume reruns loadHelpGoods and loadTopMembers. If the
                            // reloaded item now carries a help-member reference id, loadHelpInfo
                            // fills helpInfo, and later taps take the share or order branch.
                            CuttingDetailActivity.this.onResume();
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                } else {
                    // A non-zero code shows the server message; a zero code with null data does
                    // nothing.
                    ToastUtil.show(baseBean.getMsg());
                }
            }

            @Override
            protected void handleError(ApiError apiError) {
                super.handleError(apiError);
                ToastUtil.show(apiError.getMessage());
            }
        });
    }


    /*拨打电话*/
    private void dialPhone(String phone) {
        // ACTION_DIAL only opens the dialer with the number filled in; it does not place the call.
        Intent intent = new Intent(Intent.ACTION_DIAL);
        Uri data = Uri.parse("tel:" + phone);
        intent.setData(data);
        startActivity(intent);
    }

    /**
     * Each tap is routed by view id. Most branches read helpGoods or helpInfo, which are filled
     * asynchronously, so taps before the first response do nothing or show a prompt.
     */
    @OnClick({R.id.tv_share_good, R.id.bt_start_cutting, R.id.bt_goods_buy, R.id.cutting_member, R.id.right_shop_phone, R.id.tv_shop_care, R.id.right_to_shop})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_share_good://分享该商品
                // Sharing needs a logged-in user, a tap not flagged by isFastClick, and an
                // existing bargain record; without the record the user is asked to sign up first.
                if (AppLike.isLogin(this) && !CommonUtils.isFastClick()) {
                    if (helpInfo != null) {
                        showPosterShare(helpInfo.getId());//生成海报并分享
                    } else ToastUtil.show("请先报名");
                }
                break;
            case R.id.right_to_shop://进入店铺
                if (!CommonUtils.isFastClick() && helpGoods != null)
                    startActivity(new Intent(this, HiShopDetailActivity.class).putExtra("Data", helpGoods.getMerchantId()));
                break;
            case R.id.tv_shop_care://收藏店铺
                if (!CommonUtils.isFastClick() && helpGoods != null)
                    favoriteShop(AppLike.merchantDistrictId, helpGoods.getMerchant() != null ? helpGoods.getMerchant().getId() : "");
                break;
            case R.id.right_shop_phone://商家门店电话
                if (helpGoods != null && helpGoods.getMerchant() != null && helpGoods.getMerchant().getContactMobile() != null)
                    dialPhone(helpGoods.getMerchant().getContactMobile());
                break;
            case R.id.cutting_member://他人砍价情况列表
                if (AppLike.isLogin(this)) {
                    // The check is on the item id, while the list screen receives the help-member
                    // reference id.
                    if (helpGoods != null && helpGoods.getId() != null)
                        startActivity(new Intent(this, OtherCutListActivity.class).putExtra("Data", helpGoods.getHelpMemberRefId()));
                }
                break;
            case R.id.bt_goods_buy://直接购买
                // Direct purchase checks login but not isFastClick, and orders against the item id
                // and the help-member reference id.
                if (AppLike.isLogin(this)) {
                    //砍价订单下单购买
                    if (helpGoods != null && helpGoods.getId() != null)
                        placeOrder(AppLike.merchantDistrictId, helpGoods.getId(), helpGoods.getHelpMemberRefId());
                }
                break;
            case R.id.bt_start_cutting://邀请砍价
                if (AppLike.isLogin(this) && !CommonUtils.isFastClick()) {
                    // With a record, status "0" shares a poster and statuses "1" to "3" place an
                    // order; without one, a loaded item starts a new bargain through startHelp.
                    if (null != helpInfo) {
                        switch (helpInfo.getStatus()) {//砍价状态
                            case "0":
                                showPosterShare(helpInfo.getId());//生成海报并分享
                                break;
                            case "1":
                            case "2":
                            case "3":
                                //砍价订单下单购买
                                placeOrder(AppLike.merchantDistrictId, helpGoods.getId(), helpGoods.getHelpMemberRefId());
                                break;
                        }
                    } else if (helpGoods != null) {
                        startHelp(helpGoods.getId());
                    }
                }
                break;
        }
    }

    /*关注店铺请求*/
    private void favoriteShop(String districtId, String merchantId) {
        LoadingDialog.show(this);
        ApiFactory.mainApi().followMerchant(districtId, merchantId).enqueue(new BaseCallback<BaseBean>() {
            @Override
            protected void onSuccess(BaseBean baseBean) {
                if (AppLike.DEBUG) Log.e(logTag + "收藏悦店：", baseBean.toString());
                if (baseBean.getCode().equals("0")) {
                    // Success only ever sets the view selected; this method has no path that
                    // unselects it.
                    tvShopCare.setSelected(true);
                }
            }

            @Override
            protected void handleError(ApiError apiError) {
                super.handleError(apiError);
                ToastUtil.show(apiError.getMessage());
            }
        });
    }

    /*砍价订单下单购买*/
    private void placeOrder(String districtId, String goodsId, String helpId) {
        LoadingDialog.show(this);
        ApiFactory.mainApi().getMyHelpOrder(districtId, goodsId, helpId).enqueue(new BaseCallback<BaseBean<HelpOrder>>() {
            @Override
            protected void onSuccess(BaseBean<HelpOrder> baseBean) {
                if (AppLike.DEBUG) Log.e(logTag + "助力商品下单：", baseBean.toString());
                // The returned order id is passed to GoodPayActivity under the "Data" key, the
                // same key this screen reads its own id from.
                if (baseBean.getCode().equals("0")) {
                    if (baseBean.getData() != null) {
                        HelpOrder data = baseBean.getData();
                        //显示预支付信息
                        startActivity(new Intent(CuttingDetailActivity.this, GoodPayActivity.class)
                                .putExtra("Data", data.getId())
                        );
                    }
                } else
                    ToastUtil.show(baseBean.getMsg());
            }

            @Override
            protected void handleError(ApiError apiError) {
                super.handleError(apiError);
                ToastUtil.show(apiError.getMessage());
            }
        });
    }

    /*生成海报并分享*/
    private void showPosterShare(String helpId) {
        LoadingDialog.show(this);
        ApiFactory.mainApi().getHelpPoster(helpId).enqueue(new BaseCallback<BaseBean>() {
            @Override
            protected void onSuccess(BaseBean baseBean) {
                if (AppLike.DEBUG) Log.e(logTag + "砍价商品生成海报：", baseBean.toString());
                if (baseBean.getCode().equals("0")) {
                    if (baseBean.getData() != null) {
                        try {
                            // The poster url is read from the "posterImg" key of the re-serialised
                            // data; when that key is absent, the empty string is shared.
                            JSONObject jsonObject = new JSONObject(new GsonBuilder().create().toJson(baseBean.getData()));
                            String posterImg = "";
                            if (jsonObject.has("posterImg")) {
                                posterImg = jsonObject.getString("posterImg");
                            }
                            final String finalPosterImg = posterImg;
                            // The first ShareAction only opens a board limited to the two
                            // platforms. The chosen platform then drives a second ShareAction that
                            // sends the poster image with shareCallback.
                            new ShareAction(CuttingDetailActivity.this)
                                    .setDisplayList(SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE)
                                    .setShareboardclickCallback(new ShareBoardlistener() {
                                        @Override
                                        public void onclick(SnsPlatform snsPlatform, SHARE_MEDIA share_media) {
                                            UMImage uMImage = new UMImage(CuttingDetailActivity.this, finalPosterImg);
                                            new ShareAction(CuttingDetailActivity.this)
                                                    .withMedia(uMImage)
                                                    .setPlatform(share_media)
                                                    .setCallback(shareCallback)
                                                    .share();
                                        }
                                    })
                                    .open();
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                } else
                    ToastUtil.show(baseBean.getMsg());
            }

            @Override
            protected void handleError(ApiError apiError) {
                super.handleError(apiError);
                ToastUtil.show(apiError.getMessage());
            }
        });
    }

    /**
     * Posts the countdown ticks; onPause, loadHelpGoods and the runnable itself all post or remove
     * through this one handler.
     */
    private WeakHandler<CuttingDetailActivity> uiHandler = new WeakHandler<>(this);
    /**
     * The active countdown. Null means no tick is scheduled, and both onPause and the expiry
     * branch reset it to null.
     */
    private CountdownRunnable countdownTask;

    /*砍价倒计时*/
    private class CountdownRunnable implements Runnable {
        /**
         * End date string in yyyy-MM-dd HH:mm:ss form, parsed again on every tick.
         */
        String endDate = "";

        public CountdownRunnable(String endDate) {
            this.endDate = endDate;
        }

        @Override
        public void run() {
            // A null endDate skips the text update but still reaches the repost at the end.
            if (endDate != null) {
                String format = "yyyy-MM-dd HH:mm:ss";
                long endTime = CommonUtils.parseToMillis(endDate, format);//结束时间
                long currentTime = System.currentTimeMillis();//当前时间
                // The remaining milliseconds are split into days, hours, minutes and seconds by
                // subtracting each larger unit. For 90,061,000 ms: day is 1, the remainder
                // 3,661,000 gives hour 1, then 61,000 gives min 1, then 1,000 gives s 1, shown as
                // 1天1时1分1秒.
                long cha = endTime - currentTime;
                if (cha > 0) {
                    long day = cha / (24 * 3600 * 1000);//天
                    long hour = (cha - day * (24 * 3600 * 1000)) / (3600 * 1000);//小时
                    long min = (cha - day * (24 * 3600 * 1000) - hour * (3600 * 1000)) / (60 * 1000);//分钟
                    long s = (cha - day * (24 * 3600 * 1000) - hour * (3600 * 1000) - min * (60 * 1000)) / (1000);//秒
                    String days = day + "天" + hour + "时" + min + "分" + s + "秒";

                    tvCuttingCountTime.setText("距结束：" + days);

                } else {
                    // Once the end time is reached or passed, the field is cleared and run returns
                    // before reposting, so ticking stops and the last shown text stays.
                    if (uiHandler != null && countdownTask != null) {
                        uiHandler.removeCallbacks(countdownTask);
                        countdownTask = null;
                    }
                    return;
                }
            }
            // Each tick schedules the next one a second later; this repost is what keeps the
            // countdown running.
            uiHandler.postDelayed(this, 1000);
        }
    }
}
