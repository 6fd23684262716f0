/*
 * Shows one member card at a time in a swipeable banner, loads each card's detail from WalletApi,
 * and offers scan-to-pay, giving a card away or unbinding it. The banner list and start index
 * arrive through the launching intent, which start builds and initBeforeContent reads back.
 * Swiping updates the shared position field, and loadCardDetail fills the card view from a
 * per-position cache or a fresh request. updateActionButtons sets the bottom button's label, and
 * unBindYueCard later reads that label back to decide between giving and unbinding. Scanning goes
 * through a permission request, then a scanner activity, then onActivityResult, which parses the
 * scanned text and opens ScanPayActivity for the current card.
 */
package io.dcloud.H52915761.core.code.wallet.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.google.zxing.client.android.CaptureActivity2;
import com.stx.xhb.xbanner.XBanner;
import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.Permission;
import com.yanzhenjie.permission.PermissionListener;
import com.yanzhenjie.permission.Rationale;

import io.dcloud.H52915761.BaseToolBarActivity;
import io.dcloud.H52915761.R;
import io.dcloud.H52915761.core.code.wallet.api.WalletApi;
import io.dcloud.H52915761.core.code.wallet.bean.resultbean.WalletBannerList;
import io.dcloud.H52915761.core.code.wallet.view.CardInfoView;
import io.dcloud.H52915761.core.home.ScanPayActivity;
import io.dcloud.H52915761.core.user.entity.BannerInfo;
import io.dcloud.H52915761.core.user.entity.UserCardDetailBean;
import io.dcloud.H52915761.core.user.wallet.GiveCardListActivity;
import io.dcloud.H52915761.http.entity.Empty;
import io.dcloud.H52915761.http.observer.ErrorObserver;
import io.dcloud.H52915761.util.CommonUtils;
import io.dcloud.H52915761.util.ToastUtil;
import io.dcloud.H52915761.widgets.LoadingDialog;
import io.dcloud.H52915761.widgets.YoungDialog;

import java.util.HashMap;
import java.util.List;

/**
 * 查看悦卡
 */
public class SeeYueCardActivity extends BaseToolBarActivity {
    CardInfoView cardInfoView;
    XBanner xbanner;
    TextView tvScanConsume;
    TextView tvUnBindCard;
    View viewBottomLine;
    /**
     * Index into walletBannerList.bannerInfoList of the card now shown; every request and intent
     * built here reads it.
     */
    private int position;
    /**
     * Card details already fetched, keyed by banner position, so swiping back to a page skips the
     * network call.
     */
    private HashMap<Integer, UserCardDetailBean> cardDetails = new HashMap<>();
    private WalletBannerList walletBannerList;

    /**
     * The banner list goes in as an extra and is read back with getSerializableExtra, so
     * WalletBannerList has to be Serializable.
     */
    public static void start(final Context activity, WalletBannerList bannerList, int position) {
        Intent intent = new Intent(activity, SeeYueCardActivity.class);
        intent.putExtra("position", position);
        intent.putExtra("bannerList", bannerList);
        activity.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_see_yue_card;
    }

    @Override
    public String getTitleText() {
        return "查看悦卡";
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Needs walletBannerList and position from initBeforeContent and the bound views to be in
        // place before this runs, or the banner setup dereferences null.
        initImmersionBar();
        loadCardDetail();
    }

    private void initImmersionBar() {
        // Starts the banner on the index that came from the intent, so the first loadCardDetail
        // and the visible page refer to the same card.
        xbanner.setBannerData(R.layout.banner_yue_card_item, walletBannerList.bannerInfoList);
        xbanner.setBannerCurrentItem(position);
        xbanner.loadImage((banner, model, view, position) -> {
            bindBannerItem(banner, model, view, position);
        });
        xbanner.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                // The selected page becomes the shared position before the load, so the cache
                // lookup and the request both target the new card.
                SeeYueCardActivity.this.position = i;
                loadCardDetail();
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
    }


    private void bindBannerItem(XBanner banner, Object model, View view, int position) {
        loadBannerImage(model, view, position);
    }

    private void loadBannerImage(Object model, View view, int position) {
        // The lambda's position is the banner item's own index, not the field, so each item looks
        // up its own cardForm. A value other than "0" or "1" leaves whatever image the view
        // already has.
        String cardForm = walletBannerList.bannerInfoList.get(position).cardForm;
        ImageView ivBanner = (ImageView) view.findViewById(R.id.iv_banner);
        ImageView ivType = (ImageView) view.findViewById(R.id.iv_card_type);
        if (TextUtils.equals("0", cardForm)) {
            ivType.setImageResource(R.drawable.icon_detail_dzk);
        } else if (TextUtils.equals("1", cardForm)) {
            ivType.setImageResource(R.drawable.icon_detail_stk);
        }

        Glide.with(this).load(((BannerInfo) model).getXBannerUrl()).into(ivBanner);
    }

    private void loadCardDetail() {
        // A cache hit updates the screen at once with no request. A miss shows the loading dialog
        // and fetches the card by the id at that position.
        UserCardDetailBean cardDetailBean = cardDetails.get(position);

        if (cardDetails.get(position) != null) {
            //更新Card view
            cardInfoView.setView(cardDetailBean);
            updateActionButtons(cardDetailBean);
        } else {
            // The index is captured because the user may swipe while the request is in flight.
            final int requestPosition = position;
            LoadingDialog.show(this);
            WalletApi.getCardDetail(walletBannerList.bannerInfoList.get(requestPosition).id).subscribe(new ErrorObserver() {
                @Override
                public void onNext(Object obj) {
                    onCardDetailLoaded((UserCardDetailBean) obj);
                }

                public void onCardDetailLoaded(UserCardDetailBean detailBean) {
                    LoadingDialog.dismiss();
                    // The response is drawn only if its page is still selected. For example, with
                    // a request for page 2 and a swipe to page 3, a late reply for 2 is cached
                    // under 2 but does not overwrite page 3's view. It is cached either way, so
                    // returning to page 2 shows it without another request.
                    if (requestPosition == position) {
                        //更新Card view
                        cardInfoView.setView(detailBean);
                        updateActionButtons(detailBean);
                    }
                    cardDetails.put(requestPosition, detailBean);
                }
            });
        }
    }

    private void updateActionButtons(UserCardDetailBean detailBean) {
        // Without a card template the button and line keep their previous state.
        UserCardDetailBean.CardTemplateBean cardTemplate = detailBean.getCardTemplate();
        if (cardTemplate == null) {
            return;
        }
        // cardForm "0" shows the give-away label only when isPresent is true. cardForm "0" without
        // it, or any other value, hides both the button and the divider.
        if (TextUtils.equals("0", cardTemplate.cardForm) && detailBean.isPresent()) {
            tvUnBindCard.setText("赠送悦卡");
            tvUnBindCard.setVisibility(View.VISIBLE);
            viewBottomLine.setVisibility(View.VISIBLE);
        } else if (TextUtils.equals("1", cardTemplate.cardForm)) {
            tvUnBindCard.setText("解绑悦卡");
            tvUnBindCard.setVisibility(View.VISIBLE);
            viewBottomLine.setVisibility(View.VISIBLE);
        } else {
            tvUnBindCard.setVisibility(View.GONE);
            viewBottomLine.setVisibility(View.GONE);
        }
    }

    @Override
    public void initBeforeContent() {
        // Defaults to the first card when no position extra was passed.
        position = getIntent().getIntExtra("position", 0);
        walletBannerList = (WalletBannerList) getIntent().getSerializableExtra("bannerList");
    }

    public void scanConsume() {
        // Request code 102 is checked again in the listener so that only this request opens the
        // scanner.
        AndPermission.with(this)
                .requestCode(102)
                .permission(Permission.CAMERA, Permission.STORAGE)
                .callback(permissionListener)
                .rationale((requestCode, rationale) -> showPermissionRationale(requestCode, rationale))
                .start();
    }

    private void showPermissionRationale(int requestCode, Rationale rationale) {
        AndPermission.rationaleDialog(this, rationale).show();
    }

    private PermissionListener permissionListener = new PermissionListener() {
        @Override
        public void onSucceed(int requestCode, List<String> grantPermissions) {
            if (requestCode == 102) {
                Intent intent = new Intent(SeeYueCardActivity.this, CaptureActivity2.class);
                // The scanner is started with code 105, which onActivityResult matches to read the
                // scanned text.
                SeeYueCardActivity.this.startActivityForResult(intent, 105);
            }
        }

        @Override
        public void onFailed(int requestCode, List<String> deniedPermissions) {
            if (requestCode == 102) {
                ToastUtil.show("未全部授权，部分功能可能无法正常运行");
            }
        }
    };

    public void unBindYueCard() {
        // The action is chosen from the label that updateActionButtons set, so the two strings
        // must stay identical.
        if (TextUtils.equals("赠送悦卡", tvUnBindCard.getText())) {
            startActivity(new Intent(this, GiveCardListActivity.class));
            return;
        }
        YoungDialog dialog = new YoungDialog(this);
        dialog.setTitleText("解绑悦卡");
        dialog.setContentText("确定要解绑该悦卡吗？解绑后，将只能用实体卡。");
        dialog.setButtons(YoungDialog.DOUBLE_TYPE, "再想想", "解绑悦卡");
        dialog.show();
        // The callbacks are attached after show. Confirming closes the dialog before the request
        // starts, and cancelling only closes it.
        dialog.setConfirmCallback(() -> confirmUnbind(dialog));
        dialog.setCancelCallback(() -> dismissDialog(dialog));
    }

    private void confirmUnbind(YoungDialog dialog) {
        dialog.dismiss();
        unbindCard();
    }

    private static void dismissDialog(YoungDialog dialogYoung) {
        dialogYoung.dismiss();
    }

    private void unbindCard() {
        LoadingDialog.show(this);
        // Deletes the card at the current position. On success the screen closes instead of
        // refreshing, so the banner never shows a removed card.
        WalletApi.deleteCard(walletBannerList.bannerInfoList.get(position).id)
                .subscribe(new ErrorObserver() {
                    @Override
                    public void onNext(Object o) {
                        onUnbindSuccess((Empty) o);
                    }

                    public void onUnbindSuccess(Empty bean) {
                        LoadingDialog.dismiss();
                        ToastUtil.show("解绑成功");
                        finish();
                    }
                });
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 105 && resultCode == RESULT_OK && data != null) {
            String result = data.getStringExtra("CaptureIsbn");
            // Two formats are accepted. A text with both scheme= and encode= is cut after its last
            // "?", so "x?scheme=a&encode=b" yields "scheme=a&encode=b", and each value is looked
            // up there. ScanPayActivity opens only if both values are non-empty.
            if (result.contains("scheme=") && result.contains("encode=")) {
                int pos = result.lastIndexOf("?");
                String res = result.substring(pos + 1);
                String scheme = CommonUtils.queryValue(res, "scheme");
                String encode = CommonUtils.queryValue(res, "encode");
                if (!TextUtils.isEmpty(scheme) && !TextUtils.isEmpty(encode)) {
                    //跳入扫码消费界面
                    Intent wallet = new Intent(this, ScanPayActivity.class);
                    wallet.putExtra("scheme", scheme);
                    wallet.putExtra("encode", encode);
                    // The payment is tied to the card currently shown in the banner, not to
                    // anything in the scanned text.
                    wallet.putExtra("memberCardId", walletBannerList.bannerInfoList.get(position).id);
                    startActivity(wallet);
                }

            } else if (result.contains("/")) {
                int pos = result.lastIndexOf("/");
                String res = result.substring(pos + 1);
                if (!TextUtils.isEmpty(res)) {
                    //跳入扫码消费界面
                    Intent wallet = new Intent(this, ScanPayActivity.class);
                    wallet.putExtra("scheme", "");
                    wallet.putExtra("encode", res);
                    wallet.putExtra("memberCardId", walletBannerList.bannerInfoList.get(position).id);
                    startActivity(wallet);
                }
            }
        }
    }
}
