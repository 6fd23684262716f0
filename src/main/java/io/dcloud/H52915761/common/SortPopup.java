package io.dcloud.H52915761.common;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.PopupWindow;

import io.dcloud.H52915761.R;
import io.dcloud.H52915761.common.adapter.SpinnerAdapter;

import java.util.List;

/**
 * Drop-down list of sort categories. A tap on a row closes the popup and reports the row's index
 * to the item listener.
 */
public class SortPopup extends PopupWindow {

    private ListView listView;
    private SpinnerAdapter adapter;
    private SpinnerAdapter.OnSelectListener itemListener;

    public SortPopup(Context context) {
        super(context);
        View layout = LayoutInflater.from(context).inflate(R.layout.popup_sort, null);
        listView = (ListView) layout.findViewById(R.id.lv_sort);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                dismiss();
                if (itemListener != null) {
                    itemListener.onSelected(position);
                }
            }
        });
        setContentView(layout);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // Focusable with a background, so a tap outside or back closes the popup.
        setFocusable(true);
        setOutsideTouchable(true);
        setBackgroundDrawable(new ColorDrawable(0x00000000));
    }

    public void setAdapter(SpinnerAdapter adapter) {
        this.adapter = adapter;
        listView.setAdapter(adapter);
    }

    public void setItemListener(SpinnerAdapter.OnSelectListener listener) {
        this.itemListener = listener;
    }

    /**
     * Hands the items to the adapter set with setAdapter and redraws the list.
     */
    @SuppressWarnings("unchecked")
    public void setItems(List<?> items, int selIndex) {
        if (adapter == null) {
            return;
        }
        adapter.setItems(items, selIndex);
        adapter.notifyDataSetChanged();
    }
}
