/*
 * Shows the cards of an order in a vertical list and, when confirm is clicked, sends the order
 * back with its cards reordered. The order arrives as a serialized intent extra and is read in
 * initBeforeContent. onCreate then builds the adapter from the order's card list. The binding
 * class assigns recyclerView and routes the confirm click to onViewClicked, which posts the same
 * order object on EventBus and closes the screen.
 */
package io.dcloud.H52915761.core.JdWelfareCard.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import io.dcloud.H52915761.BaseToolBarActivity;
import io.dcloud.H52915761.R;
import io.dcloud.H52915761.core.JdWelfareCard.WelfareCardAdapter;
import io.dcloud.H52915761.core.JdWelfareCard.info.YueLifeOrder;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 卡片编辑列表
 */

public class WelfareCardListActivity extends BaseToolBarActivity {


    RecyclerView recyclerView;
    private YueLifeOrder order;

    /**
     * The extra key "yueLifeOrder" must match the key read in initBeforeContent, or order stays
     * null.
     */
    public static void start(Context context, YueLifeOrder data) {
        Intent starter = new Intent(context, WelfareCardListActivity.class);
        starter.putExtra("yueLifeOrder", data);
        context.startActivity(starter);
    }

    @Override
    public void initBeforeContent() {
        // Receivers of the extra get a deserialized copy, not the sender's object.
        order = (YueLifeOrder) getIntent().getSerializableExtra("yueLifeOrder");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initImmersionBar();
    }

    private WelfareCardAdapter adapter;

    /**
     * Uses order and recyclerView without null checks, so both must already be set when
     * super.onCreate returns.
     */
    private void initImmersionBar() {
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The adapter is built on the list the order holds at this moment.
        adapter = new WelfareCardAdapter(order.yueCardModelList);
        recyclerView.setAdapter(adapter);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_welfare_card_list;
    }


    // Moves the selected cards to the front, then hands the order back via EventBus
    public void onViewClicked() {
        // Selected cards come first, and each group keeps its order. For example, [A, B*, C, D*]
        // becomes [B*, D*, A, C].
        List<YueLifeOrder.YueCardModelListInfo> showCard = new ArrayList<>();
        List<YueLifeOrder.YueCardModelListInfo> selectedCards = new ArrayList<>();
        List<YueLifeOrder.YueCardModelListInfo> unselectedCards = new ArrayList<>();
        for (YueLifeOrder.YueCardModelListInfo temp: order.yueCardModelList) {
            if (temp.isSelected) {
                selectedCards.add(temp);
            } else {
                unselectedCards.add(temp);
            }
        }

        showCard.addAll(selectedCards);
        showCard.addAll(unselectedCards);

        // Replaces the list on the order itself, so subscribers see the new order of cards.
        order.yueCardModelList = showCard;

        EventBus.getDefault().post(order);

        // The screen closes only after the post, so a subscriber that handles the post right away
        // sees the reordered list first.
        finish();
    }
}
