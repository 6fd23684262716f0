/*
 * Shows a room's fee adjustment records in a vertical list inside a dialog built from the
 * dialog_derate layout. The caller passes the records in, and back, a tap outside or the close
 * text closes it.
 */
package io.dcloud.H52915761.core.code.property.widget;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import io.dcloud.H52915761.R;
import io.dcloud.H52915761.core.code.property.adapter.DerateAdapter;
import io.dcloud.H52915761.core.code.property.entity.RoomCostAdjust;
import io.dcloud.H52915761.widgets.BaseDialog;

import java.util.List;

/**
 * Lists a room's fee adjustments: for each payment period the amount before and after. The close
 * text dismisses it.
 */
public class DerateDialog extends BaseDialog {
    RecyclerView recyclerView;
    View viewBottom;

    public DerateDialog(Context context, List<RoomCostAdjust.RecordsBean> records) {
        super(context, R.layout.dialog_derate);
        DerateAdapter adapter = new DerateAdapter();
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setAdapter(adapter);
        // The records go into a fresh adapter made for this dialog, after it is attached, so the
        // list shows exactly what the caller passed.
        adapter.setNewData(records);
    }

    @Override
    public boolean isCancelable() {
        return true;
    }

    @Override
    public boolean isOutsideCancelable() {
        return true;
    }

    public void onViewClicked() {
        dismiss();
    }
}
