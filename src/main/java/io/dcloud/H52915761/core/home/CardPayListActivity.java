package io.dcloud.H52915761.core.home;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import butterknife.ButterKnife;

import com.allen.library.SuperTextView;
import com.github.library.BaseQuickAdapter;
import com.github.library.BaseViewHolder;

import io.dcloud.H52915761.R;
import io.dcloud.H52915761.base.BaseActivity;
import io.dcloud.H52915761.common.OKLinearLayoutManager;
import io.dcloud.H52915761.core.home.entity.ScanResultBean;
import io.dcloud.H52915761.widgets.SpaceItemDecoration;

import java.util.ArrayList;
import java.util.List;

/**
 * Lets the user choose which of the cards in the "UserCards" extra pay; the cards in "PayCards"
 * start chosen. The title's right text confirms: the chosen cards go back, in list order, as
 * "UserCards" with result code 110. Going back, or confirming with none chosen, returns nothing.
 */
public class CardPayListActivity extends BaseActivity {

    /**
     * The result code the pay screens check for a card choice.
     */
    public static final int RESULT_CARDS = 110;

    SuperTextView payCardTitle;
    RecyclerView rvPayCard;

    private List<ScanResultBean.MemberCardListBean> cards = new ArrayList<>();
    /**
     * Ids of the chosen cards; cards come back from the caller as copies, so they are matched by
     * id.
     */
    private List<String> chosenIds = new ArrayList<>();
    private BaseQuickAdapter<ScanResultBean.MemberCardListBean, BaseViewHolder> adapter;

    @SuppressWarnings("unchecked")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_card_pay_list);
        ButterKnife.bind(this);

        List<ScanResultBean.MemberCardListBean> userCards =
                (List<ScanResultBean.MemberCardListBean>) getIntent().getSerializableExtra("UserCards");
        List<ScanResultBean.MemberCardListBean> payCards =
                (List<ScanResultBean.MemberCardListBean>) getIntent().getSerializableExtra("PayCards");
        if (userCards != null) {
            cards.addAll(userCards);
        }
        if (payCards != null) {
            for (ScanResultBean.MemberCardListBean card : payCards) {
                chosenIds.add(card.getId());
            }
        }

        payCardTitle.setLeftTvClickListener(new SuperTextView.OnLeftTvClickListener() {
            @Override
            public void onClickListener() {
                finish();
            }
        });
        payCardTitle.setRightTvClickListener(new SuperTextView.OnRightTvClickListener() {
            @Override
            public void onClickListener() {
                returnChosenCards();
            }
        });

        adapter = new BaseQuickAdapter<ScanResultBean.MemberCardListBean, BaseViewHolder>(R.layout.item_pay_card, cards) {
            @Override
            protected void convert(final BaseViewHolder helper, final ScanResultBean.MemberCardListBean item) {
                String title = item.getCardTemplate() != null && item.getCardTemplate().getTitle() != null
                        ? item.getCardTemplate().getTitle() : "";
                helper.setText(R.id.pay_card_name, title);
                helper.setText(R.id.pay_card_no, "NO." + (item.getCardNo() != null ? item.getCardNo() : ""));
                helper.setText(R.id.pay_card_balance, "卡余额：" + item.getRemain());
                helper.setChecked(R.id.pay_card_check, chosenIds.contains(item.getId()));
                View.OnClickListener toggle = new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (chosenIds.contains(item.getId())) {
                            chosenIds.remove(item.getId());
                        } else {
                            chosenIds.add(item.getId());
                        }
                        helper.setChecked(R.id.pay_card_check, chosenIds.contains(item.getId()));
                    }
                };
                // Tapping the row or the box itself toggles the card.
                helper.setOnClickListener(R.id.ll_pay_card, toggle);
                helper.setOnClickListener(R.id.pay_card_check, toggle);
            }
        };
        rvPayCard.setLayoutManager(new OKLinearLayoutManager(this));
        rvPayCard.addItemDecoration(new SpaceItemDecoration(0, 10));
        rvPayCard.setAdapter(adapter);
    }

    private void returnChosenCards() {
        ArrayList<ScanResultBean.MemberCardListBean> chosen = new ArrayList<>();
        for (ScanResultBean.MemberCardListBean card : cards) {
            if (!TextUtils.isEmpty(card.getId()) && chosenIds.contains(card.getId())) {
                chosen.add(card);
            }
        }
        // The pay screens replace their card list with what comes back, so an empty choice is not
        // sent: the screen just closes and their cards stay as they were.
        if (chosen.isEmpty()) {
            finish();
            return;
        }
        Intent data = new Intent();
        data.putExtra("UserCards", chosen);
        setResult(RESULT_CARDS, data);
        finish();
    }
}
