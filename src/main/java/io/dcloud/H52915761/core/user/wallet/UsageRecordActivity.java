/*
 * Shows the logged-in member's payment records in one RecyclerView, fetched page by page from one
 * of two endpoints that coinRecords chooses. records is the one list the adapter shows.
 * loadRecords(true) resets page to 1 and replaces the list; loadRecords(false), called by the
 * adapter's load-more, appends the next page. page advances only after a successful reply, and a
 * short or empty page tells the adapter that nothing more can load. Switching tabs flips
 * coinRecords and reloads from page 1, and onCreate starts with the coin records.
 */
package io.dcloud.H52915761.core.user.wallet;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.widget.RadioGroup;

import com.github.library.BaseQuickAdapter;
import com.github.library.BaseViewHolder;

import io.dcloud.H52915761.AppLike;
import io.dcloud.H52915761.BaseToolBarActivity;
import io.dcloud.H52915761.R;
import io.dcloud.H52915761.base.BaseBean;
import io.dcloud.H52915761.common.OKLinearLayoutManager;
import io.dcloud.H52915761.core.user.entity.UseRecordPageBean;
import io.dcloud.H52915761.network.ApiError;
import io.dcloud.H52915761.network.ApiFactory;
import io.dcloud.H52915761.network.BaseCallback;
import io.dcloud.H52915761.util.ToastUtil;
import io.dcloud.H52915761.widgets.LoadingDialog;
import io.dcloud.H52915761.widgets.SpaceItemDecoration;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;

/**
 * What the user paid with coins, or with cards: two tabs over one paged list. Switching tabs
 * loads the other kind from page 1.
 */
public class UsageRecordActivity extends BaseToolBarActivity {

    /**
     * True shows the coin payments, false the card payments.
     */
    private boolean coinRecords = true;
    /**
     * The adapter is built on this same list, and setNewData is given it again after each page.
     */
    private List<UseRecordPageBean.ItemUseRecord> records = new ArrayList<>();
    private BaseQuickAdapter<UseRecordPageBean.ItemUseRecord, BaseViewHolder> adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        adapter = new BaseQuickAdapter<UseRecordPageBean.ItemUseRecord, BaseViewHolder>(R.layout.item_usage_record, records) {
            @Override
            protected void convert(BaseViewHolder helper, UseRecordPageBean.ItemUseRecord item) {
                // A null field shows as empty text and a null amount as 0. The amount always gets
                // a minus sign, so "12.5" shows as "-12.5".
                helper.setText(R.id.tv_record_name, item.getMerchantName() != null ? item.getMerchantName() : "");
                helper.setText(R.id.tv_record_amount, "-" + (item.getAmount() != null ? item.getAmount() : "0"));
                helper.setText(R.id.tv_record_time, item.getCreatedTime() != null ? item.getCreatedTime() : "");
            }
        };
        RecyclerView rvUsageRecord = (RecyclerView) findViewById(R.id.rv_usage_record);
        rvUsageRecord.setLayoutManager(new OKLinearLayoutManager(this));
        rvUsageRecord.addItemDecoration(new SpaceItemDecoration(0, 1));
        rvUsageRecord.setAdapter(adapter);
        // Each load-more request fetches the next page of whichever kind is current.
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                loadRecords(false);
            }
        });

        RadioGroup rgRecordType = (RadioGroup) findViewById(R.id.rg_record_type);
        rgRecordType.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // An id other than the two tabs leaves coinRecords as it is but still reloads.
                if (checkedId == R.id.rb_coin_record) {
                    coinRecords = true;
                } else if (checkedId == R.id.rb_card_record) {
                    coinRecords = false;
                }
                loadRecords(true);
            }
        });
        loadRecords(true);
    }

    /**
     * @param firstPage true replaces the list with page 1, false appends the next page
     */
    private void loadRecords(final boolean firstPage) {
        if (firstPage) {
            // Only the page number resets here. The list is cleared in onSuccess, so the old rows
            // stay visible until the new page arrives.
            page = 1;
        }
        // With no login bean the request is still sent, with an empty member id.
        String memberId = AppLike.loginBean != null ? AppLike.loginBean.getId() : "";
        // coinRecords is read when the request is built, so a load-more after a tab switch fetches
        // the new kind.
        Call<BaseBean<UseRecordPageBean>> call = coinRecords
                ? ApiFactory.mainApi().getCoinPayRecords(memberId, page, pageSize)
                : ApiFactory.mainApi().getCardPayRecords(memberId, page, pageSize);
        LoadingDialog.show(this);
        call.enqueue(new BaseCallback<BaseBean<UseRecordPageBean>>() {
            @Override
            protected void onSuccess(BaseBean<UseRecordPageBean> response) {
                if (AppLike.DEBUG) {
                    Log.e(TAG + "消费记录：", response.toString());
                }
                // A rejected reply leaves page and records unchanged and marks load-more as
                // failed, so the same page can be requested again.
                if (!response.getCode().equals("0")) {
                    ToastUtil.show(response.getMsg());
                    adapter.loadMoreFail();
                    return;
                }
                if (firstPage) {
                    records.clear();
                }
                List<UseRecordPageBean.ItemUseRecord> pageRecords =
                        response.getData() != null ? response.getData().getRecords() : null;
                if (pageRecords != null) {
                    records.addAll(pageRecords);
                }
                adapter.setNewData(records);
                // page moves on only here. After page 1 loads, the next load-more asks for page 2.
                page++;
                // If pageSize were 10, a reply of 7 rows would end loading, while a full 10 rows
                // would allow another request.
                if (pageRecords == null || pageRecords.size() < pageSize) {
                    adapter.loadMoreEnd();
                } else {
                    adapter.loadMoreComplete();
                }
            }

            @Override
            protected void handleError(ApiError error) {
                super.handleError(error);
                ToastUtil.show(error.getMessage());
                // A network error also leaves page unchanged, so a retry asks for the same page.
                adapter.loadMoreFail();
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_usage_record;
    }

    @Override
    public String getTitleText() {
        return "消费记录";
    }
}
