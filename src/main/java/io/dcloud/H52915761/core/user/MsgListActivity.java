/*
 * Lists the user's chat conversations above a one-line preview of the newest system message.
 * onCreate binds the views and builds the RecyclerView adapter over the shared items list.
 * onResume then fetches the first page of system messages and the conversation list, so both
 * refresh whenever the screen returns. The conversation callback refills items in place, and each
 * row's delete action removes entries from that same list. Tapping a row opens ChatActivity;
 * tapping the system message bar opens SysMsgListActivity.
 */
package io.dcloud.H52915761.core.user;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.allen.library.SuperTextView;
import com.bumptech.glide.Glide;
import com.github.library.BaseItemDraggableAdapter;
import com.github.library.BaseViewHolder;

import io.dcloud.H52915761.AppLike;
import io.dcloud.H52915761.R;
import io.dcloud.H52915761.base.BaseActivity;
import io.dcloud.H52915761.base.BaseBean;
import io.dcloud.H52915761.common.OKLinearLayoutManager;
import io.dcloud.H52915761.core.friend.ChatActivity;
import io.dcloud.H52915761.core.user.entity.ItemUserMsgBean;
import io.dcloud.H52915761.core.user.entity.SysMsgPageBean;
import io.dcloud.H52915761.core.user.entity.UserMsgPageBean;
import io.dcloud.H52915761.network.ApiError;
import io.dcloud.H52915761.network.ApiFactory;
import io.dcloud.H52915761.network.BaseCallback;
import io.dcloud.H52915761.util.ToastUtil;
import io.dcloud.H52915761.widgets.SpaceItemDecoration;
import io.dcloud.H52915761.widgets.LoadingDialog;

import java.util.ArrayList;
import java.util.List;

import jp.wasabeef.glide.transformations.CropCircleTransformation;

public class MsgListActivity extends BaseActivity {
    protected final String logTag = MsgListActivity.class.getSimpleName();
    SuperTextView msgListTitle;
    TextView tvSysMsg;
    LinearLayout llSysMsg;
    RecyclerView rvMsg;

    /**
     * The adapter is created over items. The load callback refills that list and the delete action
     * removes from it, so both act on the same list the adapter shows.
     */
    private BaseItemDraggableAdapter<ItemUserMsgBean, BaseViewHolder> adapter;
    private List<ItemUserMsgBean> items = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_msg_list);
        ButterKnife.bind(this);
        initViews();
    }

    private void initViews() {
        msgListTitle.setLeftTvClickListener(new SuperTextView.OnLeftTvClickListener() {
            @Override
            public void onClickListener() {
                finish();
            }
        });
        llSysMsg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(MsgListActivity.this, SysMsgListActivity.class));
            }
        });

        adapter = new BaseItemDraggableAdapter<ItemUserMsgBean, BaseViewHolder>(R.layout.item_msg, items) {
            @Override
            protected void convert(BaseViewHolder holder, ItemUserMsgBean item) {
                String url = TextUtils.isEmpty(item.getHeadImg()) ? "" : item.getHeadImg();
                // Clears any pending load on the recycled avatar view first, so an earlier row's
                // image request cannot land in this row.
                Glide.clear((ImageView) holder.getView(R.id.item_msg_cover));
                Glide.with(mContext)
                        .load(url)
                        .placeholder(R.mipmap.defaulthead)
                        .crossFade()
                        .bitmapTransform(new CropCircleTransformation(mContext))
                        .into((ImageView) holder.getView(R.id.item_msg_cover));
                // The badge shows only for a positive count, e.g. 3 shows "3"; zero or a negative
                // count hides it.
                if (item.getUnreadCount() > 0) {
                    holder.setVisible(R.id.item_msg_count, true);
                    holder.setText(R.id.item_msg_count, item.getUnreadCount() + "");
                } else {
                    holder.setVisible(R.id.item_msg_count, false);
                }
                holder.setText(R.id.item_msg_name, TextUtils.isEmpty(item.getNickName()) ? "" : item.getNickName());
                holder.setText(R.id.item_msg_time, TextUtils.isEmpty(item.getCreatedTime()) ? "" : item.getCreatedTime());
                holder.setText(R.id.item_msg_content, TextUtils.isEmpty(item.getMessage()) ? "" : item.getMessage());
                // Listeners are set again on every bind, so each one captures the item currently
                // shown in this row.
                holder.setOnClickListener(R.id.ll_item_msg, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The extra "Data" carries the sender id and "Name" carries the nickname.
                        startActivity(new Intent(MsgListActivity.this, ChatActivity.class).putExtra("Data", item.getFromId()).putExtra("Name", item.getNickName()));
                    }
                });
                holder.setOnClickListener(R.id.right_delete, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The position is read at click time rather than bind time, because rows
                        // may have shifted since. NO_POSITION means the holder is not currently
                        // tied to a row, so nothing is removed.
                        int position = holder.getAdapterPosition();
                        if (position == RecyclerView.NO_POSITION) {
                            return;
                        }
                        // Removes the entry from the local list only; the next onResume reload
                        // replaces items with the server's list again.
                        items.remove(position);
                        adapter.notifyDataSetChanged();
                    }
                });
            }
        };
        rvMsg.setLayoutManager(new OKLinearLayoutManager(this));
        rvMsg.setAdapter(adapter);
        SpaceItemDecoration itemDecoration = new SpaceItemDecoration(0, 5);
        rvMsg.addItemDecoration(itemDecoration);
        // Inflating with a null parent gives the view no layout params, so MATCH_PARENT is set
        // explicitly before the adapter uses it as the empty-list view.
        View emptyView = getLayoutInflater().inflate(R.layout.rv_msg_empty, null);
        emptyView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        adapter.setEmptyView(emptyView);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Requests page 1 with five records, but only the first record feeds the preview.
        loadSysMsg(1, 5);
        loadUserMsgs();
    }

    /**
     * 获取系统消息列表
     */
    private void loadSysMsg(int current, int size) {
        LoadingDialog.show(this);
        ApiFactory.mainApi()
                .getSysMsg(current, size)
                .enqueue(new BaseCallback<BaseBean<SysMsgPageBean>>() {

                    @Override
                    protected void onSuccess(BaseBean<SysMsgPageBean> baseBeans) {
                        if (AppLike.DEBUG) {
                            Log.e(logTag + "获取系统消息：", baseBeans.toString());
                        }
                        // A code other than "0" leaves the bar as it was and shows nothing, unlike
                        // loadUserMsgs, which toasts the server message.
                        if (baseBeans.getCode().equals("0")) {
                            if (baseBeans.getData() != null && baseBeans.getData().getRecords() != null && !baseBeans.getData().getRecords().isEmpty()) {
                                llSysMsg.setVisibility(View.VISIBLE);
                                // System types "3" and "4" show fixed texts; any other type shows
                                // the first record's own content.
                                if (baseBeans.getData().getRecords().get(0).getSystemType().equals("3")) {
                                    tvSysMsg.setText("恭喜您收到一个五星好赞");
                                } else if (baseBeans.getData().getRecords().get(0).getSystemType().equals("4")) {
                                    tvSysMsg.setText("恭喜您收获了一个小粉丝的关注");
                                } else {
                                    tvSysMsg.setText(baseBeans.getData().getRecords().get(0).getContent());
                                }
                            } else {
                                // Missing data or an empty record list hides the bar.
                                llSysMsg.setVisibility(View.GONE);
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
     * 获取用户消息列表
     */
    private void loadUserMsgs() {
        LoadingDialog.show(this);
        ApiFactory.mainApi()
                .getDialogueList()
                .enqueue(new BaseCallback<BaseBean<UserMsgPageBean>>() {

                    @Override
                    protected void onSuccess(BaseBean<UserMsgPageBean> baseBeans) {
                        if (AppLike.DEBUG) {
                            Log.e(logTag + "获取用户消息：", baseBeans.toString());
                        }
                        if (baseBeans.getCode().equals("0")) {
                            // If data or contents is null, items keeps the previous conversations.
                            if (baseBeans.getData() != null && baseBeans.getData().getContents() != null) {
                                // Clears and refills instead of assigning a new list, because the
                                // adapter and the delete handler both reference this same list.
                                items.clear();
                                items.addAll(baseBeans.getData().getContents());
                                adapter.setNewData(items);
                                // An empty page ends load-more; otherwise the current load-more is
                                // marked complete.
                                if (baseBeans.getData().getContents().isEmpty()) {
                                    adapter.loadMoreEnd();
                                } else {
                                    adapter.loadMoreComplete();
                                }
                            }
                        } else {
                            ToastUtil.show(baseBeans.getMsg());
                        }
                    }

                    @Override
                    protected void handleError(ApiError error) {
                        super.handleError(error);
                        ToastUtil.show(error.getMessage());
                    }
                });
    }
}
