// Stand-in for com.chad.library (BaseRecyclerViewAdapterHelper 2.x): a RecyclerView adapter that
// inflates one row layout, binds each item through convert(), and adds an empty view and an
// automatic "load more" row (drawn by a LoadMoreView when one is set).
package com.chad.library.adapter.base;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.loadmore.LoadMoreView;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseQuickAdapter<T, K extends BaseViewHolder> extends RecyclerView.Adapter<K> {

    // Row types of the adapter's own rows; item types of subclasses stay below these.
    static final int EMPTY_VIEW = 0x10000111;
    static final int LOADING_VIEW = 0x10000333;
    static final int SECTION_HEADER_VIEW = 0x10000444;

    private static final int LOAD_IDLE = 0;
    private static final int LOAD_LOADING = 1;
    private static final int LOAD_END = 2;
    private static final int LOAD_FAIL = 3;

    protected Context mContext;
    private LayoutInflater mLayoutInflater;
    int mLayoutResId;
    List<T> mData;

    private FrameLayout emptyLayout;
    private RequestLoadMoreListener loadMoreListener;
    private LoadMoreView loadMoreView;
    private int loadMoreState = LOAD_IDLE;
    private final Handler handler = new Handler(Looper.getMainLooper());

    public interface RequestLoadMoreListener {
        void onLoadMoreRequested();
    }

    public BaseQuickAdapter(int layoutResId, List<T> data) {
        mLayoutResId = layoutResId;
        mData = data == null ? new ArrayList<T>() : data;
    }

    public BaseQuickAdapter(int layoutResId) {
        this(layoutResId, null);
    }

    protected abstract void convert(K helper, T item);

    public void setNewData(List<T> data) {
        mData = data == null ? new ArrayList<T>() : data;
        loadMoreState = LOAD_IDLE;
        notifyDataSetChanged();
    }

    public void setEmptyView(View emptyView) {
        if (emptyLayout == null) {
            emptyLayout = new FrameLayout(emptyView.getContext());
            emptyLayout.setLayoutParams(new RecyclerView.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
        emptyLayout.removeAllViews();
        detach(emptyView);
        emptyLayout.addView(emptyView);
        notifyDataSetChanged();
    }

    public void setOnLoadMoreListener(RequestLoadMoreListener listener) {
        loadMoreListener = listener;
        loadMoreState = LOAD_IDLE;
        notifyDataSetChanged();
    }

    public void setOnLoadMoreListener(RequestLoadMoreListener listener, RecyclerView recyclerView) {
        setOnLoadMoreListener(listener);
    }

    public void setLoadMoreView(LoadMoreView loadMoreView) {
        this.loadMoreView = loadMoreView;
    }

    /** The page asked for has arrived: the load-more row may ask again. */
    public void loadMoreComplete() {
        setLoadMoreState(LOAD_IDLE);
    }

    /** No further pages: the load-more row says so and asks no more. */
    public void loadMoreEnd() {
        setLoadMoreState(LOAD_END);
    }

    /** The page failed: the load-more row offers a retry by tap. */
    public void loadMoreFail() {
        setLoadMoreState(LOAD_FAIL);
    }

    @Override
    public int getItemCount() {
        if (isShowingEmpty()) {
            return 1;
        }
        return mData.size() + loadMoreCount();
    }

    @Override
    public int getItemViewType(int position) {
        if (isShowingEmpty()) {
            return EMPTY_VIEW;
        }
        if (position < mData.size()) {
            return getDefItemViewType(position);
        }
        return LOADING_VIEW;
    }

    int getDefItemViewType(int position) {
        return 0;
    }

    int getLayoutId(int viewType) {
        return mLayoutResId;
    }

    @Override
    public K onCreateViewHolder(ViewGroup parent, int viewType) {
        mContext = parent.getContext();
        mLayoutInflater = LayoutInflater.from(mContext);
        switch (viewType) {
            case EMPTY_VIEW:
                detach(emptyLayout);
                return createBaseViewHolder(emptyLayout);
            case LOADING_VIEW:
                return createBaseViewHolder(createLoadMoreView(parent));
            default:
                return createBaseViewHolder(mLayoutInflater.inflate(getLayoutId(viewType), parent, false));
        }
    }

    @Override
    public void onBindViewHolder(K holder, int position) {
        switch (holder.getItemViewType()) {
            case EMPTY_VIEW:
                break;
            case LOADING_VIEW:
                bindLoadMore(holder);
                break;
            default:
                bindData(holder, mData.get(position));
                break;
        }
    }

    void bindData(K holder, T item) {
        convert(holder, item);
    }

    @SuppressWarnings("unchecked")
    private K createBaseViewHolder(View view) {
        // Always builds a plain BaseViewHolder cast to K, where the library creates the adapter's
        // own holder type K by reflection.
        return (K) new BaseViewHolder(view);
    }

    private boolean isShowingEmpty() {
        return emptyLayout != null && mData.isEmpty();
    }

    private int loadMoreCount() {
        return loadMoreListener != null && !mData.isEmpty() ? 1 : 0;
    }

    private static void detach(View view) {
        if (view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
    }

    private void setLoadMoreState(int state) {
        loadMoreState = state;
        if (loadMoreCount() == 1 && !isShowingEmpty()) {
            notifyItemChanged(getItemCount() - 1);
        }
    }

    private View createLoadMoreView(ViewGroup parent) {
        if (loadMoreView != null) {
            return mLayoutInflater.inflate(loadMoreView.getLayoutId(), parent, false);
        }
        // With no LoadMoreView set, the row is a centred TextView with status text, where the
        // library falls back to its built-in SimpleLoadMoreView.
        TextView view = new TextView(mContext);
        int padding = (int) (12 * mContext.getResources().getDisplayMetrics().density);
        view.setPadding(padding, padding, padding, padding);
        view.setGravity(Gravity.CENTER);
        view.setTextColor(0xFF999999);
        view.setLayoutParams(new RecyclerView.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return view;
    }

    private void bindLoadMore(K holder) {
        boolean end = loadMoreState == LOAD_END;
        if (loadMoreView != null) {
            // Only the end flag reaches the LoadMoreView, so in the fail state it shows its
            // loading view; the library's LoadMoreView has a separate fail view for this.
            loadMoreView.showState(holder.itemView, end);
        } else {
            ((TextView) holder.itemView).setText(end ? "没有更多数据了"
                    : loadMoreState == LOAD_FAIL ? "加载失败，点击重试" : "正在加载...");
        }
        holder.itemView.setOnClickListener(loadMoreState != LOAD_FAIL ? null : new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                requestLoadMore();
                notifyItemChanged(getItemCount() - 1);
            }
        });
        if (loadMoreState == LOAD_IDLE) {
            requestLoadMore();
        }
    }

    private void requestLoadMore() {
        loadMoreState = LOAD_LOADING;
        // Asked after the current layout pass, since the listener usually changes the data.
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (loadMoreListener != null && loadMoreState == LOAD_LOADING) {
                    loadMoreListener.onLoadMoreRequested();
                }
            }
        });
    }
}
