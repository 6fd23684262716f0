/*
 * Shows a scrolling list of check-in posts for one source filter, with pull-to-refresh, paging
 * when the list reaches its end, likes, follows, sharing to WeChat and a full-screen image viewer.
 * getData and onRefresh reset page to 1 and call loadFirstPage, which replaces the content of
 * signList; scrolling to the end calls loadMore, which appends, and each successful non-empty page
 * advances page. signList is the same list the adapter renders, so follow, unfollow and
 * AttentionEvent handling change its items in place and then ask the adapter to rebind every row.
 * Each network call first shows LoadingDialog, and a failed request toasts the error message.
 */
package io.dcloud.H52915761.core.circle;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;
import android.widget.ImageButton;
import android.widget.ImageView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.ctetin.expandabletextviewlibrary.ExpandableTextView;
import com.github.ielse.imagewatcher.ImageWatcherHelper;
import com.github.library.BaseViewHolder;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.umeng.socialize.shareboard.SnsPlatform;
import com.umeng.socialize.utils.ShareBoardlistener;

import io.dcloud.H52915761.AppLike;
import io.dcloud.H52915761.R;
import io.dcloud.H52915761.base.BaseBean;
import io.dcloud.H52915761.base.BaseFragment;
import io.dcloud.H52915761.common.MessagePicturesLayout;
import io.dcloud.H52915761.common.OKLinearLayoutManager;
import io.dcloud.H52915761.common.ShareListener;
import io.dcloud.H52915761.common.ImageWatcherLoader;
import io.dcloud.H52915761.common.WeakHandler;
import io.dcloud.H52915761.common.adapter.ImageWatchAtapter;
import io.dcloud.H52915761.common.adapter.PictrueHolder;
import io.dcloud.H52915761.core.circle.entity.AttentionEvent;
import io.dcloud.H52915761.core.circle.entity.SignBean;
import io.dcloud.H52915761.core.circle.entity.SignPageBean;
import io.dcloud.H52915761.network.ApiError;
import io.dcloud.H52915761.network.ApiFactory;
import io.dcloud.H52915761.network.BaseCallback;
import io.dcloud.H52915761.util.PhoneUtils;
import io.dcloud.H52915761.util.ToastUtil;
import io.dcloud.H52915761.widgets.SpaceItemDecoration;
import io.dcloud.H52915761.widgets.LoadingDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import jp.wasabeef.glide.transformations.CropCircleTransformation;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Describs:   圈子打卡
 */

public class FrgCircleSignIn extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener {
    /**
     * Prefix for every Log call here, including those inside the inner callbacks.
     */
    protected final String logTag = FrgCircleSignIn.class.getSimpleName();
    /**
     * Milliseconds onRefresh waits before it checks the spinner and reloads.
     */
    final private int refreshDelay = 500;
    SwipeRefreshLayout swipeLayout;
    RecyclerView rvSignIn;
    private ImageWatchAtapter<SignBean, PictrueHolder> adapter;
    private String dataSource = "";
    /**
     * page is the next page number to request: 1 before the first load, 2 after it succeeds, then
     * one more after each non-empty loadMore; pageSize is sent as the page length on every
     * request.
     */
    private int page = 1, pageSize = 15;
    /**
     * Static, so it is shared by all instances and each setupViews call replaces it; both the
     * avatar click and pictureClickListener open images through it.
     */
    public static ImageWatcherHelper iwHelper;
    private WeakHandler<FrgCircleSignIn> handler;
    /**
     * Backing list for the adapter, made once in the constructor and never reassigned, so loads
     * and follow changes must edit it in place.
     */
    private List<SignBean> signList;

    /**
     * The system makes the fragment again with this, and hands back its arguments.
     */
    public FrgCircleSignIn() {
        this("");
    }

    /**
     * source is sent unchanged as the list filter on every request this fragment makes. It is kept
     * in the arguments, so a fragment the system makes again keeps it.
     */
    public FrgCircleSignIn(String source) {
        // These run in the constructor, before onCreate, so signList already exists when
        // setupViews hands it to the adapter.
        handler = new WeakHandler<>(this);
        signList = new ArrayList<>();
        dataSource = source;
        Log.e(logTag + "数据来源：", source);
        Bundle arguments = new Bundle();
        arguments.putString("source", source);
        setArguments(arguments);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Drops the support library's saved child-fragment state before super.onCreate reads it,
        // so no child fragments are restored from the bundle; it must stay ahead of the super
        // call.
        if (savedInstanceState != null)
            savedInstanceState.remove("android:support:fragments");
        super.onCreate(savedInstanceState);
        // The constructor always sets an arguments bundle, so getArguments is not null here.
        dataSource = getArguments().getString("source");
        // Registering here and unregistering in onDestroy keeps onEvent receiving follow changes
        // for the fragment's whole life, even while its view is gone.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Holds the binding from ButterKnife.bind; its unbind sets swipeLayout and rvSignIn back to
     * null.
     */
    Unbinder unbinder;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.frg_circle_signin, container, false);
        // Binding must come before setupViews, which uses swipeLayout and rvSignIn. The first page
        // is loaded by BaseFragment's getData once the page shows.
        unbinder = ButterKnife.bind(this, rootView);
        setupViews();
        return rootView;
    }

    private void setupViews() {
        swipeLayout.setColorSchemeResources(android.R.color.holo_blue_bright, android.R.color.holo_green_light,
                android.R.color.holo_orange_light, android.R.color.holo_red_light);
        // The fragment itself is the refresh listener, so a pull-down calls onRefresh.
        swipeLayout.setOnRefreshListener(this);
        // convert runs each time a row is bound or rebound, so every listener below is made anew
        // and captures that row's bean and holder.
        adapter = new ImageWatchAtapter<SignBean, PictrueHolder>(R.layout.item_signin, signList) {
            @Override
            protected void convert(final PictrueHolder holder, final SignBean bean) {

                // A missing avatar becomes the empty string, so neither the image load nor the
                // avatar viewer below receives null.
                String head = bean.getHeadImg() == null ? "" : bean.getHeadImg();
                //头像
                Glide.with(getActivity())
                        .load(head)
                        .placeholder(R.mipmap.defaulthead)
                        .bitmapTransform(new CropCircleTransformation(context))
                        .crossFade()
                        .into((ImageView) holder.getView(R.id.item_sign_header));
                //图片
                if (bean.getImgs() != null) {
                    // imgs may be a bracketed list of quoted strings; this turns it into plain
                    // entries. Example: ["a.jpg","b.jpg"] loses its outer brackets, then its
                    // quotes, giving a.jpg,b.jpg, which the comma split makes two entries; [] ends
                    // as the empty string and so as a zero-length array.
                    String image = bean.getImgs();
                    if (image.contains("[") || image.contains("]")) {
                        image = image.substring(1, image.length() - 1);
                    }
                    image = image.replace("\"", "");
                    String[] s;
                    if (image.contains(",")) {
                        s = image.split(",");
                    } else if (image.isEmpty()) {
                        s = new String[0];
                    } else {
                        s = new String[]{image};
                    }
                    // The holder forwards taps on these pictures to pictureClickListener, which
                    // opens the shared viewer.
                    holder.setPicturesCallback(R.id.l_pictures, pictureClickListener);
                    // The strings are parsed twice so each argument gets its own list object.
                    holder.setPictures(R.id.l_pictures, parseUris(Arrays.asList(s)), parseUris(Arrays.asList(s))); // 显示图片
                } else {
                    // Rows are recycled, so a post without images must still clear pictures left
                    // by an earlier binding.
                    holder.setPictures(R.id.l_pictures, new ArrayList<Uri>(), new ArrayList<Uri>());
                }
                //用户名
                holder.setTextChained(R.id.item_sign_name, bean.getNickName() != null && !TextUtils.isEmpty(bean.getNickName()) ? bean.getNickName() : PhoneUtils.maskPhone(bean.getMobile()));
                //门店名称
                holder.setTextChained(R.id.item_sign_location, bean.getMerchantName());
                //正文
                ((ExpandableTextView) holder.getView(R.id.item_sign_content)).setContent(TextUtils.isEmpty(bean.getContent()) ? "" : bean.getContent());
                //日期
                holder.setTextChained(R.id.item_sign_date, TextUtils.isEmpty(bean.getCreatedTime()) ? "" : bean.getCreatedTime());
                //转发数目
                holder.setTextChained(R.id.tv_zhuanfa, bean.getShareNum() > 0 ? bean.getShareNum() + "" : "转发");
                //评论数目
                holder.setTextChained(R.id.tv_pinglun, bean.getCommentNum() > 0 ? bean.getCommentNum() + "" : "评论");
                //点赞数目
                holder.setTextChained(R.id.tv_praise, bean.getLikeNum() > 0 ? bean.getLikeNum() + "" : "点赞");
                //是否点了赞
                holder.setCheckedChained(R.id.tv_praise, bean.isLiked());
                /** 是否已关注*/
                ImageButton ivFansTag = (ImageButton) holder.getView(R.id.to_care_fans);
                // The selected state marks a followed author; both branches are needed because
                // recycled rows reuse the button.
                if (bean.isAttention()) {
                    ivFansTag.setSelected(true);
                } else {
                    ivFansTag.setSelected(false);
                }

                // Copied into a final local so the click listener below can use it.
                final String url = head;
                holder.setClickListenerChained(R.id.item_sign_header, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        List<String> list = new ArrayList<>();
                        list.add(url);
                        SparseArray<ImageView> array = new SparseArray<ImageView>();
                        ImageView imageView = (ImageView) v;
                        array.put(0, imageView);
                        // Opens the viewer on the single avatar, with the tapped view stored at
                        // index 0 to match the one-entry list.
                        iwHelper.show(imageView, array, parseUris(list));
                    }
                });
                /*点赞*/
                holder.setClickListenerChained(R.id.tv_praise, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Likes, shares, comments and follows act only when AppLike.isLogin
                        // returns true for the activity.
                        if (AppLike.isLogin(getActivity())) {
                            // The holder is passed because togglePraise reads and flips this row's
                            // like view on success.
                            togglePraise(AppLike.merchantDistrictId, bean, holder);
                        }
                    }
                });
                /*转发*/
                holder.setClickListenerChained(R.id.tv_zhuanfa, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (AppLike.isLogin(getActivity())) {
                            // The board offers only WeChat chat and Moments; the actual share is
                            // built after the user picks one.
                            new ShareAction(getActivity()).setDisplayList(SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE)
                                    .setShareboardclickCallback(new ShareBoardlistener() {
                                        @Override
                                        public void onclick(SnsPlatform snsPlatform, SHARE_MEDIA share_media) {
                                            UMWeb web = new UMWeb("https://fir.im/800d");
                                            // Title is the post text when not null, otherwise the
                                            // nickname when non-empty, otherwise the masked mobile
                                            // plus the fixed suffix; the suffix joins only that
                                            // last choice, since + binds tighter than ?:.
                                            web.setTitle(
                                                    bean.getContent() != null ?
                                                            bean.getContent()
                                                            : bean.getNickName() != null && !TextUtils.isEmpty(bean.getNickName()) ?
                                                            bean.getNickName()
                                                            : PhoneUtils.maskPhone(bean.getMobile()) + "分享了一条打卡内容"
                                            );//标题

                                            // Uses the same bracket and quote stripping as convert
                                            // and takes the first entry as the thumbnail; with no
                                            // imgs the app logo is used.
                                            if (bean.getImgs() != null) {
                                                String image = bean.getImgs();
                                                if (image.contains("[") || image.contains("]")) {
                                                    image = image.substring(1, image.length() - 1);
                                                }
                                                image = image.replace("\"", "");
                                                String[] s;
                                                if (image.contains(",")) {
                                                    s = image.split(",");
                                                } else {
                                                    s = new String[]{image};
                                                }
                                                web.setThumb(new UMImage(getActivity(), Arrays.asList(s).get(0)));
                                            } else {
                                                web.setThumb(new UMImage(getActivity(), R.mipmap.icon_logo)); //缩略图
                                            }
                                            // The description follows the title's fallback but
                                            // skips the post text.
                                            web.setDescription(
                                                    bean.getNickName() != null && !TextUtils.isEmpty(bean.getNickName()) ?
                                                            bean.getNickName()
                                                            : PhoneUtils.maskPhone(bean.getMobile()) + "分享了一条打卡内容"
                                            );//描述
                                            // A second ShareAction sends the page to the platform
                                            // chosen on the board and reports the result to a
                                            // fresh shareListener.
                                            new ShareAction(getActivity()).withMedia(web).setPlatform(share_media).setCallback(shareListener()).share();
                                        }
                                    }).open();
                        }
                    }
                });

                /*评论*/
                holder.setClickListenerChained(R.id.tv_pinglun, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (AppLike.isLogin(getActivity())) {
                            // Opens the detail page with the post id under the Data extra.
                            startActivity(new Intent(getActivity(), SignInDetailActivity.class).putExtra("Data", bean.getId()));
                        }
                    }
                });

                /*关注粉丝*/
                holder.setClickListenerChained(R.id.to_care_fans, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (AppLike.isLogin(getActivity())) {
                            // Follow state is read from the bean, so the choice matches what the
                            // last bind showed.
                            if (bean.isAttention()) {
                                // No holder is needed because unfollowUser rebinds every row after
                                // updating signList.
                                unfollowUser(AppLike.merchantDistrictId, bean.getMemberId());
                            } else {
                                followUser(AppLike.merchantDistrictId, bean.getMemberId(), holder);
                            }
                        }
                    }
                });
            }
        };
        // Set on the adapter as well as on each row's holder in convert.
        adapter.setPictureCallback(pictureClickListener);

        // 查看大图
        iwHelper = ImageWatcherHelper.with(getActivity(), new ImageWatcherLoader())
                .setTranslucentStatus(0);
        rvSignIn.setLayoutManager(new OKLinearLayoutManager(getActivity()));
        rvSignIn.setAdapter(adapter);
        rvSignIn.addItemDecoration(new SpaceItemDecoration(0, 1));
        // Loading starts when scrolling stops and the list cannot move further down, which also
        // holds whenever all rows fit on screen; it requests the current value of page.
        rvSignIn.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // 滑到底部时加载下一页
                if (newState == RecyclerView.SCROLL_STATE_IDLE
                        && !rvSignIn.canScrollVertically(1)) {
                    loadMore(AppLike.merchantDistrictId, page, pageSize, dataSource);
                }
            }
        });
    }

    /**
     * Shows a toast only for the two WeChat platforms offered on the share board. Made at share
     * time: a field initializer would hand ShareListener the null getActivity() of a new fragment.
     */
    private UMShareListener shareListener() {
        return new ShareListener(getActivity()) {
            @Override
            public void onResult(SHARE_MEDIA media) {
                if (media == SHARE_MEDIA.WEIXIN || media == SHARE_MEDIA.WEIXIN_CIRCLE) {
                    ToastUtil.show(media + " 分享成功啦");
                    Log.e(logTag, "分享成功啦");
                }
            }
        };
    }

    /**
     * Turns each string into a Uri with Uri.parse, keeping order and count; an empty list gives an
     * empty list, and no string is checked.
     */
    private List<Uri> parseUris(List<String> list) {
        List<Uri> urls = new ArrayList<>();
        Uri uri = null;
        for (String item : list) {
            uri = Uri.parse(item);
            urls.add(uri);
        }
        return urls;
    }


    /**
     * Created with the fragment, before setupViews, but it only reads iwHelper at tap time, by
     * which point setupViews has set it.
     */
    private MessagePicturesLayout.PictureClickListener pictureClickListener = new MessagePicturesLayout.PictureClickListener() {
        @Override
        public void onPictureClick(ImageView imageView, SparseArray<ImageView> mImageArray, List<Uri> mImageList) {
            iwHelper.show(imageView, mImageArray, mImageList);
        }
    };

    /**
     * The same request is sent whether liking or unliking; the direction is taken from the like
     * view's checked state once the server answers with code 0.
     */
    private void togglePraise(String distrctId, final SignBean bean, final BaseViewHolder holder) {
        LoadingDialog.show(getActivity());
        ApiFactory.mainApi()
                .likeWebLog(distrctId, bean.getId())
                .enqueue(new BaseCallback<BaseBean>() {
                    @Override
                    protected void onSuccess(BaseBean data) {
                        if (AppLike.DEBUG) {
                            Log.e(FrgCircleSignIn.this.logTag + "打卡点赞：", data.toString());
                        }
                        // Any other code leaves the bean and the view unchanged and shows the
                        // server's message.
                        if (data.getCode().equals("0")) {

                            // The checked state was set from bean.isLiked in convert. Example:
                            // likeNum 1 and checked gives 0, the fixed label and unchecked;
                            // likeNum 0 and unchecked gives 1 and checked.
                            if (((CheckedTextView) holder.getView(R.id.tv_praise)).isChecked()) {
                                //点赞数减一
                                bean.setLikeNum(bean.getLikeNum() - 1);
                                // The bean is updated along with the view so a later rebind shows
                                // the same count.
                                holder.setText(R.id.tv_praise, bean.getLikeNum() > 0 ? bean.getLikeNum() + "" : "点赞");
                                bean.setLiked(false);
                                //点赞+1按钮样式改变
                                holder.setChecked(R.id.tv_praise, false);
                            } else {
                                //点赞数加一
                                bean.setLikeNum(bean.getLikeNum() + 1);
                                holder.setText(R.id.tv_praise, bean.getLikeNum() > 0 ? bean.getLikeNum() + "" : "点赞");
                                bean.setLiked(true);
                                //点赞+1按钮样式改变
                                holder.setChecked(R.id.tv_praise, true);
                            }
                        } else {
                            ToastUtil.show(data.getMsg());
                        }
                    }

                    @Override
                    protected void handleError(ApiError error) {
                        // super keeps the base callback's error handling; the toast adds the
                        // message on top.
                        super.handleError(error);
                        ToastUtil.show(error.getMessage());
                    }
                });
    }

    /**
     * 关注悦友
     */
    private void followUser(String disctId, final String memberId, final BaseViewHolder holder) {
        // On code 0 every post by memberId is marked followed, since one author may have several
        // posts in the list.
        LoadingDialog.show(getActivity());
        ApiFactory.mainApi()
                .followFriend(disctId, memberId)
                .enqueue(new BaseCallback<BaseBean>() {
                    @Override
                    protected void onSuccess(BaseBean data) {
                        if (AppLike.DEBUG) {
                            Log.e(FrgCircleSignIn.this.logTag + "关注悦友", data.toString());
                        }
                        if (data.getCode().equals("0")) {
                            ToastUtil.show("关注成功！");
                            for (SignBean item : signList) {
                                if (TextUtils.equals(item.getMemberId(), memberId)) {
                                    item.setAttention(true);
                                }
                            }
                            // notifyDataSetChanged then rebinds all rows, where convert sets each
                            // follow button's selected state from the updated beans.
                            holder.setChecked(R.id.to_care_fans, true);
                            adapter.notifyDataSetChanged();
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
     * 取消关注
     */
    private void unfollowUser(String distrctId, final String memberId) {
        // Mirrors followUser without a holder or success toast: on code 0 every post by memberId
        // is marked not followed and all rows rebind.
        LoadingDialog.show(getActivity());
        ApiFactory.mainApi()
                .unFollowFriend(distrctId, memberId)
                .enqueue(new BaseCallback<BaseBean>() {
                    @Override
                    protected void onSuccess(BaseBean data) {
                        if (AppLike.DEBUG) {
                            Log.e(FrgCircleSignIn.this.logTag + "取消关注：", data.toString());
                        }
                        if (data.getCode().equals("0")) {
                            for (SignBean item : signList) {
                                if (TextUtils.equals(item.getMemberId(), memberId)) {
                                    item.setAttention(false);
                                }
                            }
                            adapter.notifyDataSetChanged();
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
     * 打卡接口
     */
    private void loadFirstPage(String distrctId, int pageNo, int size, String dataSource) {
        // On code 0 with a non-null record list, replaces signList's content and advances page;
        // any other code or null data changes nothing and shows no message.
        LoadingDialog.show(getActivity());
        ApiFactory.mainApi()
                .getWeblogRecords(distrctId, pageNo, size, dataSource)
                .enqueue(new BaseCallback<BaseBean<SignPageBean>>() {

                    @Override
                    protected void onSuccess(BaseBean<SignPageBean> data) {
                        if (AppLike.DEBUG) {
                            Log.e(FrgCircleSignIn.this.logTag + "首次获取打卡列表：", data.toString());
                        }
                        if (data.getCode().equals("0")) {
                            if (data.getData() != null && data.getData().getRecords() != null) {
                                // Cleared and refilled rather than replaced, since the adapter and
                                // the follow handlers all hold this same list.
                                signList.clear();
                                signList.addAll(data.getData().getRecords());
                                adapter.setItems(signList);
                                // Starting from getData or onRefresh, page goes from 1 to 2, so
                                // the next loadMore requests page 2.
                                ++page;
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
     * 打卡的分页接口
     */
    private void loadMore(String distrctId, int pageNo, int size, String dataSource) {
        // Fetches page pageNo with the same filter and appends it. Example: with pageSize 15 and
        // page 2, fifteen returned records are appended and page becomes 3.
        LoadingDialog.show(getActivity());
        ApiFactory.mainApi()
                .getWeblogRecords(distrctId, pageNo, size, dataSource)
                .enqueue(new BaseCallback<BaseBean<SignPageBean>>() {

                    @Override
                    protected void onSuccess(BaseBean<SignPageBean> data) {
                        if (AppLike.DEBUG) {
                            Log.e(FrgCircleSignIn.this.logTag + "加载更多打卡列表：", data.toString());
                        }
                        if (data.getCode().equals("0")) {
                            if (data.getData() != null && data.getData().getRecords() != null) {
                                // An empty page shows the no-more-data toast and leaves page
                                // unchanged, so the next scroll to the end requests the same page
                                // again.
                                if (data.getData().getRecords().isEmpty()) {
                                    ToastUtil.show("没有更多的数据了");
                                    return;
                                }
                                // The adapter's items are signList itself, the list that follow,
                                // unfollow and onEvent scan: appendItems adds the records to it.
                                adapter.appendItems(data.getData().getRecords());
                                ++page;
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

    @Override
    public void getData() {
        // BaseFragment calls this to load the first page; resetting page makes a repeat call start
        // from page 1 again.
        page = 1; //初始化分页参数
        loadFirstPage(AppLike.merchantDistrictId, page, pageSize, dataSource);
    }

    @Override
    public void onRefresh() {
        // The reload waits refreshDelay, 500 ms, and runs only if the spinner is still showing;
        // the spinner is stopped before the request is sent, not when it finishes.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (swipeLayout.isRefreshing()) {
                    swipeLayout.setRefreshing(false);
                    page = 1; //初始化分页参数
                    loadFirstPage(AppLike.merchantDistrictId, page, pageSize, dataSource);
                }
            }
        }, refreshDelay);
    }

    /**
     * 接收关注的状态设置
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(AttentionEvent event) {
        // ThreadMode.MAIN delivers this on the main thread, where signList and the adapter are
        // also changed.
        if (event == null)
            return;
        try {
            // Every post whose memberId equals event.memberId takes the event's follow state,
            // others keep theirs, and then all rows rebind.
            if (event.attention) {
                for (SignBean item : signList) {
                    if (TextUtils.equals(item.getMemberId(), event.memberId)) {
                        item.setAttention(true);
                    }
                }
                adapter.notifyDataSetChanged();
            } else {
                for (SignBean item : signList) {
                    if (TextUtils.equals(item.getMemberId(), event.memberId)) {
                        item.setAttention(false);
                    }
                }
                adapter.notifyDataSetChanged();
            }
        } catch (Exception e) {
        }
    }
}
