/*
 * Lists the members who helped cut the price of one bargain, in a vertical list with
 * pull-to-refresh. The bargain is identified by the "Data" extra of the starting intent. onResume
 * and onRefresh both call loadOtherCutList with that id, which replaces the contents of cutList
 * with the server's list and passes it to the adapter. Each row shows the helper's avatar,
 * nickname and cut amount.
 */
package io.dcloud.H52915761.core.home.cutting;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;
import android.text.TextUtils;
import android.util.Log;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.allen.library.SuperTextView;
import com.bumptech.glide.Glide;
import com.github.library.BaseQuickAdapter;
import com.github.library.BaseViewHolder;

import io.dcloud.H52915761.AppLike;
import io.dcloud.H52915761.R;
import io.dcloud.H52915761.base.BaseActivity;
import io.dcloud.H52915761.base.BaseBean;
import io.dcloud.H52915761.common.OKLinearLayoutManager;
import io.dcloud.H52915761.common.WeakHandler;
import io.dcloud.H52915761.core.home.cutting.entity.OtherCutBean;
import io.dcloud.H52915761.network.ApiFactory;
import io.dcloud.H52915761.network.ApiError;
import io.dcloud.H52915761.network.BaseCallback;
import io.dcloud.H52915761.util.ToastUtil;
import io.dcloud.H52915761.widgets.SpaceItemDecoration;
import io.dcloud.H52915761.widgets.LoadingDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * 其他用户帮砍列表
 */

public class OtherCutListActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener {

    protected final String tag = OtherCutListActivity.class.getSimpleName();

    SuperTextView otherCutListTitle;
    RecyclerView rvOtherCutList;
    SwipeRefreshLayout swipeOtherCut;

    /**
     * Read from the intent in initViews and reused for every reload.
     */
    private String dataId = "";    //Intent参数值

    private final int itemDelay = 200;   //刷新时间

    private BaseQuickAdapter<OtherCutBean, BaseViewHolder> adapter;
    private List<OtherCutBean> cutList = new ArrayList<>();

    private WeakHandler<OtherCutListActivity> handler = new WeakHandler<>(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_other_cut_list);
        ButterKnife.bind(this);

        initViews();
    }

    // 初始化控件
    private void initViews() {
        // getString falls back to "" when the key is missing, but getExtras must return non-null,
        // so this screen has to be started with extras.
        dataId = getIntent().getExtras().getString("Data","");

        // 标题栏返回事件
        otherCutListTitle.setLeftTvClickListener(new SuperTextView.OnLeftTvClickListener() {
            @Override
            public void onClickListener() {
                finish();
            }

        });

        // 注册刷新监听事件
        swipeOtherCut.setColorSchemeResources(android.R.color.holo_blue_bright, android.R.color.holo_green_light,
                android.R.color.holo_orange_light, android.R.color.holo_red_light);
        swipeOtherCut.setOnRefreshListener(this);

        // 条目布局管理、适配器配置
        rvOtherCutList.setLayoutManager(new OKLinearLayoutManager(this));
        // Backed by cutList, so the loader changes rows by refilling that list and calling
        // setNewData.
        adapter = new BaseQuickAdapter<OtherCutBean, BaseViewHolder>(R.layout.item_cut_list, cutList) {
            @Override
            protected void convert(BaseViewHolder helper, OtherCutBean item) {
                bindItem(helper, item);
            }

            protected void bindItem(BaseViewHolder holder, OtherCutBean bean){
                // Missing avatar, nickname and amount fall back to "", "" and "0".
                String filePath = bean.getMemberHeadImg() != null ? bean.getMemberHeadImg() : "";
                Glide.with(mContext)
                        .load(filePath)
                        .placeholder(R.drawable.place_holder)
                        .crossFade()
                        .into((ImageView) holder.getView(R.id.item_cut_user_head));

                // TextUtils.isEmpty covers both a null nickname and an empty one.
                holder.setText(R.id.item_cut_user_name,!TextUtils.isEmpty(bean.getMemberNickName()) ? bean.getMemberNickName() : "");
                holder.setText(R.id.item_cut_amount, bean.getHelpNowValue() != null ? bean.getHelpNowValue() : "0");
            }

        };
        adapter.onAttachedToRecyclerView(rvOtherCutList);
        rvOtherCutList.setAdapter(adapter);

        ((SimpleItemAnimator) rvOtherCutList.getItemAnimator()).setSupportsChangeAnimations(false);
        rvOtherCutList.addItemDecoration(new SpaceItemDecoration(0, 15));

    }

    /** 生命周期 **/
    @Override
    protected void onResume() {
        super.onResume();
        // Reloads on every resume, so the list is fetched again after returning from another
        // screen.
        loadOtherCutList(dataId);
    }

    /** 数据加载 **/

    // 获取帮砍列表
    public void loadOtherCutList(String id) {
        LoadingDialog.show(this);
        ApiFactory.mainApi().getHelpUserList(id).enqueue(new BaseCallback<BaseBean<List<OtherCutBean>>>() {
            @Override
            protected void onSuccess(BaseBean<List<OtherCutBean>> data) {
                if (AppLike.DEBUG) Log.e(tag + "获取帮砍列表：", data.toString());
                // Only a "0" code with a non-empty list replaces the rows. An empty or null list
                // leaves the rows already shown.
                if (data.getCode().equals("0") && data.getData() != null && !data.getData().isEmpty()) {
                    cutList.clear();
                    cutList.addAll(data.getData());
                    adapter.setNewData(cutList);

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
        // The reload runs after itemDelay milliseconds, and only if the spinner is still active;
        // the spinner is hidden before the request starts.
        handler.postDelayed(new Runnable() {

            @Override
            public void run() {
                if (swipeOtherCut.isRefreshing()) {
                    swipeOtherCut.setRefreshing(false);
                    loadOtherCutList(dataId);
                }
            }

        }, itemDelay);
    }

}
