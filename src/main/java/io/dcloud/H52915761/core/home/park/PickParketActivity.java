/*
 * Lets the user pick one usable parking coupon from a list and hand it back to the calling screen.
 * The starting choice comes from the "selectIndex" intent extra. The list is fetched again on each
 * resume. The adapter reads the shared selectedIndexes and parkets to set each row's radio state.
 * Tapping a row moves the selection and redraws the list. The title's right action returns the
 * chosen coupon with result code 110, and its left action closes the screen without setting a
 * result.
 */
package io.dcloud.H52915761.core.home.park;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.allen.library.SuperTextView;
import com.github.library.BaseQuickAdapter;
import com.github.library.BaseViewHolder;

import io.dcloud.H52915761.AppLike;
import io.dcloud.H52915761.R;
import io.dcloud.H52915761.base.BaseActivity;
import io.dcloud.H52915761.base.BaseBean;
import io.dcloud.H52915761.common.OKLinearLayoutManager;
import io.dcloud.H52915761.core.home.park.entity.ItemParketBean;
import io.dcloud.H52915761.network.ApiError;
import io.dcloud.H52915761.network.ApiFactory;
import io.dcloud.H52915761.network.BaseCallback;
import io.dcloud.H52915761.util.ToastUtil;
import io.dcloud.H52915761.widgets.LoadingDialog;
import io.dcloud.H52915761.widgets.SpaceItemDecoration;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class PickParketActivity extends BaseActivity {
    protected final String tag = PickParketActivity.class.getSimpleName();
    @BindView(R.id.rv_pick_parket)
    RecyclerView rvPickParket;
    @BindView(R.id.pick_parket_title)
    SuperTextView pickParketTitle;
    private BaseQuickAdapter<ItemParketBean, BaseViewHolder> adapter;
    private List<ItemParketBean> parkets = new ArrayList<>();
    /**
     * Holds the chosen position in parkets. Each write clears it first, so after initView it has
     * exactly one element, which the confirm action reads with get(0).
     */
    private ArrayList<Integer> selectedIndexes = new ArrayList<>();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pick_parket);
        ButterKnife.bind(this);

        initView();

    }

    private void initView() {


        // A missing key gives 0, so the first coupon is preselected unless the caller passes
        // another position.
        int selectIndex = getIntent().getExtras().getInt("selectIndex", 0);
        Log.e(tag, "选择的位置" + selectIndex);

        selectedIndexes.clear();
        selectedIndexes.add(selectIndex);

        //标题
        pickParketTitle.setLeftTvClickListener(new SuperTextView.OnLeftTvClickListener() {
            @Override
            public void onClickListener() {
                finish();
            }
        });
        pickParketTitle.setRightTvClickListener(new SuperTextView.OnRightTvClickListener() {
            @Override
            public void onClickListener() {
                // Sends back the coupon and its list index. Nothing happens while the stored
                // index lies outside parkets.
                int index = selectedIndexes.get(0);
                if (index < 0 || index >= parkets.size()) {
                    return;
                }
                Intent intent = new Intent();
                intent.putExtra("Parket", (Serializable) parkets.get(selectedIndexes.get(0)));
                intent.putExtra("index", (Serializable) selectedIndexes.get(0));
                // The caller gets extras "Parket" and "index", for example parkets.get(3) and 3
                // after the user tapped the fourth row.
                setResult(110, intent);
                finish();
            }
        });

        //可用停车券
        adapter = new BaseQuickAdapter<ItemParketBean, BaseViewHolder>(R.layout.item_my_park_ticket, parkets) {
            @Override
            protected void convert(final BaseViewHolder helper, final ItemParketBean item) {

                bindTicket(helper, item);

            }


            protected void bindTicket(final BaseViewHolder holder, final ItemParketBean ticket) {
                ItemParketBean.CouponTemplateBean couponTemplate = ticket.getCouponTemplate();
                holder.setText(R.id.tv_park_time, couponTemplate.getTitle());
                holder.setText(R.id.tv_parket_tips, couponTemplate.getDiscription() != null ? couponTemplate.getDiscription() : "");
                // The radio button ignores touches, so only the row listener below changes the
                // selection. Its checked state is worked out again from the row's position in
                // parkets each time the row is bound.
                holder.setVisible(R.id.rb_parket_check, true);
                ((RadioButton) holder.getView(R.id.rb_parket_check)).setClickable(false);
                if (selectedIndexes.contains(parkets.indexOf(ticket))) {
                    holder.setChecked(R.id.rb_parket_check, true);
                } else {
                    holder.setChecked(R.id.rb_parket_check, false);
                }

                holder.setOnClickListener(R.id.ll_item_my_park_ticket, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        int index = parkets.indexOf(ticket);
                        // A tap on the row that is already selected does nothing. Otherwise the
                        // single stored index is replaced and every row is redrawn, so the old row
                        // unchecks and the new one checks.
                        if (selectedIndexes.contains(index)) {
                            return;
                        }
                        selectedIndexes.clear();
                        selectedIndexes.add(index);
                        adapter.notifyDataSetChanged();

                    }
                });
            }


        };
        // The adapter shows this view while parkets is empty, for instance before the first load
        // returns or when no coupon is usable.
        View viewEmpty = getLayoutInflater().inflate(R.layout.rv_ticket_empty, null);
        viewEmpty.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        adapter.setEmptyView(viewEmpty);
        rvPickParket.setLayoutManager(new OKLinearLayoutManager(this));
        rvPickParket.setHasFixedSize(true);
        rvPickParket.setAdapter(adapter);
        ((SimpleItemAnimator) rvPickParket.getItemAnimator()).setSupportsChangeAnimations(false);//动画不闪屏
        rvPickParket.addItemDecoration(new SpaceItemDecoration(0, 25));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so the list is fetched again after coming back from another
        // screen. The selection is kept only as a position, so if the new list is shorter
        // (selection 4 with 3 coupons, say) the confirm action is ignored until the user taps a
        // row.
        loadTickets(AppLike.merchantDistrictId, "");
    }

    /**
     * 可用停车券
     *
     * @param orgId      商家Id
     * @param merchantId 多商家Id
     */
    private void loadTickets(String orgId, String merchantId) {
        LoadingDialog.show(this);
        ApiFactory.mainApi().getMemberCoupon(orgId, merchantId).enqueue(new BaseCallback<BaseBean<List<ItemParketBean>>>() {
            @Override
            protected void onSuccess(BaseBean<List<ItemParketBean>> data) {
                if (AppLike.DEBUG) {
                    Log.e(tag + "可用停车券：", data.toString());
                }
                // Only a "0" code with non-null data replaces the list. Any other reply leaves the
                // previous coupons and selection on screen.
                if (data.getCode().equals("0") && data.getData() != null) {
                    parkets.clear();
                    parkets.addAll(data.getData());
                    // The adapter is handed the same parkets list it was built on and refreshes
                    // its rows from it.
                    adapter.setNewData(parkets);
                }
            }

            @Override
            protected void handleError(ApiError error) {
                super.handleError(error);
                // After the base handling, the error message is shown as a toast and the current
                // list stays as it was.
                ToastUtil.show(error.getMessage());
            }
        });

    }
}
