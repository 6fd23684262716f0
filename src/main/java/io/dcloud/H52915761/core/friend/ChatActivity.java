/*
 * Shows a one-to-one chat with the user whose id and name arrive as the intent extras "Data" and
 * "Name". onCreate fills the view fields with ButterKnife.bind, then initView sets up the title, a
 * two-type message list and the send button. Each onResume reloads the first page of history from
 * the server and replaces the list. A send posts the text, and on success the activity appends a
 * local outgoing item instead of reloading. LoadingDialog.show is called at the start of each
 * request.
 */
package io.dcloud.H52915761.core.friend;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.allen.library.SuperTextView;
import com.bumptech.glide.Glide;
import com.github.library.BaseViewHolder;
import com.github.library.entity.MultiItemEntity;

import io.dcloud.H52915761.AppLike;
import io.dcloud.H52915761.R;
import io.dcloud.H52915761.base.BaseActivity;
import io.dcloud.H52915761.base.BaseBean;
import io.dcloud.H52915761.common.OKLinearLayoutManager;
import io.dcloud.H52915761.core.friend.adapter.MultiItemAdapter;
import io.dcloud.H52915761.core.friend.entity.ChatRecordPageBean;
import io.dcloud.H52915761.core.friend.entity.MultiChatItem;
import io.dcloud.H52915761.network.ApiError;
import io.dcloud.H52915761.network.ApiFactory;
import io.dcloud.H52915761.network.BaseCallback;
import io.dcloud.H52915761.util.CommonUtils;
import io.dcloud.H52915761.util.KeyboardUtil;
import io.dcloud.H52915761.util.ToastUtil;
import io.dcloud.H52915761.widgets.LoadingDialog;
import io.dcloud.H52915761.widgets.SpaceItemDecoration;

import java.util.ArrayList;
import java.util.List;

import jp.wasabeef.glide.transformations.CropCircleTransformation;

public class ChatActivity extends BaseActivity {
    protected final String tag = ChatActivity.class.getSimpleName();

    /**
     * Page number for history requests; it is reset to 1 on each resume and goes up by one after
     * every successful load.
     */
    private int pageIndex = 1;
    /**
     * Records asked for per page; a reply with fewer records than this is treated as the last
     * page.
     */
    private int pageSize = 15;

    /**
     * Empty by default; an empty targetId makes the send button do nothing.
     */
    private String targetId = "";
    private String targetName = "";

    /**
     * Backing list handed to the adapter when it is built; each history response clears and
     * refills it.
     */
    private List<MultiChatItem> messages = new ArrayList<>();

    private MultiItemAdapter<MultiChatItem> adapter;

    SuperTextView chatTitle;
    RecyclerView rvChat;
    EditText chatInput;
    Button chatSendMsg;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chat_acitivity);
        // Must come after setContentView so the views exist, and before initView, which uses the
        // bound fields.
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        // Expects the launching intent to carry extras; keys that are absent fall back to empty
        // strings.
        targetId = getIntent().getExtras().getString("Data", "");
        targetName = getIntent().getExtras().getString("Name", "");

        chatTitle.setLeftTvClickListener(new SuperTextView.OnLeftTvClickListener() {
            @Override
            public void onClickListener() {
                finish();
            }
        });
        chatTitle.setCenterString(!TextUtils.isEmpty(targetName) ? targetName : "");


        // Raw MultiItemAdapter type. Both convert overloads cast the item to MultiChatItem and
        // share bindChatItem, whichever path the library calls.
        adapter = new MultiItemAdapter(messages) {
            @Override
            protected void convertItem(BaseViewHolder holder, MultiItemEntity item) {
                bindChatItem(holder, (MultiChatItem) item);
            }

            @Override
            protected void convert(BaseViewHolder helper, Object item) {
                bindChatItem(helper, (MultiChatItem) item);
            }

            protected void bindChatItem(BaseViewHolder helper, MultiChatItem item) {
                // View type 1 is an outgoing message that shows the user's own avatar from the
                // login bean. Type 2 is an incoming message that shows the sender's avatar from
                // the item. initItemTypes maps these types to layouts; a row of any other type is
                // left unbound.
                switch (helper.getItemViewType()) {
                    case 1:
                        helper.setText(R.id.send_content, item.getContent());
                        // The timestamp is hidden when the item has no creation time, so a
                        // recycled row does not keep an earlier message's time.
                        if (null != item.getCreatedTime()) {
                            helper.setVisible(R.id.timestamp, true);
                            helper.setText(R.id.timestamp, item.getCreatedTime());
                        } else
                            helper.setVisible(R.id.timestamp, false);

                        // Falls back to an empty string when the logged-in user has no avatar; the
                        // default head image is the placeholder.
                        String image_in = "";
                        if (null != AppLike.loginBean.getHeadImg())
                            image_in = AppLike.loginBean.getHeadImg();
                        Glide.with(mContext).load(image_in).placeholder(R.mipmap.defaulthead)
                                .bitmapTransform(new CropCircleTransformation(mContext)).crossFade()
                                .into((ImageView) helper.getView(R.id.send_head));
                        break;
                    case 2:
                        helper.setText(R.id.from_content, item.getContent());
                        if (null != item.getCreatedTime()) {
                            helper.setVisible(R.id.timestamp, true);
                            helper.setText(R.id.timestamp, item.getCreatedTime());
                        } else
                            helper.setVisible(R.id.timestamp, false);

                        String image_out = "";
                        if (null != item.getFromImg())
                            image_out = item.getFromImg();
                        Glide.with(mContext).load(image_out).placeholder(R.mipmap.defaulthead)
                                .bitmapTransform(new CropCircleTransformation(mContext)).crossFade()
                                .into((ImageView) helper.getView(R.id.from_head));
                        break;
                }
            }

            @Override
            protected void initItemTypes() {
                addItemType(1, R.layout.multiple_send);
                addItemType(2, R.layout.multiple_from);
            }
        };
        rvChat.setLayoutManager(new OKLinearLayoutManager(this));
        rvChat.setHasFixedSize(true);
        rvChat.setAdapter(adapter);
        ((SimpleItemAnimator) rvChat.getItemAnimator()).setSupportsChangeAnimations(false);
        rvChat.addItemDecoration(new SpaceItemDecoration(0, 10));

        chatSendMsg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Trimmed first, so input that is only whitespace counts as empty and is not sent.
                // The success callback later empties this same builder.
                StringBuilder msg = new StringBuilder(chatInput.getText().toString().trim());
                // Nothing is sent on a too-fast repeat click, on empty text, or when no target id
                // was passed in.
                if (CommonUtils.isFastClick()
                        || TextUtils.isEmpty(msg)
                        || TextUtils.isEmpty(targetId)) return;

                sendMessage(targetId, msg);
                // The button is disabled while the request is in flight and is re-enabled in
                // onSuccess or handleError.
                chatSendMsg.setEnabled(false);
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Every resume restarts at page 1, so coming back to the screen reloads the whole first
        // page of history.
        pageIndex = 1;
        loadChatRecords(targetId, pageIndex, pageSize);
    }

    /**
     * 获取聊天记录
     *
     * @param fromUserId 对方id
     * @param current    页码
     * @param size       每页条数
     */
    private void loadChatRecords(String fromUserId, int current, int size) {
        LoadingDialog.show(this);
        ApiFactory.mainApi().getDialogueMessages(fromUserId, current, size).enqueue(new BaseCallback<BaseBean<ChatRecordPageBean>>() {
            @Override
            protected void onSuccess(BaseBean<ChatRecordPageBean> response) {
                if (AppLike.DEBUG)
                    Log.e(tag + "获取聊天记录：", response.toString());
                // Only code "0" counts as success. Other codes, or a null page or record list,
                // leave the current list as it was.
                if (response.getCode().equals("0")) {
                    if (null != response.getData() &&
                            null != response.getData().getRecords()) {
                        messages.clear();
                        messages.addAll(response.getData().getRecords());

                        // The adapter takes the response's own record list as its data, while
                        // messages holds a copy of the same records.
                        adapter.setNewData(response.getData().getRecords());
                        pageIndex++;
                        // Example: with size 15, a reply of 9 records ends load-more, while
                        // exactly 15 records leaves more loading possible.
                        if (response.getData().getRecords().size() < size)
                            adapter.loadMoreEnd();
                        else
                            adapter.loadMoreComplete();
                        // Scrolls to the last item so the newest message is in view.
                        rvChat.scrollToPosition(adapter.getData().size() - 1);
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
     * 发送消息
     */
    private void sendMessage(String userId, StringBuilder message) {
        LoadingDialog.show(this);
        ApiFactory.mainApi().replyMessage(userId, message.toString()).enqueue(new BaseCallback<BaseBean>() {
            @Override
            protected void onSuccess(BaseBean response) {
                // Re-enabled before the code check, so the button comes back on both accepted and
                // rejected replies.
                chatSendMsg.setEnabled(true);
                if (AppLike.DEBUG)
                    Log.e(tag + "发送消息：", response.toString());
                if (response.getCode().equals("0")) {
                    // On success the sent text is shown at once as an outgoing type-1 item stamped
                    // with the current local time, without reloading history.
                    MultiChatItem item = new MultiChatItem();
                    // fromImg and fromUser come from the logged-in user, although type-1 rows draw
                    // the avatar from the login bean in any case.
                    item.setFromImg(AppLike.loginBean.getHeadImg());
                    item.setFromUser(AppLike.loginBean.getId());
                    item.setCreatedTime(CommonUtils.formatCurrentTime("yyyy-MM-dd HH:mm:ss"));
                    item.setContent(message.toString());
                    item.setItemType(1);
                    adapter.addData(item);

                    // Clears the builder captured from the click. The input, focus and keyboard
                    // are reset only after the server accepts the message, so a rejected send
                    // keeps the typed text.
                    message.setLength(0);
                    chatInput.setText("");
                    chatInput.clearFocus();
                    KeyboardUtil.hideKeyboard(chatInput);
                    rvChat.scrollToPosition(adapter.getData().size() - 1);
                } else {
                    ToastUtil.show(response.getMsg());
                }
            }

            @Override
            protected void handleError(ApiError error) {
                super.handleError(error);
                // Re-enables sending after a network or API error; the input is not cleared, so
                // the text stays available to send again.
                chatSendMsg.setEnabled(true);
                ToastUtil.show(error.getMessage());
            }
        });
    }
}
