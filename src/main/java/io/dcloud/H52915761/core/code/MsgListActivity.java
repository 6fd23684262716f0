/*
 * Lists the user's conversations and shows a one-line preview of the first system message returned
 * above them. onCreate binds the views and builds the adapter over the shared items list. Each
 * onResume then sends two separate requests: one fills the system-message banner, the other
 * replaces items with the dialogue list. Tapping the banner opens SysMsgListActivity, and tapping
 * a conversation opens ChatActivity with the sender's id and nickname.
 */
package io.dcloud.H52915761.core.code;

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
import io.dcloud.H52915761.core.user.SysMsgListActivity;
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

    protected final String tag = MsgListActivity.class.getSimpleName();

    SuperTextView msgListTitle;
    TextView tvSysMsg;
    LinearLayout llSysMsg;
    RecyclerView rvMsg;

    /**
     * Created in setupViews. loadUserMessages uses it, so setupViews must run before any response
     * arrives.
     */
    private BaseItemDraggableAdapter<ItemUserMsgBean, BaseViewHolder> adapter;
    /**
     * Backing list the adapter shares. loadUserMessages clears and refills it, so the list shows
     * only the latest response.
     */
    private List<ItemUserMsgBean> items = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_msg_list);
        ButterKnife.bind(this);
        setupViews();
    }

    private void setupViews() {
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

        // Inflates item_msg for each row, and convert hands every row to bindItem.
        adapter = new BaseItemDraggableAdapter<ItemUserMsgBean, BaseViewHolder>(R.layout.item_msg, items) {
            @Override
            protected void convert(BaseViewHolder viewHolder, ItemUserMsgBean itemFriendBean) {
                bindItem(viewHolder, itemFriendBean);
            }

            protected void bindItem(BaseViewHolder holder, final ItemUserMsgBean item) {
                String url = TextUtils.isEmpty(item.getHeadImg()) ? "" : item.getHeadImg();
                // Cancelling any pending load on the recycled ImageView keeps an image requested
                // for an earlier row from landing in this one.
                Glide.clear((ImageView) holder.getView(R.id.item_msg_cover));
                Glide.with(mContext)
                        .load(url)
                        .placeholder(R.mipmap.defaulthead)
                        .crossFade()
                        .bitmapTransform(new CropCircleTransformation(mContext))
                        .into((ImageView) holder.getView(R.id.item_msg_cover));
                // The badge shows only for a positive count. A count of 3 shows "3"; 0 or less
                // hides the badge.
                if (item.getUnreadCount() > 0) {
                    holder.setVisible(R.id.item_msg_count, true);
                    holder.setText(R.id.item_msg_count, item.getUnreadCount() + "");
                } else {
                    holder.setVisible(R.id.item_msg_count, false);
                }

                // Null or empty values become "" so that a recycled row always overwrites the text
                // left from its previous item.
                holder.setText(R.id.item_msg_name, TextUtils.isEmpty(item.getNickName()) ? "" : item.getNickName());
                holder.setText(R.id.item_msg_time, TextUtils.isEmpty(item.getCreatedTime()) ? "" : item.getCreatedTime());
                holder.setText(R.id.item_msg_content, TextUtils.isEmpty(item.getMessage()) ? "" : item.getMessage());

                // The listener is set again on each bind, so a tap always opens the item this row
                // is showing now.
                holder.setOnClickListener(R.id.ll_item_msg, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The chat screen gets the sender id under the key "Data" and the nickname
                        // under "Name".
                        startActivity(new Intent(MsgListActivity.this, ChatActivity.class)
                                .putExtra("Data", item.getFromId())
                                .putExtra("Name", item.getNickName()));
                    }
                });
            }
        };
        rvMsg.setLayoutManager(new OKLinearLayoutManager(this));
        rvMsg.setAdapter(adapter);
        rvMsg.addItemDecoration(new SpaceItemDecoration(0, 5));
        // Inflating with a null parent drops the layout params, so they are set here to make the
        // empty view fill the list area. It shows whenever the adapter has no items.
        View emptyView = getLayoutInflater().inflate(R.layout.rv_msg_empty, null);
        emptyView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.FILL_PARENT));
        adapter.setEmptyView(emptyView);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Both requests run on every resume. Page 1 with size 5 is requested, but only the first
        // record is used.
        loadSysMessages(1, 5);//查询系统消息
        loadUserMessages();//查询用户消息
    }

    /**
     * 查询系统消息
     */
    private void loadSysMessages(int page, int size) {
        LoadingDialog.show(this);
        ApiFactory.mainApi().getSysMsg(page, size).enqueue(new BaseCallback<BaseBean<SysMsgPageBean>>() {
            @Override
            protected void onSuccess(BaseBean<SysMsgPageBean> data) {
                if (AppLike.DEBUG)
                    Log.e(tag + "获取系统消息：", data.toString());
                if (data.getCode().equals("0")) {
                    // The banner shows only when at least one record came back. Otherwise it is
                    // hidden, which also removes an earlier preview that is now stale.
                    if (data.getData() != null && data.getData().getRecords() != null && !data.getData().getRecords().isEmpty()) {
                        llSysMsg.setVisibility(View.VISIBLE);
                        // Only the record at index 0 is previewed. System types "3" and "4" get
                        // fixed congratulation texts, and any other type shows the record's own
                        // content. A non-"0" code changes nothing and shows no toast.
                        if (data.getData().getRecords().get(0).getSystemType().equals("3")) {
                            tvSysMsg.setText("恭喜您收到一个五星好赞");
                        } else if (data.getData().getRecords().get(0).getSystemType().equals("4")) {
                            tvSysMsg.setText("恭喜您收获了一个小粉丝的关注");
                        } else {
                            tvSysMsg.setText(data.getData().getRecords().get(0).getContent());
                        }
                    } else {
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
     * 查询用户消息
     */
    private void loadUserMessages() {
        LoadingDialog.show(this);
        ApiFactory.mainApi().getDialogueList().enqueue(new BaseCallback<BaseBean<UserMsgPageBean>>() {
            @Override
            protected void onSuccess(BaseBean<UserMsgPageBean> data) {
                if (AppLike.DEBUG)
                    Log.e(tag + "获取用户消息：", data.toString());
                if (data.getCode().equals("0")) {
                    if (data.getData() != null && data.getData().getContents() != null) {
                        // Clearing and then adding replaces the list instead of appending to it.
                        // If the contents are null, the previous list stays on screen.
                        items.clear();
                        items.addAll(data.getData().getContents());
                        adapter.setNewData(items);
                        //判断是否可以加载更多
                        if (data.getData().getContents().isEmpty()) {
                            adapter.loadMoreEnd();
                        } else {
                            adapter.loadMoreComplete();
                        }
                    }
                } else {
                    // Unlike the system-message request, a non-"0" code here shows the server's
                    // message as a toast.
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
}
