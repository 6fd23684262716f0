/*
 * Shows system messages in a paged list. onCreate builds an adapter over the msgs list, sets up
 * the RecyclerView and a load-more listener, then requests page 1. loadSysMsgs fetches one page
 * with the inherited page and pageSize counters. On a code of "0" it clears the list only for a
 * first-page load, appends the page's records, advances page and tells the adapter whether more
 * pages may follow. Tapping a row hands the message id to the detail screen.
 */
package io.dcloud.H52915761.core.user;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;

import com.github.library.BaseQuickAdapter;
import com.github.library.BaseViewHolder;

import io.dcloud.H52915761.AppLike;
import io.dcloud.H52915761.BaseToolBarActivity;
import io.dcloud.H52915761.R;
import io.dcloud.H52915761.base.BaseBean;
import io.dcloud.H52915761.common.OKLinearLayoutManager;
import io.dcloud.H52915761.core.home.SysMsgDetailActivity;
import io.dcloud.H52915761.core.home.entity.ItemSysMsgBean;
import io.dcloud.H52915761.core.user.entity.SysMsgPageBean;
import io.dcloud.H52915761.network.ApiError;
import io.dcloud.H52915761.network.ApiFactory;
import io.dcloud.H52915761.network.BaseCallback;
import io.dcloud.H52915761.util.ToastUtil;
import io.dcloud.H52915761.widgets.LoadingDialog;
import io.dcloud.H52915761.widgets.SpaceItemDecoration;

import java.util.ArrayList;
import java.util.List;

/**
 * All system messages, page by page. A row opens the message's detail.
 */
public class SysMsgListActivity extends BaseToolBarActivity {

    /**
     * The adapter is built on this same list, and only loadSysMsgs clears or appends to it before
     * setNewData redraws.
     */
    private List<ItemSysMsgBean> msgs = new ArrayList<>();
    private BaseQuickAdapter<ItemSysMsgBean, BaseViewHolder> adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // convert binds one row; it runs for every row shown, including rows whose view is being
        // reused.
        adapter = new BaseQuickAdapter<ItemSysMsgBean, BaseViewHolder>(R.layout.item_sys_msg, msgs) {
            @Override
            protected void convert(BaseViewHolder helper, final ItemSysMsgBean item) {
                // Types "3" and "4" get fixed texts, as in the message centre's summary row.
                if ("3".equals(item.getSystemType())) {
                    helper.setText(R.id.tv_item_sys_msg, "恭喜您收到一个五星好赞");
                } else if ("4".equals(item.getSystemType())) {
                    helper.setText(R.id.tv_item_sys_msg, "恭喜您收获了一个小粉丝的关注");
                } else {
                    // Any other type shows the message's own content, with null turned into empty
                    // text so setText always gets a string.
                    helper.setText(R.id.tv_item_sys_msg, item.getContent() != null ? item.getContent() : "");
                }
                // The listener is set again on each bind, so a reused row view opens the message
                // now bound to it, not one it showed earlier.
                helper.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Only the id travels, under the key "Data", not the whole bean.
                        startActivity(new Intent(SysMsgListActivity.this, SysMsgDetailActivity.class).putExtra("Data", item.getId()));
                    }
                });
            }
        };
        RecyclerView rvSysMsg = (RecyclerView) findViewById(R.id.rv_sys_msg);
        rvSysMsg.setLayoutManager(new OKLinearLayoutManager(this));
        // Adds the spacing between rows.
        rvSysMsg.addItemDecoration(new SpaceItemDecoration(0, 5));
        rvSysMsg.setAdapter(adapter);
        // Each load-more request asks for the page after the last one that loaded, with firstPage
        // false so the list is appended to.
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                loadSysMsgs(false);
            }
        });
        // The first request comes after the adapter is attached, because its callback updates the
        // adapter.
        loadSysMsgs(true);
    }

    /**
     * 获取系统消息列表
     *
     * @param firstPage true replaces the list with page 1, false appends the next page
     */
    private void loadSysMsgs(final boolean firstPage) {
        // Only a first-page load resets the counter; a load-more uses the value left by the last
        // success.
        if (firstPage) {
            page = 1;
        }
        LoadingDialog.show(this);
        ApiFactory.mainApi().getSysMsg(page, pageSize)
                .enqueue(new BaseCallback<BaseBean<SysMsgPageBean>>() {
                    @Override
                    protected void onSuccess(BaseBean<SysMsgPageBean> response) {
                        if (AppLike.DEBUG) {
                            Log.e(TAG + "系统消息：", response.toString());
                        }
                        // Any code other than "0" shows the server's message and leaves the list
                        // and page counter as they were.
                        if (!response.getCode().equals("0")) {
                            ToastUtil.show(response.getMsg());
                            return;
                        }
                        // Clearing after the reply, not before the request, keeps the old rows on
                        // screen until the new page arrives.
                        if (firstPage) {
                            msgs.clear();
                        }
                        // A missing data object or records list counts as an empty page.
                        List<ItemSysMsgBean> pageMsgs =
                                response.getData() != null ? response.getData().getRecords() : null;
                        if (pageMsgs != null) {
                            msgs.addAll(pageMsgs);
                        }
                        adapter.setNewData(msgs);
                        // page advances on every successful reply, even an empty one, so it names
                        // the next page to fetch.
                        page++;
                        // A short or missing page marks the end. With a page size of 10, a page of
                        // 10 records calls loadMoreComplete, so reaching the bottom asks for the
                        // next page. A page of 4 calls loadMoreEnd, and no more pages are
                        // requested.
                        if (pageMsgs == null || pageMsgs.size() < pageSize) {
                            adapter.loadMoreEnd();
                        } else {
                            adapter.loadMoreComplete();
                        }
                    }

                    @Override
                    protected void handleError(ApiError error) {
                        super.handleError(error);
                        ToastUtil.show(error.getMessage());
                        if (!firstPage) adapter.loadMoreFail();
                    }
                });
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_sys_msg_list;
    }

    @Override
    public String getTitleText() {
        return "系统消息";
    }
}
