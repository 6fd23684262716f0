/*
 * Spinner adapter over a list of mixed domain objects, showing one text label per row chosen by
 * the item's runtime type. Rows share one layout and cache its TextView in a holder stored as the
 * view's tag. setItems swaps in the list and clamps the requested selected index into its range.
 */
package io.dcloud.H52915761.common.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import io.dcloud.H52915761.R;
import io.dcloud.H52915761.core.gethome.entity.HotGoodsTypeBean;
import io.dcloud.H52915761.core.home.exchange.entity.MerchantBean;
import io.dcloud.H52915761.core.home.goodgoods.entity.GoodsSort;

import java.util.ArrayList;
import java.util.List;

public class SpinnerAdapter<T> extends BaseAdapter {

	public static class SpinnerViewHolder {

		public TextView textView;
	}

	private Context context;
	private LayoutInflater inflater;

	private int selectedIndex = 0;

	private List<T> items = new ArrayList<>();

	public SpinnerAdapter(Context context) {
		init(context);
	}

	private void init(Context context) {
		this.context = context;
		inflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	public void setItems(List<T> items, int selIndex) {
		// The list reference is kept, not copied, and must be non-null because its size is read
		// next.
		this.items = items;
		// With 3 items, 5 becomes 2 and -2 becomes 0, while an empty list turns 0 into -1.
		if (selIndex < 0) {
			selIndex = 0;
		}
		if (selIndex >= this.items.size()) {
			selIndex = this.items.size() - 1;
		}
		selectedIndex = selIndex;

	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Ids are just positions, so they do not follow an item when the list changes.
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		SpinnerViewHolder holder = null;

		if (convertView == null) {
			// Inflating with no parent means the root layout params from the item layout are not
			// applied.
			convertView = inflater.inflate(R.layout.item_spiner, null);

			holder = new SpinnerViewHolder();

			holder.textView = (TextView) convertView.findViewById(R.id.textView);

			convertView.setTag(holder);
		} else {
			holder = (SpinnerViewHolder) convertView.getTag();
		}

		// Types are tested in order; any other item type leaves the text from a recycled row
		// unchanged.
		if (getItem(position) instanceof GoodsSort) {
			GoodsSort goodsSort = (GoodsSort) getItem(position);
			if (goodsSort.getSpuNum() != null) {
				// A GoodsSort with a count shows it in brackets, so name Shoes with 12 becomes
				// Shoes(12).
				holder.textView.setText(goodsSort.getName() + "(" + goodsSort.getSpuNum() + ")");
			} else {
				holder.textView.setText(goodsSort.getName());
			}

		} else if (getItem(position) instanceof MerchantBean) {
			MerchantBean merchantBean = (MerchantBean) getItem(position);
			holder.textView.setText(merchantBean.getMerchantName());
		} else if (getItem(position) instanceof HotGoodsTypeBean) {
			HotGoodsTypeBean typeBean = (HotGoodsTypeBean) getItem(position);
			holder.textView.setText(typeBean.getBtypeName());
		}

		return convertView;
	}

	public interface OnSelectListener {
		public void onSelected(int index);
	}

}
