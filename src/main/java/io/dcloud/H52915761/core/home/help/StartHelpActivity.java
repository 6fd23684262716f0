/*
 * Shows the detail screen for one help campaign: the product cover and prices, the owner's avatar,
 * a progress bar, a horizontal list of helping members, an hours/minutes/seconds countdown and a
 * horizontal list of free goods. The id passed in the "Data" extra drives it all. onResume fetches
 * the detail; a successful result starts the free-goods fetch, binds the header and restarts the
 * countdown. The countdown is a Runnable reposted every second on a WeakHandler until it reaches
 * zero or onPause removes it. The action button's effect depends on the helpStatus and status of
 * the last loaded detail: placing an order, restarting with a new id (which reloads the screen) or
 * opening a share board.
 */
package io.dcloud.H52915761.core.home.help;

import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.github.library.BaseQuickAdapter;
import com.github.library.BaseViewHolder;
import com.google.gson.GsonBuilder;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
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
import io.dcloud.H52915761.core.home.help.entity.HelpFreeGoods;
import io.dcloud.H52915761.core.home.help.entity.HelpInfo;
import io.dcloud.H52915761.core.home.help.entity.HelpOrder;
import io.dcloud.H52915761.network.ApiError;
import io.dcloud.H52915761.network.ApiFactory;
import io.dcloud.H52915761.network.BaseCallback;
import io.dcloud.H52915761.util.CommonUtils;
import io.dcloud.H52915761.util.ToastUtil;
import io.dcloud.H52915761.widgets.LoadingDialog;
import io.dcloud.H52915761.widgets.SaleProgressView;
import io.dcloud.H52915761.widgets.SpaceItemDecoration;

import java.util.ArrayList;
import java.util.List;

import jp.wasabeef.glide.transformations.CropCircleTransformation;

import org.json.JSONException;
import org.json.JSONObject;

public class StartHelpActivity extends BaseActivity {

    /**
     * These view fields are filled by ButterKnife.bind in onCreate and are null before that call
     * and after unbind, so setupViews must not run earlier.
     */
    ImageView startHelpCover;//商品封面
    TextView startHelpGoodsName;//商品名称
    TextView startHelpGoodsDiscount;//幅度金额
    TextView startHelpGoodsOriginalPrice;//商品价格
    ImageView startHelpOwner;//帮主图标
    TextView startHelpH;//时
    TextView startHelpM;//分
    TextView startHelpS;//秒
    SaleProgressView helpProgress;//进度
    RecyclerView rvHelpRecord;//成员列表
    RecyclerView rvHelpFree;//免费领列表
    TextView tvHelpState;//助力状态
    TextView tvHelping;//帮我助力
    LinearLayout llHelping;//帮我助力
    TextView tvHelpStart;//发起助力

    protected final String tag = StartHelpActivity.class.getSimpleName();

    /**
     * Id of the campaign being shown. setupViews sets it from the intent and restartHelp replaces
     * it with the new campaign's id; while it is empty, onResume requests nothing.
     */
    private String dataId = "";
    private BaseQuickAdapter<HelpInfo.HelpMemberJoininListBean, BaseViewHolder> helpMemberAdapter;
    /**
     * Backing list for helpMemberAdapter; bindHelpInfo refills it in place rather than replacing
     * it.
     */
    private List<HelpInfo.HelpMemberJoininListBean> helpMembers = new ArrayList<>();
    private BaseQuickAdapter<HelpFreeGoods, BaseViewHolder> helpFreeAdapter;
    private List<HelpFreeGoods> helpFreeGoods = new ArrayList<>();
    private HelpInfo helpInfo;

    /**
     * All countdown ticks are posted through this one handler, so loadHelpInfo, onPause and
     * CountdownTask can cancel them with removeCallbacks.
     */
    private WeakHandler<StartHelpActivity> handler = new WeakHandler<>(this);
    /**
     * The active countdown, or null when none is scheduled; a successful detail load replaces it,
     * and finishing or pausing clears it.
     */
    private CountdownTask countdownTask;
    /**
     * Never changed, so only the first page of up to 15 free goods is ever requested.
     */
    private int page = 1, pageSize = 15;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_start_help);
        // Binding has to come before setupViews, which dereferences the RecyclerView fields.
        ButterKnife.bind(this);
        setupViews();
    }

    @SuppressWarnings("ConstantConditions")
    private void setupViews() {
        // A missing "Data" value becomes "", so onResume skips the request.
        dataId = getIntent().getExtras().getString("Data", "");

        //助力成员列表
        helpMemberAdapter = new BaseQuickAdapter<HelpInfo.HelpMemberJoininListBean, BaseViewHolder>(R.layout.item_help_member, helpMembers) {
            @Override
            protected void convert(BaseViewHolder helper, HelpInfo.HelpMemberJoininListBean item) {
                bindMember(helper, item);
            }

            protected void bindMember(BaseViewHolder helpMemberHolder
                    , HelpInfo.HelpMemberJoininListBean helpMember) {
                // A null avatar URL loads "", which leaves the placeholder; a null help value is
                // shown as "助力0%".
                String url = helpMember.getMemberHeadImg() != null ? helpMember.getMemberHeadImg() : "";
                Glide.with(mContext).load(url).placeholder(R.mipmap.defaulthead).bitmapTransform(new CropCircleTransformation(mContext)).crossFade().into((ImageView) helpMemberHolder.getView(R.id.img_helper_head));
                String value = helpMember.getHelpValue() != null ? helpMember.getHelpValue() : "0";
                helpMemberHolder.setText(R.id.tv_helper_value, "助力" + value + "%");
            }
        };
        rvHelpRecord.setLayoutManager(new OKLinearLayoutManager(this, OKLinearLayoutManager.HORIZONTAL, false));
        rvHelpRecord.setHasFixedSize(true);
        rvHelpRecord.setAdapter(helpMemberAdapter);
        // Turning off change animations stops items from cross-fading when setNewData refreshes
        // the list. The cast relies on the default animator being a SimpleItemAnimator.
        SimpleItemAnimator itemAnimator = (SimpleItemAnimator) rvHelpRecord.getItemAnimator();
        itemAnimator.setSupportsChangeAnimations(false);
        rvHelpRecord.addItemDecoration(new SpaceItemDecoration(15, 0));

        //免费领列表
        int w = getResources().getDisplayMetrics().widthPixels;
        // Covers are decoded at 1.1 times half the screen width with their original height; for
        // example, a 1080 px wide screen gives 1080 × 1.1 / 2 = 594 px.
        final int imgW = (int) (w * 1.1 / 2);
        helpFreeAdapter = new BaseQuickAdapter<HelpFreeGoods, BaseViewHolder>(R.layout.item_good_goods, helpFreeGoods) {
            @Override
            protected void convert(BaseViewHolder helper, HelpFreeGoods item) {
                bindFreeGoods(helper, item);
            }

            protected void bindFreeGoods(BaseViewHolder helpFreeHolder, final HelpFreeGoods helpFreeGoods) {
                HelpFreeGoods.SkuBean skuBean = helpFreeGoods.getSku();
                // Holders are reused, so when an item has no SKU the else branch resets the image,
                // texts and click listener left by the previous item.
                if (skuBean != null) {
                    String img = skuBean.getMainImages() != null ? skuBean.getMainImages() : "";
                    Glide.with(mContext).load(img).placeholder(R.drawable.place_holder).override(imgW, SimpleTarget.SIZE_ORIGINAL).crossFade().into((ImageView) helpFreeHolder.getView(R.id.limit_goods_cover));
                    helpFreeHolder.setText(R.id.limit_goods_title, TextUtils.isEmpty(skuBean.getTitle()) ? "" : skuBean.getTitle());
                    helpFreeHolder.setText(R.id.limit_goods_original_price, TextUtils.isEmpty(skuBean.getOriginalPrice()) ? "" : "¥" + skuBean.getOriginalPrice());
                    helpFreeHolder.setPaintFlags(R.id.limit_goods_original_price);
                    helpFreeHolder.setText(R.id.limit_goods_discount, TextUtils.isEmpty(skuBean.getDiscountPrice()) ? "" : "¥" + skuBean.getDiscountPrice());
                    helpFreeHolder.setOnClickListener(R.id.item_good_goods, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Opens the goods screen with this item's id, not the SKU's.
                            startActivity(new Intent(StartHelpActivity.this, HelpGoodsActivity.class).putExtra("Data", helpFreeGoods.getId()));
                        }
                    });
                } else {
                    Glide.clear((View) helpFreeHolder.getView(R.id.limit_goods_cover));
                    helpFreeHolder.setImageResource(R.id.limit_goods_cover, R.drawable.place_holder);
                    helpFreeHolder.setText(R.id.limit_goods_title, "");
                    helpFreeHolder.setText(R.id.limit_goods_original_price, "");
                    helpFreeHolder.setText(R.id.limit_goods_discount, "");
                    helpFreeHolder.setOnClickListener(R.id.item_good_goods, null);
                }
            }
        };
        rvHelpFree.setLayoutManager(new OKLinearLayoutManager(this, OKLinearLayoutManager.HORIZONTAL, false));
        rvHelpFree.setHasFixedSize(true);
        rvHelpFree.setAdapter(helpFreeAdapter);
        SimpleItemAnimator freeAnimator = (SimpleItemAnimator) rvHelpFree.getItemAnimator();
        freeAnimator.setSupportsChangeAnimations(false);
        rvHelpFree.addItemDecoration(new SpaceItemDecoration(25, 0));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading on every resume refreshes progress, members and status after returning from
        // ordering or sharing, and it restarts the countdown that onPause stopped.
        if (!TextUtils.isEmpty(dataId)) {
            loadHelpInfo(dataId);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Stops the ticks while the screen is paused; the next onResume builds a new task from the
        // server's remaining time.
        if (handler != null && countdownTask != null) {
            handler.removeCallbacks(countdownTask);
            countdownTask = null;
        }
    }


    private void loadHelpInfo(String dataId) {

        LoadingDialog.show(StartHelpActivity.this);
        ApiFactory.mainApi().getHelpIdDetail(dataId).enqueue(new BaseCallback<BaseBean<HelpInfo>>() {
            @Override
            protected void onSuccess(BaseBean<HelpInfo> baseBean) {
                if (AppLike.DEBUG) Log.e(tag + "助力详情：", baseBean.toString());
                // A response is applied only when its code is "0" and it carries data; otherwise
                // the screen keeps what it showed.
                if (baseBean.getCode().equals("0") && baseBean.getData() != null) {
                    helpInfo = baseBean.getData();

                    // The free-goods request uses the id in the response rather than dataId, and
                    // runs alongside the binding below.
                    loadFreeGoods(AppLike.merchantDistrictId, helpInfo.getId(), page, pageSize);
                    bindHelpInfo(helpInfo);

                    //倒计时
                    if (helpInfo.getCountdownTime() != null) {
                        // The value is treated as milliseconds, since CountdownTask takes 1000 off
                        // per second.
                        long time = Long.parseLong(helpInfo.getCountdownTime());
                        // An existing task is removed, so the new task starts from the server
                        // value.
                        if (countdownTask != null) {
                            handler.removeCallbacks(countdownTask);
                        }
                        countdownTask = new CountdownTask(time);
                        // The first tick runs right away, so the timer shows a value before a full
                        // second passes.
                        handler.post(countdownTask);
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

    private void bindHelpInfo(HelpInfo helpInfo) {
        String coverUrl = helpInfo.getSkuImage() == null ? "" : helpInfo.getSkuImage();
        Glide.with(this).load(coverUrl).placeholder(R.drawable.place_holder).crossFade().into(startHelpCover);//商品封面图
        startHelpGoodsName.setText(helpInfo.getSkuTitle() == null ? "" : helpInfo.getSkuTitle());//商品名称
        String discount = helpInfo.getHelpDiscount() != null ? helpInfo.getHelpDiscount() : "0";
        startHelpGoodsDiscount.setText("¥" + discount);//幅度
        // Draws a strike-through on the original price.
        startHelpGoodsOriginalPrice.setPaintFlags(Paint.ANTI_ALIAS_FLAG | Paint.STRIKE_THRU_TEXT_FLAG);
        String originalPrice = helpInfo.getHelpPrice() != null ? helpInfo.getHelpPrice() : "0";
        startHelpGoodsOriginalPrice.setText("¥" + originalPrice);//商品原价
        // The owner avatar comes from the logged-in user's profile, not from the campaign detail.
        String headImg = AppLike.loginBean.getHeadImg() != null ? AppLike.loginBean.getHeadImg() : "";
        Glide.with(this).load(headImg).placeholder(R.mipmap.defaulthead).bitmapTransform(new CropCircleTransformation(this)).crossFade().into(startHelpOwner);//帮主头像

        // The parsed percent is drawn against a maximum of 100; for example, "37.5" fills 37.5 of
        // 100.
        if (helpInfo.getDetailHelpPercent() != null) helpProgress.setProgress(100, Double.parseDouble(helpInfo.getDetailHelpPercent()));//进度
        // A null member list leaves the previously shown members in place.
        if (helpInfo.getHelpMemberJoininList() != null) {
            helpMembers.clear();
            helpMembers.addAll(helpInfo.getHelpMemberJoininList());
            helpMemberAdapter.setNewData(helpMembers);
        }

        // The layout changes only when helpStatus is "1". Status "1" shows success and turns the
        // button into buy, status "2" shows failure and turns it into restart, and any other
        // status leaves the views untouched.
        if (TextUtils.equals(helpInfo.getHelpStatus(), "1")) {//正在助力中才允许以下操作
            switch (helpInfo.getStatus()) {
                case "1":
                    llHelping.setVisibility(View.GONE);
                    tvHelpState.setVisibility(View.VISIBLE);
                    tvHelpState.setText("助力成功");
                    tvHelpStart.setText("去购买");
                    tvHelping.setVisibility(View.GONE);
                    break;
                case "2":
                    llHelping.setVisibility(View.GONE);
                    tvHelpState.setVisibility(View.VISIBLE);
                    tvHelpState.setText("助力失败");
                    tvHelpStart.setText("重新发起");
                    tvHelping.setVisibility(View.GONE);
                    break;
            }
        }
    }

    /**
     * The returned list replaces the whole free-goods list; nothing is appended across pages.
     */
    private void loadFreeGoods(String districtId, String id, final int page, int pageSize) {
        LoadingDialog.show(this);
        ApiFactory.mainApi().getHelpFreeGoods(districtId, id, page, pageSize).enqueue(new BaseCallback<BaseBean<List<HelpFreeGoods>>>() {
            @Override
            protected void onSuccess(BaseBean<List<HelpFreeGoods>> baseBean) {
                if (AppLike.DEBUG) Log.e(tag + "助力免费领列表：", baseBean.toString());
                if (baseBean.getCode().equals("0") && baseBean.getData() != null) {
                    helpFreeGoods.clear();
                    helpFreeGoods.addAll(baseBean.getData());
                    helpFreeAdapter.setNewData(helpFreeGoods);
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
     * Each run shows the remaining time as HH, MM and SS, takes one second off, and reposts itself
     * one second later.
     */
    private class CountdownTask implements Runnable {
        long remainingMillis;

        public CountdownTask(long startTime) {
            this.remainingMillis = startTime;
        }

        @Override
        public void run() {
            if (remainingMillis > 0) {
                // For example, 3,725,000 ms gives H = 3,725,000 / 3,600,000 = 1, M = 125,000 /
                // 60,000 = 2 and S = 5,000 / 1,000 = 5, which is shown as 01:02:05.
                long H = remainingMillis / (1000 * 60 * 60);
                long M = (remainingMillis - H * (60 * 60 * 1000)) / (1000 * 60);
                long S = (remainingMillis - H * (60 * 60 * 1000) - M * (60 * 1000)) / 1000;

                // The time is shown before it is decremented, so the first tick shows the full
                // server value.
                remainingMillis -= 1000;

                startHelpH.setText(String.format("%02d", H));
                startHelpM.setText(String.format("%02d", M));
                startHelpS.setText(String.format("%02d", S));
            } else {
                // Once the remaining time is 0 or less, the task clears itself and does not
                // repost. The labels keep whatever the previous tick wrote; for example, starting
                // at 3000 shows 03, 02, 01 and then stops.
                if (handler != null && countdownTask != null) {
                    handler.removeCallbacks(countdownTask);
                    countdownTask = null;
                }
                return;
            }
            handler.postDelayed(this, 1000L);
        }
    }

    /**
     * The binding class calls this for the back, rule and invite views.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.start_help_back:
                finish();
                break;
            case R.id.start_help_rule:
                if (helpInfo != null && helpInfo.getHelpRule() != null) {
                    startActivity(new Intent(StartHelpActivity.this, HelpRuleActivity.class).putExtra("Data", helpInfo.getHelpRule()));
                }
                break;
            case R.id.ll_to_invited_help:
                // The fast-click check guards only the invite action, which can send network
                // requests or open the share board.
                if (CommonUtils.isFastClick()) return;
                // Nothing happens until a detail has loaded and its helpStatus is "1".
                if (helpInfo != null && TextUtils.equals(helpInfo.getHelpStatus(), "1")) {
                    switch (helpInfo.getStatus()) {
                        case "1":
                            // Status "1" (success) places an order; its result opens the payment
                            // screen.
                            createHelpOrder(AppLike.merchantDistrictId, helpInfo.getHelpMemberRefId(), helpInfo.getId());
                            break;
                        case "2":
                            // Status "2" (failure) starts a new campaign and reloads this screen
                            // with its id.
                            restartHelp(helpInfo.getHelpMemberRefId());
                            break;
                        default:
                            // Any other status opens a share board with two platforms. Picking one
                            // shares a web page with a title, thumbnail and description, and the
                            // result is reported to shareListener.
                            new ShareAction(StartHelpActivity.this)
                                    .setDisplayList(SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE)
                                    .setShareboardclickCallback(new ShareBoardlistener() {
                                        @Override
                                        public void onclick(SnsPlatform snsPlatform, SHARE_MEDIA share_media) {
                                            UMWeb web = new UMWeb("https://www.baidu.com/");
                                            web.setTitle("测试一下链接");
                                            web.setThumb(new UMImage(StartHelpActivity.this, R.mipmap.icon_logo));
                                            web.setDescription("具体内容上网查");
                                            new ShareAction(StartHelpActivity.this)
                                                    .withMedia(web)
                                                    .setPlatform(share_media)
                                                    .setCallback(shareListener)
                                                    .share();
                                        }
                                    })
                                    .open();
                            break;
                    }
                }
        }
    }

    /**
     * The untyped response data is serialized back to JSON with Gson so its "id" can be read. That
     * id becomes dataId, and onResume is called directly to reload the screen. If there is no
     * "id", dataId becomes "" and nothing reloads.
     */
    private void restartHelp(String helpOrderId) {//重新发起助力
        LoadingDialog.show(this);
        ApiFactory.mainApi().createHelp(helpOrderId).enqueue(new BaseCallback<BaseBean>() {
            @Override
            protected void onSuccess(BaseBean baseBean) {
                if (AppLike.DEBUG) Log.e(tag + "重新发起助力：", baseBean.toString());
                if (baseBean.getCode().equals("0")) {
                    if (baseBean.getData() != null) {
                        try {
                            JSONObject jsonObject = new JSONObject(new GsonBuilder().create().toJson(baseBean.getData()));
                            dataId = jsonObject.has("id") ? jsonObject.getString("id") : "";
                            onResume();
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                } else {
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

    /**
     * The API takes the campaign id before memberRefId, which is the reverse of this method's
     * parameter order.
     */
    private void createHelpOrder(String districtId, String memberRefId, String id) {//创建助力订单
        LoadingDialog.show(this);
        ApiFactory.mainApi().getMyHelpOrder(districtId, id, memberRefId).enqueue(new BaseCallback<BaseBean<HelpOrder>>() {
            @Override
            protected void onSuccess(BaseBean<HelpOrder> baseBean) {
                if (AppLike.DEBUG) Log.e(tag + "助力商品下单：", baseBean.toString());
                if (baseBean.getCode().equals("0")) {
                    if (baseBean.getData() != null) {
                        HelpOrder helpOrder = baseBean.getData();
                        startActivity(new Intent(StartHelpActivity.this, GoodPayActivity.class).putExtra("Data", helpOrder.getId()));
                    }
                } else {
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


    /**
     * Like all field initializers, this runs during construction, so it is ready before any share
     * click.
     */
    private UMShareListener shareListener = new ShareListener(this);

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Passes activity results to the share SDK so it can finish callbacks from the platform
        // app.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }
}
