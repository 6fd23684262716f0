/*
 * Lists the pending property bills of the current room (App.roomId) and lets the user pick some to
 * pay. loadBills fetches the bill summary once in onCreate, and showBill fills the header and
 * replaces the contents of pendingBills, the list the adapter was built on. Selection lives in
 * each bill's select flag: ll_select_all changes it, and on any SelectBillEvent, onEvent
 * recomputes the select-all icon and the selected total. Footer actions open the payment
 * confirmation for the selected bills, a recharge screen once the server confirms, or the record
 * screens.
 */
package io.dcloud.H52915761.core.service;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;

import de.hdodenhof.circleimageview.CircleImageView;

import io.dcloud.H52915761.App;
import io.dcloud.H52915761.BaseToolBarActivity;
import io.dcloud.H52915761.R;
import io.dcloud.H52915761.core.service.api.BillApi;
import io.dcloud.H52915761.core.service.adapter.BillParentAdapter;
import io.dcloud.H52915761.core.service.entity.Bill;
import io.dcloud.H52915761.core.service.entity.SelectBillEvent;
import io.dcloud.H52915761.http.entity.Empty;
import io.dcloud.H52915761.http.observer.ErrorObserver;
import io.dcloud.H52915761.widgets.LoadingDialog;

import java.math.BigDecimal;
import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PropertyPayActivity extends BaseToolBarActivity {
    TextView tvNext;
    TextView tvBalance;
    CircleImageView ivCover;
    TextView tvBillPrice;
    RecyclerView recyclerView;
    LinearLayout llSelectAll;
    TextView tvPayTotal;
    TextView tvPay;
    RelativeLayout rlBottom;
    TextView tvName;
    TextView tvAddress;
    TextView tvType;
    ImageView ivSelectAll;
    // 当前全选状态：true 表示全选, false 表示全部未选中
    private boolean selectAll;
    private BillParentAdapter billAdapter;
    /**
     * Shared with billAdapter: the same list object is passed to the constructor and to
     * setNewData, so showBill refills it in place instead of replacing it.
     */
    private ArrayList<Bill.PendingsBean> pendingBills = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        tvNext.setVisibility(View.VISIBLE);
        tvNext.setText("缴费记录");
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // Inflated with a null parent, so the match-parent layout params are set by hand before it
        // is registered as the adapter's empty view.
        View emptyView = getLayoutInflater().inflate(R.layout.commom_empty, null);
        emptyView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        billAdapter = new BillParentAdapter(pendingBills);
        billAdapter.setEmptyView(emptyView);
        recyclerView.setAdapter(billAdapter);
        // Bills are loaded only here, not in onResume, so returning to this screen does not
        // re-fetch them.
        loadBills(App.roomId);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_property_pay;
    }

    @Override
    public String getTitleText() {
        return "物业缴费";
    }


    public void tv_next() {
        DeductionActivity.start(this, "缴费记录");
    }

    public void onViewClicked() {
        // 先确认是否可以充值
        LoadingDialog.show(this);
        // The recharge screen opens only after confirmBill reaches onNext. On error, the dialog is
        // closed and ErrorObserver's own onError runs first.
        BillApi.confirmBill(App.roomId)
                .subscribe(new ErrorObserver<Empty>() {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        LoadingDialog.dismiss();
                    }

                    @Override
                    public void onNext(Empty result) {
                        LoadingDialog.dismiss();
                        PropertyRechargeActivity.start(PropertyPayActivity.this);
                    }
                });
    }

    public void tv_balance() {
        DeductionActivity.start(this, "扣费记录");
    }

    public void tv_pay() {
        // 没有选中任何账单时不做处理
        ArrayList<Bill.PendingsBean> mlist = new ArrayList<>();
        // Collects the flagged bills in list order. For example, with three bills where the second
        // and third are selected, a two-element list is passed on.
        for (Bill.PendingsBean mBean : pendingBills) {
            if (mBean.select) {
                mlist.add(mBean);
            }
        }
        if (mlist.size() == 0) {
            return;
        }
        BillConfirmActivity.start(this, mlist);
    }

    public void ll_select_all() {
        // The new state is derived from the bills: if all are selected they are cleared, otherwise
        // every bill is selected.
        boolean allSelected = true;
        // With an empty list the loop finds no unselected bill, so allSelected stays true,
        // selectAll becomes false, and the unselected icon is drawn.
        for (Bill.PendingsBean bean : pendingBills) {
            if (!bean.select) {
                allSelected = false;
                break;
            }
        }
        selectAll = !allSelected;
        if (selectAll) {
            ivSelectAll.setImageResource(R.drawable.szmm_xz);
        } else {
            ivSelectAll.setImageResource(R.drawable.szmm_mr);
        }
        try {
            for (Bill.PendingsBean bean : pendingBills) {
                bean.select = selectAll;
            }
            billAdapter.notifyDataSetChanged();
        } catch (Exception e) {
        }

        // Posting the event makes onEvent below recompute the icon and the total for the new
        // selection.
        EventBus.getDefault().post(new SelectBillEvent());
    }

    private void loadBills(String roomId) {
        BillApi.loadBill(roomId)
                .subscribe(new ErrorObserver<Bill>() {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);


                    }

                    @Override
                    public void onNext(Bill result) {
                        showBill(result);
                    }
                });
    }

    private void showBill(Bill result) {
        if (result == null) {
            return;
        }
        try {
            tvBalance.setText("¥" + result.balance);
            tvName.setText(result.name);
            tvAddress.setText(result.roomInfo);
            tvBillPrice.setText("¥" + result.totalPayment);
            Glide.with(this)
                    .load(result.headImg)
                    .placeholder(R.drawable.grzx_mrtx)
                    .error(R.drawable.grzx_mrtx)
                    .into(ivCover);

            // A type other than 0, 1 or 2 leaves tvType's previous text in place.
            if (result.type == 0) {
                tvType.setText("业主");
            } else if (result.type == 1) {
                tvType.setText("租户");
            } else if (result.type == 2) {
                tvType.setText("家属");
            }

            // Cleared and refilled rather than reassigned, because the adapter holds this list. A
            // null pendings leaves it empty.
            pendingBills.clear();
            if (result.pendings != null) {
                pendingBills.addAll(result.pendings);
            }
            billAdapter.setNewData(pendingBills);
        } catch (Exception e) {
            Toast.makeText(this, "账单加载失败", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public boolean useEventBus() {
        return true;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(SelectBillEvent event) {
        try {
            // As in ll_select_all, an empty list counts as all selected here, so the selected
            // drawable is shown.
            boolean isAllSelect = true;
            for (Bill.PendingsBean bean : pendingBills) {
                if (!bean.select) {
                    isAllSelect = false;
                    break;
                }
            }
            if (isAllSelect) {
                ivSelectAll.setImageResource(R.drawable.szmm_xz);
            } else {
                ivSelectAll.setImageResource(R.drawable.szmm_mr);
            }
            billAdapter.notifyDataSetChanged();

            // Payments of the selected bills are summed through addAmounts, so the total carries
            // no binary rounding noise.
            double total = 0;
            for (Bill.PendingsBean bean : pendingBills) {
                if (bean.select) {
                    total = addAmounts(total, bean.payment);
                }
            }
            // The double is concatenated as-is: a total of 12.5 shows as ¥12.5 and no selection
            // shows as ¥0.0.
            tvPayTotal.setText("¥" + total);
        } catch (Exception e) {
        }
    }


    /**
     * Adds the decimal string forms of both doubles, so 0.1 plus 0.2 gives 0.3 rather than
     * 0.30000000000000004; the result is still returned as a double.
     */
    public static double addAmounts(double ramt, double amt) {
        return new BigDecimal(Double.toString(ramt)).add(new BigDecimal(Double.toString(amt))).doubleValue();
    }
}
