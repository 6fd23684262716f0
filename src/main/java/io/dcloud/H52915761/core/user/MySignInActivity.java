/*
 * Shows the logged-in user's sign-in posts in a paged list that supports pull-to-refresh,
 * full-screen picture viewing and deleting a post. onResume and a pull-to-refresh both reset
 * paging to 1 and call loadFirstPage, which replaces the list. When a scroll settles at the
 * bottom, loadNextPage appends the next page. The page field is shared by all three paths: each
 * successful load that returns records increments it, so it always names the next page to request.
 * Deleting removes the row from signs and from the adapter at the same position, so both must stay
 * in step.
 */
package io.dcloud.H52915761.core.user;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.util.SparseArray;
import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.allen.library.SuperTextView;
import com.bumptech.glide.Glide;
import com.ctetin.expandabletextviewlibrary.ExpandableTextView;
import com.github.ielse.imagewatcher.ImageWatcherHelper;

import io.dcloud.H52915761.AppLike;
import io.dcloud.H52915761.R;
import io.dcloud.H52915761.base.BaseActivity;
import io.dcloud.H52915761.base.BaseBean;
import io.dcloud.H52915761.common.ImageWatcherLoader;
import io.dcloud.H52915761.common.MessagePicturesLayout;
import io.dcloud.H52915761.common.OKLinearLayoutManager;
import io.dcloud.H52915761.common.WeakHandler;
import io.dcloud.H52915761.common.adapter.ImageWatchAtapter;
import io.dcloud.H52915761.common.adapter.PictrueHolder;
import io.dcloud.H52915761.core.circle.SignInActivity;
import io.dcloud.H52915761.core.circle.entity.SignBean;
import io.dcloud.H52915761.core.circle.entity.SignPageBean;
import io.dcloud.H52915761.network.ApiError;
import io.dcloud.H52915761.network.ApiFactory;
import io.dcloud.H52915761.network.BaseCallback;
import io.dcloud.H52915761.util.ToastUtil;
import io.dcloud.H52915761.widgets.SpaceItemDecoration;
import io.dcloud.H52915761.widgets.LoadingDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import jp.wasabeef.glide.transformations.CropCircleTransformation;

/**
 * 我的签名activity
 */
public class MySignInActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener {

    /**
     * Log tag for the debug-only response dumps.
     */
    protected final String tag = MySignInActivity.class.getSimpleName();
    SuperTextView mySignTitle;
    RecyclerView rvSignIn;
    SwipeRefreshLayout swipeLayout;

    private ImageWatcherHelper imageWatcherHelper;
    private ImageWatchAtapter<SignBean, PictrueHolder> adapter;
    /**
     * Next page number to fetch. It starts at 1, is reset to 1 by onResume and by a refresh, and
     * only a successful load with records moves it forward.
     */
    private int page = 1;
    private int pageSize = 10;
    /**
     * Delay in milliseconds before a pull-to-refresh acts.
     */
    private final int refreshDelay = 500;
    /**
     * Backing list of loaded posts. Deletion indexes into it by adapter position.
     */
    private List<SignBean> signs = new ArrayList<>();
    /**
     * Runs the delayed refresh task posted from onRefresh.
     */
    private WeakHandler<MySignInActivity> handler = new WeakHandler<>(this);

    /**
     * Shared picture-tap handler. It passes the tapped view, its sibling views and all the row's
     * URIs to imageWatcherHelper, which setupViews creates before any row can be tapped.
     */
    private MessagePicturesLayout.PictureClickListener picturesListener
            = new MessagePicturesLayout.PictureClickListener() {
        @Override
        public void onPictureClick(ImageView imageView, SparseArray<ImageView> imageViews, List<Uri> mDatas) {
            imageWatcherHelper.show(imageView, imageViews, mDatas);
        }
    };


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_sign_in);
        // The fields used by setupViews are filled here, so this must run after setContentView and
        // before setupViews.
        ButterKnife.bind(this);

        setupViews();
    }

    private void setupViews() {

        // The left title text closes the screen. The right icon opens SignInActivity, and onResume
        // reloads the list when the user returns from it.
        mySignTitle.setLeftTvClickListener(new SuperTextView.OnLeftTvClickListener() {
            @Override
            public void onClickListener() {
                finish();
            }
        });

        mySignTitle.setRightImageViewClickListener(new SuperTextView.OnRightImageViewClickListener() {
            @Override
            public void onClickListener(ImageView imageView) {
                startActivity(new Intent(MySignInActivity.this, SignInActivity.class));
            }
        });

        swipeLayout.setColorSchemeResources(android.R.color.holo_blue_bright,
                android.R.color.holo_green_light,
                android.R.color.holo_orange_light,
                android.R.color.holo_red_light);
        swipeLayout.setOnRefreshListener(this);


        // Binds one post per row: round avatar, pictures, name, merchant, expandable content, date
        // and a delete button.
        adapter = new ImageWatchAtapter<SignBean, PictrueHolder>(R.layout.item_signin, signs) {
            @Override
            protected void convert(final PictrueHolder holder, final SignBean item) {
                // A null avatar URL is replaced before it is handed to Glide, and the placeholder
                // image covers a missing avatar.
                String headUrl = item.getHeadImg() == null ? "" : item.getHeadImg();
                Glide.with(context).load(headUrl).placeholder(R.mipmap.defaulthead)
                        .bitmapTransform(new CropCircleTransformation(context))
                        .crossFade().into((ImageView) holder.getView(R.id.item_sign_header));

                // A non-null image string is trimmed and split into URL strings, and each becomes
                // a Uri. When getImgs is null, the layout still gets empty lists so a reused row
                // drops the pictures of its previous post.
                if (item.getImgs() != null) {
                    String imgUrl = item.getImgs();
                    if (imgUrl.contains("") || imgUrl.contains("")) {
                        imgUrl = imgUrl.substring(1, imgUrl.length() - 1);
                    }
                    imgUrl = imgUrl.replace("", "");
                    String[] url;
                    if (imgUrl.contains("")) {
                        url = imgUrl.split("");
                    } else {
                        url = new String[]{imgUrl};
                    }
                    holder.setPicturesCallback(R.id.l_pictures, picturesListener);
                    holder.setPictures(R.id.l_pictures, toUriList(Arrays.asList(url)),
                            toUriList(Arrays.asList(url)));
                } else {
                    holder.setPictures(R.id.l_pictures, new ArrayList<Uri>(), new ArrayList<Uri>());
                }

                // Name rule: a null nickname shows blank and an empty nickname falls back to the
                // mobile number. For example, a nickname of "" with mobile 13800000000 shows
                // 13800000000.
                holder.setTextChained(R.id.item_sign_name, item.getNickName() == null ? "" :
                        (TextUtils.isEmpty(item.getNickName()) ? item.getMobile() : item.getNickName()));

                holder.setTextChained(R.id.item_sign_location, item.getMerchantName());
                ExpandableTextView expandableTextView = (ExpandableTextView) holder.getView(R.id.item_sign_content);
                expandableTextView.setContent(TextUtils.isEmpty(item.getContent()) ? "" : item.getContent());
                holder.setTextChained(R.id.item_sign_date,
                        TextUtils.isEmpty(item.getCreatedTime()) ? "" : item.getCreatedTime());


                // On this list of the user's own posts, the follow and extra-info views are hidden
                // and the delete button is shown.
                holder.setVisible(R.id.to_care_fans, false);
                holder.setVisible(R.id.item_sign_to_delete, true);
                holder.setVisible(R.id.ll_sign_about_info, false);
                holder.setClickListenerChained(R.id.item_sign_to_delete, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The position is read when the row is clicked, not when it is bound, so
                        // it takes into account rows removed since binding.
                        deleteSign(item.getId(), holder.getAdapterPosition());
                    }
                });

            }

        };

        adapter.setPictureCallback(picturesListener);
        imageWatcherHelper = ImageWatcherHelper.with(this, new ImageWatcherLoader());
        rvSignIn.setLayoutManager(new OKLinearLayoutManager(this));
        rvSignIn.setAdapter(adapter);
        //粗糙的实现间隔
        rvSignIn.addItemDecoration(new SpaceItemDecoration(0, 1));
        rvSignIn.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Fires only once a scroll has come to rest and the list cannot move further down.
                // It therefore also fires after any fling that ends at the bottom, and every such
                // stop sends a new request for the current page.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    if (!rvSignIn.canScrollVertically(1)) {
                        loadNextPage(AppLike.merchantDistrictId, page,
                                pageSize, AppLike.loginBean.getId());
                    }
                }
            }
        });

    }

    /**
     * Parses each string with Uri.parse, keeping the order and the count of the input.
     */
    private List<Uri> toUriList(List<String> urls) {
        List<Uri> list = new ArrayList<>();
        for (String url : urls) {
            list.add(Uri.parse(url));
        }
        return list;
    }

    /**
     * Removes a post on the server. On a passing response code it removes the same index from
     * signs, then tells the adapter that row was removed, so the list data and the shown rows stay
     * aligned.
     */
    private void deleteSign(String signId, int selectedPosition) {

        ApiFactory.mainApi().deleteWeblog(signId).enqueue(new BaseCallback<BaseBean>() {
            @Override
            protected void onSuccess(BaseBean data) {
               if (AppLike.DEBUG){
                   Log.e(tag+"",data.toString());
               }
                // Nothing changes locally unless the response code check passes.
                if (data.getCode().equals("")){
                    signs.remove(selectedPosition);
                    ToastUtil.show("");
                    adapter.notifyItemRemoved(selectedPosition);
                }
            }

            @Override
            protected void handleError(ApiError error) {
                // The base class handles the error first, then the message is shown to the user.
                super.handleError(error);
                ToastUtil.show(error.getMessage());
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Paging restarts on every resume, including the first show and the return from
        // SignInActivity, so a new post appears at the top.
        page = 1;
        loadFirstPage(AppLike.merchantDistrictId, page, pageSize, AppLike.loginBean.getId());
    }

    /**
     * The page parameter shadows the field. The field is advanced explicitly through
     * MySignInActivity.this. For example, after onResume it requests page 1, and on success the
     * field becomes 2.
     */
    private void loadFirstPage(String merchantId, int page, int pageSize, String userId) {
        LoadingDialog.show(this);
        ApiFactory.mainApi().getWeblogRecords(merchantId, page, pageSize, userId)
                .enqueue(new BaseCallback<BaseBean<SignPageBean>>() {
                    @Override
                    protected void onSuccess(BaseBean<SignPageBean> data) {
                        if (AppLike.DEBUG) {
                            Log.e(tag + "", data.toString());
                        }
                        if (data.getCode().equals("")) {
                            if (data.getData() != null && data.getData().getRecords() != null) {
                                // The list is cleared and refilled, not appended to, so a reload
                                // never duplicates rows. A null data or records value leaves the
                                // old rows and page unchanged.
                                signs.clear();
                                signs.addAll(data.getData().getRecords());
                                adapter.setItems(signs);
                                ++MySignInActivity.this.page;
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
     * Same request as loadFirstPage, but it appends. For example, with page at 3 and 10 records
     * returned, rows are added and page becomes 4.
     */
    private void loadNextPage(String merchantId, int page, int pageSize, String userId) {
        LoadingDialog.show(this);
        ApiFactory.mainApi().getWeblogRecords(merchantId, page, pageSize, userId)
                .enqueue(new BaseCallback<BaseBean<SignPageBean>>() {
                    @Override
                    protected void onSuccess(BaseBean<SignPageBean> data) {
                        if (AppLike.DEBUG) {
                            Log.e(tag + "", data.toString());
                        }
                        if (data.getCode().equals("")) {
                            if (data.getData() != null && data.getData().getRecords() != null) {
                                // An empty page shows a toast and does not advance page, so the
                                // next stop at the bottom asks for the same page again.
                                if (data.getData().getRecords().isEmpty()) {
                                    ToastUtil.show("");
                                    return;
                                }
                                signs.addAll(data.getData().getRecords());
                                adapter.appendItems(data.getData().getRecords());
                                ++MySignInActivity.this.page;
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
     * After refreshDelay ms, it reloads only if the spinner is still showing. If the spinner was
     * stopped in the meantime, the posted task does nothing.
     */
    @Override
    public void onRefresh() {
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (swipeLayout.isRefreshing()) {
                    swipeLayout.setRefreshing(false);
                    page = 1;
                    loadFirstPage(AppLike.merchantDistrictId, page, pageSize, AppLike.loginBean.getId());
                }
            }
        }, refreshDelay);
    }
}
