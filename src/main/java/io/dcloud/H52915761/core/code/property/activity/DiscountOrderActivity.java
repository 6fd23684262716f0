/*
 * Shows the records that decide whether a room may join a discount activity. `start` packs a
 * `RoomDiscount` into the Intent, and `initBeforeContent` reads it back. `onCreate` then builds
 * the list and requests order info for that discount, the current room and the given payment ids.
 * The response becomes one flat list of header and row items that the adapter renders in a fixed
 * order: arrears bills, adjusted bills, then existing orders.
 */
package io.dcloud.H52915761.core.code.property.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import io.dcloud.H52915761.App;
import io.dcloud.H52915761.BaseToolBarActivity;
import io.dcloud.H52915761.R;
import io.dcloud.H52915761.core.code.property.adapter.DiscountOrderAdapter;
import io.dcloud.H52915761.core.code.property.api.PropertyApi;
import io.dcloud.H52915761.core.code.property.entity.DiscountOrderItem;
import io.dcloud.H52915761.core.service.entity.DiscountOrder;
import io.dcloud.H52915761.core.service.entity.OrderInfo;
import io.dcloud.H52915761.core.service.entity.RoomDiscount;
import io.dcloud.H52915761.http.observer.ErrorObserver;
import io.dcloud.H52915761.widgets.LoadingDialog;

import java.util.ArrayList;
import java.util.List;

public class DiscountOrderActivity extends BaseToolBarActivity {
    private DiscountOrderAdapter adapter;
    private RoomDiscount discount;
    /**
     * The same list object is given to the adapter here and passed again to `setNewData` once the
     * response handler has filled it.
     */
    private List<DiscountOrderItem> orderItems = new ArrayList<>();

    RecyclerView recyclerView;


    public static void start(Context context, RoomDiscount discount) {
        Intent intent = new Intent(context, DiscountOrderActivity.class);
        intent.putExtra("roomDiscount", discount);
        context.startActivity(intent);
    }

    @Override
    public void initBeforeContent() {
        // Uses the same key that `start` writes. `loadOrders` dereferences `discount`, so this
        // extra must be present before it runs.
        discount = (RoomDiscount) getIntent().getSerializableExtra("roomDiscount");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The adapter must exist before `loadOrders`, because the response handler calls
        // `adapter.setNewData`.
        initRecycler();
        loadOrders();
    }

    private void initRecycler() {
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new DiscountOrderAdapter(orderItems);
        recyclerView.setAdapter(adapter);
    }

    private void loadOrders() {
        LoadingDialog.show(this);
        // `discountId` and `paymentIds` come from the extra, while the room comes from the
        // app-wide `App.roomId`.
        PropertyApi.getOrderInfo(discount.discountId, App.roomId, discount.paymentIds).subscribe(new ErrorObserver() {
            @Override
            public void onNext(Object obj) {
                handleOrderInfo((OrderInfo) obj);
            }

            public void handleOrderInfo(OrderInfo orderInfo) {
                LoadingDialog.dismiss();

                // Each group is added only when its list is non-null and non-empty, and each group
                // opens with a header item. For example, two arrears records and one order record
                // give five items: arrears header, two bill rows, order header, one order row.
                if (orderInfo.arrearsRecords != null && orderInfo.arrearsRecords.size() > 0) {
                    orderItems.add(new DiscountOrderItem(true, "该活动需缴清全部欠缴账单，才能享受优惠哦！", true));
                    for (DiscountOrder order : orderInfo.arrearsRecords) {
                        // Bill rows carry their group in `type`: 1 for arrears here and 0 for
                        // adjusted records below. Order records keep whatever type they arrived
                        // with.
                        order.type = 1;
                        orderItems.add(new DiscountOrderItem(DiscountOrderItem.DISCOUNT_BILL, order));
                    }
                }

                if (orderInfo.adjustRecords != null && orderInfo.adjustRecords.size() > 0) {
                    orderItems.add(new DiscountOrderItem(true, "该房间账单已调减，不可享受优惠哦！", false));
                    for (DiscountOrder order : orderInfo.adjustRecords) {
                        order.type = 0;
                        orderItems.add(new DiscountOrderItem(DiscountOrderItem.DISCOUNT_BILL, order));
                    }
                }

                if (orderInfo.orderRecords != null && orderInfo.orderRecords.size() > 0) {
                    orderItems.add(new DiscountOrderItem(true, "该房间已参加活动，不再享受优惠哦！", false));
                    for (DiscountOrder order : orderInfo.orderRecords) {
                        orderItems.add(new DiscountOrderItem(DiscountOrderItem.DISCOUNT_ORDER, order));
                    }
                }

                // If all three lists are empty, the adapter is handed an empty list.
                adapter.setNewData(orderItems);


            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_discount_order;
    }

    @Override
    public String getTitleText() {
        return "详情";
    }
}
