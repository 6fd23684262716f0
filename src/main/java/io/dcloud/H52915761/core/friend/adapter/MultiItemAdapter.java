package io.dcloud.H52915761.core.friend.adapter;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.github.library.BaseQuickAdapter;
import com.github.library.BaseViewHolder;
import com.github.library.entity.MultiItemEntity;

import java.util.List;

/**
 * An adapter whose rows each take the layout of their item type. Subclasses register the layouts
 * in initItemTypes() with addItemType(type, layout) and bind the rows in convertItem().
 */
public abstract class MultiItemAdapter<T extends MultiItemEntity> extends BaseQuickAdapter<T, BaseViewHolder> {

    private final SparseIntArray layouts = new SparseIntArray();

    public MultiItemAdapter(List<T> data) {
        super(0, data);
        initItemTypes();
    }

    protected abstract void initItemTypes();

    protected abstract void convertItem(BaseViewHolder holder, T item);

    protected void addItemType(int type, int layoutResId) {
        layouts.put(type, layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, T item) {
        convertItem(helper, item);
    }

    @Override
    public int getItemViewType(int position) {
        int viewType = super.getItemViewType(position);
        // The base adapter gives 0 to item rows and its own types to the empty, footer and
        // load-more rows.
        if (viewType == 0 && position < getData().size()) {
            return getData().get(position).getItemType();
        }
        return viewType;
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (layouts.indexOfKey(viewType) < 0) {
            return super.onCreateViewHolder(parent, viewType);
        }
        mContext = parent.getContext();
        mLayoutInflater = LayoutInflater.from(mContext);
        return new BaseViewHolder(mLayoutInflater.inflate(layouts.get(viewType), parent, false));
    }
}
