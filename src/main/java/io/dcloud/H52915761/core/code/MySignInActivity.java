/*
 * Lists the current user's sign-in posts with pull-to-refresh, paging at the bottom of the list,
 * picture preview and a delete action on each row. The page field is the cursor shared by all
 * loads: onResume and onRefresh reset it to 1 and call loadSigns, which replaces signList, while
 * scrolling to the end calls loadMoreSigns, which appends, and each load that adds records
 * advances it by one. signList is also the adapter's item list, so removals and appends made in
 * the network callbacks are what the RecyclerView shows. Picture taps go from each row through
 * picturesListener to the ImageWatcherHelper.
 */
package io.dcloud.H52915761.core.code;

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
import io.dcloud.H52915761.widgets.LoadingDialog;
import io.dcloud.H52915761.widgets.SpaceItemDecoration;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import jp.wasabeef.glide.transformations.CropCircleTransformation;

public class MySignInActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener {

    protected final String tag = MySignInActivity.class.getSimpleName();
    /**
     * Next page number to fetch. Example: onResume sets it to 1, a successful first load makes it
     * 2, so the first bottom scroll requests page 2 and on success sets it to 3.
     */
    private int page = 1;
    private int pageSize = 10;
    /**
     * Delay in milliseconds between a pull-to-refresh gesture and the actual reload.
     */
    private final int refreshDelay = 500;

    SuperTextView mySignTitle;
    RecyclerView rvSignIn;
    SwipeRefreshLayout swipeLayout;

    /**
     * The same list instance is handed to the adapter below, so edits made here change the rows
     * shown once the adapter is notified.
     */
    private List<SignBean> signList = new ArrayList<>();
    private WeakHandler<MySignInActivity> handler = new WeakHandler<>(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_sign_in);
        ButterKnife.bind(this);
        initViews();
    }

    private ImageWatchAtapter<SignBean, PictrueHolder> adapter;
    private ImageWatcherHelper imageWatcher;

    private void initViews() {

        mySignTitle.setLeftTvClickListener(new SuperTextView.OnLeftTvClickListener() {
            @Override
            public void onClickListener() {
                finish();
            }
        });

        // The right icon opens SignInActivity; on return, onResume reloads page 1, so the list
        // reflects whatever was posted there.
        mySignTitle.setRightImageViewClickListener(new SuperTextView.OnRightImageViewClickListener() {
            @Override
            public void onClickListener(ImageView rightImageView) {
                startActivity(new Intent(MySignInActivity.this, SignInActivity.class));
            }
        });

        swipeLayout.setColorSchemeResources(android.R.color.holo_blue_bright,
                android.R.color.holo_green_light,
                android.R.color.holo_orange_light,
                android.R.color.holo_red_light);
        swipeLayout.setOnRefreshListener(this);

        // convert fills one row from a SignBean each time the adapter binds it. Since RecyclerView
        // reuses holders, every view is set on each call, including an empty picture list when
        // there are no images.
        adapter = new ImageWatchAtapter<SignBean, PictrueHolder>(R.layout.item_signin, signList) {
            @Override
            protected void convert(final PictrueHolder holder, final SignBean bean) {

                // A null avatar URL is replaced by an empty string before it is passed to Glide.
                String signUserIcon = bean.getHeadImg() == null ? "" : bean.getHeadImg();

                Glide.with(context).load(signUserIcon)
                        .placeholder(R.mipmap.defaulthead)
                        .bitmapTransform(new CropCircleTransformation(context))
                        .crossFade().into((ImageView) holder.getView(R.id.item_sign_header));

                //多张图片显示
                if (bean.getImgs() != null) {
                    String imgs = bean.getImgs();
                    String str;
                    // imgs is read as a list string. Example: ["a.jpg","b.jpg"] loses its first
                    // and last characters, then its quotes, giving a.jpg,b.jpg, which splits into
                    // two entries; [] leaves an empty string and so no pictures. Whenever either
                    // bracket appears, the first and last characters are dropped.
                    if (imgs.contains("[") || imgs.contains("]")) {
                        str = imgs.substring(1, imgs.length() - 1);
                    } else {
                        str = imgs;
                    }
                    str = str.replace("\"", "");
                    String[] imgsStr;
                    if (str.contains(",")) {
                        imgsStr = str.split(",");
                    } else if (str.isEmpty()) {
                        imgsStr = new String[0];
                    } else {
                        // Without a comma the whole string is one entry.
                        imgsStr = new String[]{str};
                    }

                    // Every row gets the same listener, so a tap on any picture reaches
                    // picturesListener with that row's image views and URIs.
                    holder.setPicturesCallback(R.id.l_pictures, MySignInActivity.this.picturesListener);
                    // Both arguments come from the same strings but from separate parseUris calls,
                    // so they are two lists with equal content.
                    holder.setPictures(R.id.l_pictures, parseUris(Arrays.asList(imgsStr)),
                            parseUris(Arrays.asList(imgsStr)));
                } else {
                    // Rows without images still get empty lists so a reused holder does not keep
                    // showing another post's pictures.
                    holder.setPictures(R.id.l_pictures, new ArrayList<Uri>(), new ArrayList<Uri>());
                }

                String signUserName;
                // A null nickname gives an empty name, an empty nickname falls back to the mobile
                // number, and otherwise the nickname is shown.
                if (bean.getNickName() == null) {
                    signUserName = "";
                } else if (TextUtils.isEmpty(bean.getNickName())) {
                    signUserName = bean.getMobile();
                } else {
                    signUserName = bean.getNickName();
                }

                holder.setTextChained(R.id.item_sign_name, signUserName);
                holder.setTextChained(R.id.item_sign_location, bean.getMerchantName());

                ExpandableTextView tvContent = (ExpandableTextView) holder.getView(R.id.item_sign_content);
                String content = TextUtils.isEmpty(bean.getContent()) ? "" : bean.getContent();
                tvContent.setContent(content);

                holder.setTextChained(R.id.item_sign_date,
                        TextUtils.isEmpty(bean.getCreatedTime()) ? "" : bean.getCreatedTime());
                // In every row of this screen the to_care_fans and ll_sign_about_info views are
                // hidden and the delete view is shown.
                holder.setVisible(R.id.to_care_fans, false);
                holder.setVisible(R.id.item_sign_to_delete, true);
                holder.setVisible(R.id.ll_sign_about_info, false);

                holder.setClickListenerChained(R.id.item_sign_to_delete, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The position is read at click time rather than at bind time, but
                        // deleteSign finds the row again by id, so the id decides which item is
                        // removed.
                        deleteSign(bean.getId(), holder.getAdapterPosition());
                    }
                }); // 删除打卡

            }
        };
        adapter.setPictureCallback(MySignInActivity.this.picturesListener);
        imageWatcher = ImageWatcherHelper.with(this, new ImageWatcherLoader());
        rvSignIn.setLayoutManager(new OKLinearLayoutManager(this));
        rvSignIn.setAdapter(adapter);
        rvSignIn.addItemDecoration(new SpaceItemDecoration(0, 1));
        rvSignIn.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Runs when scrolling stops and the list cannot move further down, so the last row
                // is in view; the current page value is passed in and the success callback
                // advances it.
                if (newState == RecyclerView.SCROLL_STATE_IDLE && !rvSignIn.canScrollVertically(1)) {
                    //加载更多
                    loadMoreSigns(AppLike.merchantDistrictId, page, pageSize, AppLike.loginBean.getId());
                }

            }
        });

    }

    /**
     * Converts each string with Uri.parse in input order; an empty input list yields an empty
     * list.
     */
    private List<Uri> parseUris(List<String> data) {
        List<Uri> uris = new ArrayList<>();
        for (String item : data) {
            Uri uri = Uri.parse(item);
            uris.add(uri);
        }
        return uris;
    }

    private void deleteSign(final String signId, final int position) {
        //删除打卡
        ApiFactory.mainApi().deleteWeblog(signId).enqueue(new BaseCallback<BaseBean>() {
            @Override
            protected void onSuccess(BaseBean data) {
                if (AppLike.DEBUG) {
                    Log.e(tag + "删除打卡：", data.toString());
                }

                // Only code "0" counts as success; any other code leaves the list unchanged
                // without a message.
                if (data.getCode().equals("0")) {

                    // The row is found by id in signList when the response arrives, since rows may
                    // have moved or been removed while the request was in flight; -1 means it is
                    // no longer there.
                    int index = -1;
                    for (int i = 0; i < signList.size(); i++) {
                        if (TextUtils.equals(signId, signList.get(i).getId())) {
                            index = i;
                            break;
                        }
                    }
                    ToastUtil.show("删除成功！");
                    // notifyItemRemoved with the found index keeps the RecyclerView in step with
                    // signList, which the adapter shares.
                    if (index >= 0) {
                        signList.remove(index);
                        adapter.notifyItemRemoved(index);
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
    protected void onResume() {
        super.onResume();
        // Each return to the screen restarts paging from the first page, and loadSigns replaces
        // the list.
        page = 1;
        //加载所有打卡
        loadSigns(AppLike.merchantDistrictId, page, pageSize, AppLike.loginBean.getId());
    }


    /**
     * 加载所有打卡
     */
    private void loadSigns(String communityId, int page, int pageSize, String userId) {
        LoadingDialog.show(this);
        ApiFactory.mainApi().getWeblogRecords(communityId, page, pageSize, userId)
                .enqueue(new BaseCallback<BaseBean<SignPageBean>>() {
                    @Override
                    protected void onSuccess(BaseBean<SignPageBean> data) {

                        if (AppLike.DEBUG) {
                            Log.e(tag + "首次获取打卡列表：", data.toString());
                        }

                        if (data.getCode().equals("0")) {
                            if (data.getData() != null && data.getData().getRecords() != null) {

                                // Clearing and refilling signList drops earlier pages; setItems is
                                // then passed the same list the adapter already holds.
                                signList.clear();
                                signList.addAll(data.getData().getRecords());
                                adapter.setItems(signList);
                                // The class qualifier is needed because the parameter page shadows
                                // the field; this advances the shared cursor, not the argument.
                                MySignInActivity.this.page++;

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
     * 加载更多打卡列表
     */
    private void loadMoreSigns(String communityId, int page, int pageSize, String userId) {
        LoadingDialog.show(this);
        ApiFactory.mainApi().getWeblogRecords(communityId, page, pageSize, userId)
                .enqueue(new BaseCallback<BaseBean<SignPageBean>>() {
                    @Override
                    protected void onSuccess(BaseBean<SignPageBean> data) {

                        if (AppLike.DEBUG) {
                            Log.e(tag + "加载更多打卡列表：", data.toString());
                        }

                        if (data.getCode().equals("0")) {
                            if (data.getData() != null && data.getData().getRecords() != null) {
                                // An empty page leaves the cursor unchanged, so the next bottom
                                // scroll requests the same page again.
                                if (!data.getData().getRecords().isEmpty()) {
                                    // The adapter's items are signList itself: appendItems adds
                                    // the records to it.
                                    adapter.appendItems(data.getData().getRecords());
                                    MySignInActivity.this.page++;
                                } else {
                                    ToastUtil.show("没有更多的数据了");
                                }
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
    public void onRefresh() {
        // The reload waits refreshDelay ms and then runs only if the spinner is still showing; it
        // stops the spinner and reloads from page 1.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (swipeLayout.isRefreshing()) {
                    swipeLayout.setRefreshing(false);
                    page = 1;
                    loadSigns(AppLike.merchantDistrictId, page, pageSize, AppLike.loginBean.getId());
                }
            }
        }, refreshDelay);
    }

    /**
     * Field initializers run before onCreate, so this listener already exists when initViews hands
     * it to the adapter and the rows, even though it is declared further down.
     */
    private MessagePicturesLayout.PictureClickListener picturesListener = new MessagePicturesLayout.PictureClickListener() {

        @Override
        public void onPictureClick(ImageView imageView, SparseArray<ImageView> imageList, List<Uri> uris) {
            // imageWatcher is set in initViews, which runs in onCreate before any row can be
            // tapped.
            imageWatcher.show(imageView, imageList, uris);
        }

    };

}
