/*
 * Shows one circle check-in post, picked by the Intent's "Data" extra, and lets a logged-in user
 * comment on it and follow or unfollow its author. Each onResume fetches the post through
 * loadSignDetail, which stores it in signDetail, fills the header views through bindSignDetail and
 * refills the comment, forward and like lists. A single RecyclerView shows one list at a time, and
 * onViewClicked swaps its adapter when a tab is tapped. Every network call follows the same
 * pattern: show the loading dialog, treat code "0" as success and update the views, or toast the
 * server message.
 */
package io.dcloud.H52915761.core.circle;

import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.util.SparseArray;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.allen.library.SuperTextView;
import com.bumptech.glide.Glide;
import com.ctetin.expandabletextviewlibrary.ExpandableTextView;
import com.github.ielse.imagewatcher.ImageWatcherHelper;
import com.github.library.BaseQuickAdapter;
import com.github.library.BaseViewHolder;

import io.dcloud.H52915761.AppLike;
import io.dcloud.H52915761.R;
import io.dcloud.H52915761.base.BaseActivity;
import io.dcloud.H52915761.base.BaseBean;
import io.dcloud.H52915761.common.ImageWatcherLoader;
import io.dcloud.H52915761.common.MessagePicturesLayout;
import io.dcloud.H52915761.core.JdWelfareCard.MoneyFormatter;
import io.dcloud.H52915761.common.OKLinearLayoutManager;
import io.dcloud.H52915761.core.circle.entity.AttentionEvent;
import io.dcloud.H52915761.core.circle.entity.CommentBean;
import io.dcloud.H52915761.core.circle.entity.SignDetailBean;
import io.dcloud.H52915761.network.ApiError;
import io.dcloud.H52915761.network.ApiFactory;
import io.dcloud.H52915761.network.BaseCallback;
import io.dcloud.H52915761.util.CommonUtils;
import io.dcloud.H52915761.util.KeyboardUtil;
import io.dcloud.H52915761.util.ToastUtil;
import io.dcloud.H52915761.widgets.LoadingDialog;
import io.dcloud.H52915761.widgets.SpaceItemDecoration;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import jp.wasabeef.glide.transformations.CropCircleTransformation;

import org.greenrobot.eventbus.EventBus;

/**
 * 打卡详情
 */

public class SignInDetailActivity extends BaseActivity {
    /**
     * View fields filled by ButterKnife.bind in onCreate; the binding's unbind sets them back to
     * null.
     */
    SuperTextView noticeTitle;
    ImageView itemSignHeader;
    TextView itemSignName;
    TextView itemSignDate;
    ImageButton toCareFans;
    ExpandableTextView itemSignContent;
    MessagePicturesLayout lPictures;
    TextView itemSignLocation;
    LinearLayout llSignAboutInfo;
    TextView tvZhuanfaCount;
    View vZhuangfa;
    TextView tvPinglunCount;
    View vPinglun;
    TextView tvZanCount;
    View vZan;
    RecyclerView rvSignList;
    EditText edtDiscussInput;
    LinearLayout llDiscuss;
    ImageView imgIssue;

    protected final String tag = SignInDetailActivity.class.getSimpleName();

    /**
     * One adapter per tab; all three share rvSignList, and only the one passed to setAdapter is
     * shown.
     */
    private BaseQuickAdapter<CommentBean, BaseViewHolder> zhuanfaAdapter;
    private BaseQuickAdapter<CommentBean, BaseViewHolder> commentAdapter;
    private BaseQuickAdapter<CommentBean, BaseViewHolder> praiseAdapter;
    private SignDetailBean signDetail;
    /**
     * Post id read from the Intent extra "Data"; when the extra is absent it stays empty and
     * onResume skips loading.
     */
    private String signId = "";
    /**
     * Backing lists for the three tabs; loadSignDetail clears and refills them in place and then
     * hands each to its adapter with setNewData.
     */
    private List<CommentBean> forwardList = new ArrayList<>();
    private List<CommentBean> commentList = new ArrayList<>();
    private List<CommentBean> likeList = new ArrayList<>();
    /**
     * Created in bindSignDetail only when the post has an imgs value; it stays null otherwise,
     * which onBackPressed checks.
     */
    private ImageWatcherHelper imageWatcher;
    /**
     * Passes a thumbnail tap on to imageWatcher; bindSignDetail registers this listener in the
     * same step that creates imageWatcher.
     */
    private MessagePicturesLayout.PictureClickListener pictureClickListener = new MessagePicturesLayout.PictureClickListener() {
        @Override
        public void onPictureClick(ImageView imageView, SparseArray<ImageView> preLoadList, List<Uri> imgUrl) {
            imageWatcher.show(imageView, preLoadList, imgUrl);
        }
    };
    /**
     * Sets the viewer's top offset in bindSignDetail: false uses the status-bar height, true uses
     * zero.
     */
    private boolean fullScreen = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sign_in_detail);
        // Binding must come before initView, which already uses noticeTitle, llSignAboutInfo and
        // rvSignList.
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        signId = getIntent().getExtras().getString("Data", "");
        noticeTitle.setLeftTvClickListener(new SuperTextView.OnLeftTvClickListener() {
            @Override
            public void onClickListener() {
                finish();
            }
        });

        llSignAboutInfo.setVisibility(View.GONE);

        // Comment rows show a round avatar, nickname, time and expandable text; a null nickname,
        // time or content shows as empty text.
        commentAdapter = new BaseQuickAdapter<CommentBean, BaseViewHolder>(R.layout.item_discuss, commentList) {
            @Override
            protected void convert(BaseViewHolder helper, CommentBean item) {
                String headImg = item == null ? "" : item.getHeadImage();
                //加载头像
                Glide.with(mContext)
                        .load(headImg)
                        .placeholder(R.mipmap.defaulthead)
                        .bitmapTransform(new CropCircleTransformation(mContext))
                        .crossFade()
                        .into((ImageView) helper.getView(R.id.item_sign_header));
                helper.setText(R.id.item_sign_name, item.getNickName() == null ? "" : item.getNickName());
                helper.setText(R.id.item_sign_date, item.getCreateTime() == null ? "" : item.getCreateTime());
                ((ExpandableTextView) helper.getView(R.id.item_sign_content)).setContent(
                        !TextUtils.isEmpty(item.getContent()) ? item.getContent() : "");
            }
        };
        // Like rows use item_praise and append a fixed phrase after the nickname; a null nickname
        // leaves only the phrase.
        praiseAdapter = new BaseQuickAdapter<CommentBean, BaseViewHolder>(R.layout.item_praise, likeList) {
            @Override
            protected void convert(BaseViewHolder helper, CommentBean item) {
                String headImg = item == null ? "" : item.getHeadImage();
                //加载头像
                Glide.with(mContext)
                        .load(headImg)
                        .placeholder(R.mipmap.defaulthead)
                        .bitmapTransform(new CropCircleTransformation(mContext))
                        .crossFade()
                        .into((ImageView) helper.getView(R.id.item_sign_header));
                String text = item.getNickName() == null ? "" : item.getNickName();
                helper.setText(R.id.item_sign_name, text + "以迅雷不及掩耳之势给了一个赞");
                String time = item.getCreateTime() != null ? (item.getCreateTime()) : "";
                helper.setText(R.id.item_sign_date, time);
            }
        };
        praiseAdapter.onAttachedToRecyclerView(rvSignList);
        // Forward rows share the item_praise layout with likes and differ only in the phrase
        // appended to the nickname.
        zhuanfaAdapter = new BaseQuickAdapter<CommentBean, BaseViewHolder>(R.layout.item_praise, likeList) {
            @Override
            protected void convert(BaseViewHolder helper, CommentBean item) {
                String headImg = item == null ? "" : item.getHeadImage();
                //加载头像
                Glide.with(mContext)
                        .load(headImg)
                        .placeholder(R.mipmap.defaulthead)
                        .bitmapTransform(new CropCircleTransformation(mContext))
                        .crossFade()
                        .into((ImageView) helper.getView(R.id.item_sign_header));
                String text = item.getNickName() == null ? "" : item.getNickName();
                helper.setText(R.id.item_sign_name, text + "毫不犹豫地转发了该条圈子打卡");
                String time = item.getCreateTime() != null ? (item.getCreateTime()) : "";
                helper.setText(R.id.item_sign_date, time);
            }
        };
        zhuanfaAdapter.onAttachedToRecyclerView(rvSignList);
        // With nested scrolling off, the list does not take part in nested scroll dispatch with
        // its parent.
        rvSignList.setNestedScrollingEnabled(false);
        rvSignList.setLayoutManager(new OKLinearLayoutManager(this));
        rvSignList.addItemDecoration(new SpaceItemDecoration(0, 1));
        // The comment tab is the one shown when the screen opens.
        rvSignList.setAdapter(commentAdapter);
    }

    /**
     * Click handler that the view binding wires to the follow button, the send icon and the three
     * tab rows.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_issue:
                //发布评论
                if (AppLike.isLogin(SignInDetailActivity.this)) {
                    // isFastClick filters repeated taps; the input is trimmed, and blank or
                    // whitespace-only text is never sent.
                    if (!CommonUtils.isFastClick() && !TextUtils.isEmpty(edtDiscussInput.getText().toString().trim())) {
                        publishComment(AppLike.merchantDistrictId, AppLike.loginBean.getId(), signId,
                                edtDiscussInput.getText().toString().trim());
                        // The send icon stays disabled until publishComment's callback re-enables
                        // it on success or error, which blocks further sends until then.
                        imgIssue.setEnabled(false);
                    }
                }
                break;
            // Each tab case shows its own underline, hides the other two, reloads the adapter from
            // its list and sets it on rvSignList; the input bar is visible only in the comment
            // tab.
            case R.id.ll_pinglun:
                vPinglun.setVisibility(View.VISIBLE);
                llDiscuss.setVisibility(View.VISIBLE);
                vZhuangfa.setVisibility(View.GONE);
                vZan.setVisibility(View.GONE);
                commentAdapter.setNewData(commentList);
                rvSignList.setAdapter(commentAdapter);
                break;
            case R.id.ll_zan:
                vZan.setVisibility(View.VISIBLE);
                vPinglun.setVisibility(View.GONE);
                vZhuangfa.setVisibility(View.GONE);
                llDiscuss.setVisibility(View.GONE);
                praiseAdapter.setNewData(likeList);
                rvSignList.setAdapter(praiseAdapter);
                break;
            case R.id.ll_zhuangfa:
                vZhuangfa.setVisibility(View.VISIBLE);
                vPinglun.setVisibility(View.GONE);
                vZan.setVisibility(View.GONE);
                llDiscuss.setVisibility(View.GONE);
                zhuanfaAdapter.setNewData(forwardList);
                rvSignList.setAdapter(zhuanfaAdapter);
                break;
            // bindSignDetail sets its own click listener on this button and replaces the binding's
            // listener, so this branch handles only taps made before the first detail load.
            case R.id.to_care_fans:
                //关注
                if (AppLike.isLogin(SignInDetailActivity.this) && signDetail != null) {
                    followUser(AppLike.merchantDistrictId, signDetail.getMemberId());
                }
                break;
        }
    }

    /**
     * 发布评论
     */
    private void publishComment(final String busdId, final String memberId,
                                final String weblogId, final String content) {
        LoadingDialog.show(this);
        // Request body for commentFriendPost; weblogId is the post id taken from signId.
        Map<String, Object> data = new HashMap<>();
        data.put("busdId", busdId);
        data.put("memberId", memberId);
        data.put("weblogId", weblogId);
        data.put("content", content);
        ApiFactory.mainApi().commentFriendPost(data).enqueue(new BaseCallback<BaseBean>() {
            @Override
            protected void onSuccess(BaseBean response) {
                imgIssue.setEnabled(true);
                if (AppLike.DEBUG)
                    Log.e(tag + "发布评论：", response.toString());
                // Code "0" means success; any other code shows the server's msg as a toast.
                if (response.getCode().equals("0")) {
                    // The new comment is built locally from the logged-in user's profile and the
                    // current time and appended at once; the next reload in onResume replaces the
                    // list with what the server returns.
                    CommentBean bean = new CommentBean();
                    bean.setHeadImage(AppLike.loginBean.getHeadImg());
                    bean.setNickName(AppLike.loginBean.getNickName());
                    bean.setMemberId(memberId);
                    bean.setContent(content);
                    bean.setCreateTime(CommonUtils.formatCurrentTime("yyyy-MM-dd HH:mm:ss"));
                    commentAdapter.addData(bean);
                    edtDiscussInput.setText("");
                    edtDiscussInput.clearFocus();
                    KeyboardUtil.hideKeyboard(edtDiscussInput);
                    // Scrolls to the last index, for example position 4 after a fifth comment is
                    // added.
                    rvSignList.scrollToPosition(commentAdapter.getData().size() - 1);
                } else {
                    ToastUtil.show(response.getMsg());
                }
            }

            @Override
            protected void handleError(ApiError apiError) {
                super.handleError(apiError);
                imgIssue.setEnabled(true);
                ToastUtil.show(apiError.getMessage());
            }
        });
    }

    /**
     * 关注用户
     */
    private void followUser(String whoId, String beWhoId) {
        LoadingDialog.show(this);
        ApiFactory.mainApi().followFriend(whoId, beWhoId).enqueue(new BaseCallback<BaseBean>() {
            @Override
            protected void onSuccess(BaseBean response) {
                if (AppLike.DEBUG)
                    Log.e(tag + "关注悦友", response.toString());
                if (response.getCode().equals("0")) {
                    ToastUtil.show("关注成功！");
                    // After success the button is marked selected and disabled, so it can't send a
                    // second follow from this branch.
                    toCareFans.setSelected(true);
                    toCareFans.setEnabled(false);
                } else {
                    ToastUtil.show(response.getMsg());
                }
            }

            @Override
            protected void handleError(ApiError apiError) {
                super.handleError(apiError);
                ToastUtil.show(apiError.getMessage());
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        //获取打卡详情
        if (!TextUtils.isEmpty(signId)) {
            loadSignDetail(signId);
        }
    }

    /**
     * 获取打卡详情
     */
    private void loadSignDetail(final String id) {
        LoadingDialog.show(this);
        ApiFactory.mainApi().getWeblogRecordInfo(id).enqueue(new BaseCallback<BaseBean<SignDetailBean>>() {
            @Override
            protected void onSuccess(BaseBean<SignDetailBean> response) {
                if (AppLike.DEBUG)
                    Log.e(tag + "获取打卡详情", response.toString());
                // A non-zero code or missing data leaves the screen unchanged and shows no toast.
                if (response.getCode().equals("0") && response.getData() != null) {
                    signDetail = response.getData();
                    bindSignDetail(response.getData());
                    // Each list is replaced only when its field is not null. A null field keeps
                    // the previous content. Each adapter is refreshed with its list here.
                    if (response.getData().getCommentList() != null) {
                        commentList.clear();
                        commentList.addAll(response.getData().getCommentList());
                        commentAdapter.setNewData(commentList);
                    }
                    if (response.getData().getForwardList() != null) {
                        forwardList.clear();
                        forwardList.addAll(response.getData().getForwardList());
                        zhuanfaAdapter.setNewData(forwardList);
                    }
                    if (response.getData().getLikeList() != null) {
                        likeList.clear();
                        likeList.addAll(response.getData().getLikeList());
                        praiseAdapter.setNewData(likeList);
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
     * 加载数据
     */
    private void bindSignDetail(final SignDetailBean data) {
        String headImg = data == null ? "" : data.getHeadImg();
        Glide.with(this)
                .load(headImg)
                .placeholder(R.mipmap.defaulthead)
                .bitmapTransform(new CropCircleTransformation(this))
                .crossFade()
                .into(itemSignHeader);
        // The follow button's selected state mirrors the attention flag.
        toCareFans.setSelected(data != null && data.attention);
        if (data.getImgs() != null) {
            // imgs is a JSON-like array string of quoted URLs
            String pics = data.getImgs();
            // Strips the first and last characters when a bracket is present, e.g.
            // ["a.jpg","b.jpg"] becomes "a.jpg","b.jpg"; removing the quotes and splitting on
            // commas then gives a.jpg and b.jpg.
            pics = pics.contains("[") || pics.contains("]") ?
                    pics.substring(1, pics.length() - 1) : pics;
            // An empty remainder, as from [], gives no pictures; text without a comma is taken as
            // a single URL.
            String[] split = pics.isEmpty() ? new String[0] : !pics.contains(",") ?
                    new String[]{pics.replace("\"", "")} : pics.replace("\"", "").split(",");

            lPictures.setCallback(pictureClickListener);
            // Both arguments are built from the same split array.
            lPictures.setPictures(toUriList(Arrays.asList(split)), toUriList(Arrays.asList(split)));
            // With fullScreen false, the viewer is offset by the status-bar height.
            int topOffset = fullScreen ? 0 : MoneyFormatter.getStatusBarHeight(this);
            imageWatcher = ImageWatcherHelper.with(this, new ImageWatcherLoader())
                    .setTranslucentStatus(topOffset); // 配置被点击ImageView瞬间的偏移量，用于对齐状态栏
        }
        itemSignName.setText((data.getNickName() != null && !TextUtils.isEmpty(data.getNickName())) ?
                data.getNickName() : "");
        itemSignLocation.setText(data.getMerchantName() == null ? "" : data.getMerchantName());
        itemSignContent.setContent(TextUtils.isEmpty(data.getContent()) ?
                "" : data.getContent());
        String time = !TextUtils.isEmpty(data.getCreatedTime()) ? (data.getCreatedTime()) : "";
        itemSignDate.setText(time);
        // A count is shown only when positive: shareNum 3 gives 转发3 and 0 gives plain 转发; comments
        // and likes follow the same rule.
        tvZhuanfaCount.setText(data.getShareNum() > 0 ? "转发" + data.getShareNum() : "转发");
        tvPinglunCount.setText(data.getCommentNum() > 0 ? "评论" + data.getCommentNum() : "评论");
        tvZanCount.setText(data.getLikeNum() > 0 ? "赞" + data.getLikeNum() : "赞");
        // data is the same object stored in signDetail, so the attention flag that followMember or
        // unfollowMember flips decides whether the next tap follows or unfollows.
        toCareFans.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (data != null) {
                    if (data.attention) {
                        unfollowMember(signDetail.getMemberId());
                    } else {
                        followMember(signDetail.getMemberId());
                    }
                }
            }
        });
    }

    /**
     * 关注会员
     */
    private void followMember(String wmindMemberId) {
        LoadingDialog.show(this);
        ApiFactory.mainApi().followFriend(AppLike.merchantDistrictId, wmindMemberId).enqueue(new BaseCallback<BaseBean>() {
            @Override
            protected void onSuccess(BaseBean response) {
                if (AppLike.DEBUG)
                    Log.e(tag + "关注悦友", response.toString());
                if (response.getCode().equals("0")) {
                    ToastUtil.show("关注成功！");
                    if (signDetail != null) {
                        // Flipping the flag makes the next tap on the follow button call
                        // unfollowMember instead.
                        signDetail.attention = true;
                        toCareFans.setSelected(true);
                    }
                    // The event carries the member id and the new follow state for any EventBus
                    // subscriber.
                    EventBus.getDefault().post(new AttentionEvent(signDetail.getMemberId(), true));
                } else {
                    ToastUtil.show(response.getMsg());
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
     * 取关用户
     */
    private void unfollowMember(String wmindMemberId) {
        LoadingDialog.show(this);
        ApiFactory.mainApi().unFollowFriend(AppLike.merchantDistrictId, wmindMemberId).enqueue(new BaseCallback<BaseBean>() {
            @Override
            protected void onSuccess(BaseBean response) {
                if (AppLike.DEBUG)
                    Log.e(tag + "取消关注：", response.toString());
                if (response.getCode().equals("0")) {
                    if (signDetail != null) {
                        // Clearing the flag makes the next tap call followMember again.
                        signDetail.attention = false;
                        toCareFans.setSelected(false);
                    }
                    EventBus.getDefault().post(new AttentionEvent(signDetail.getMemberId(), false));
                } else {
                    ToastUtil.show(response.getMsg());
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
     * Parses each string with Uri.parse and keeps the order; an empty input gives an empty list.
     */
    private List<Uri> toUriList(List<String> imgUrl) {
        List<Uri> uris = new ArrayList<>();
        for (String url : imgUrl) {
            uris.add(Uri.parse(url));
        }
        return uris;
    }

    @Override
    public void onBackPressed() {
        // imageWatcher is null when no imgs were bound, so back just finishes; otherwise the
        // watcher gets the press first, and the activity handles it only when the watcher does
        // not.
        if (imageWatcher == null) {
            finish();
        } else if (!imageWatcher.handleBackPressed()) {
            super.onBackPressed();
        }
    }
}
