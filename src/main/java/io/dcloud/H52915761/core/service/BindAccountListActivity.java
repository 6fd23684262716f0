/*
 * Lists the door accounts bound to the current user, reloading them from
 * mainApi().searchUserDoorno() on every resume. From a row the user can open the fee record or
 * live-fee screen, or unbind the account after confirming. A new account can be bound from the
 * title bar or the empty view. accounts is the same list the adapter shows, so a removal is made
 * on accounts and then reported to the adapter by position. The door number each row displays is
 * also the key handed to the next screens and to deleteDoorno.
 */
package io.dcloud.H52915761.core.service;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import butterknife.ButterKnife;

import com.allen.library.SuperTextView;
import com.github.library.BaseQuickAdapter;
import com.github.library.BaseViewHolder;

import io.dcloud.H52915761.AppLike;
import io.dcloud.H52915761.R;
import io.dcloud.H52915761.base.BaseActivity;
import io.dcloud.H52915761.base.BaseBean;
import io.dcloud.H52915761.common.OKLinearLayoutManager;
import io.dcloud.H52915761.core.service.entity.ItemAccountBean;
import io.dcloud.H52915761.network.ApiError;
import io.dcloud.H52915761.network.ApiFactory;
import io.dcloud.H52915761.network.BaseCallback;
import io.dcloud.H52915761.util.ToastUtil;
import io.dcloud.H52915761.widgets.LoadingDialog;
import io.dcloud.H52915761.widgets.SpaceItemDecoration;
import io.dcloud.H52915761.widgets.YoungDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BindAccountListActivity extends BaseActivity {
    /**
     * Used only in debug logs written when AppLike.DEBUG is set.
     */
    protected final String TAG = BindAccountListActivity.class.getSimpleName();
    SuperTextView electricTitle;
    RecyclerView rvElectricList;

    private BaseQuickAdapter<ItemAccountBean, BaseViewHolder> accountAdapter;

    /**
     * The adapter holds this list object; loadAccounts hands the same list back to setNewData
     * after refilling it.
     */
    private List<ItemAccountBean> accounts = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bind_account_list);
        // Binding must follow setContentView so the ids resolve, and precede initView, which uses
        // electricTitle and rvElectricList.
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        // The left text closes the screen; the right text opens BindDoorActivity to add an
        // account.
        electricTitle.setLeftTvClickListener(new SuperTextView.OnLeftTvClickListener() {
            @Override
            public void onClickListener() {
                finish();
            }
        });
        electricTitle.setRightTvClickListener(new SuperTextView.OnRightTvClickListener() {
            @Override
            public void onClickListener() {
                startActivity(new Intent(BindAccountListActivity.this, BindDoorActivity.class));
            }
        });

        // One item_door_account row per entry in accounts.
        accountAdapter = new BaseQuickAdapter<ItemAccountBean, BaseViewHolder>(R.layout.item_door_account, accounts) {

            @Override
            protected void convert(BaseViewHolder helper, ItemAccountBean item) {
                bindItem(helper, item);
            }

            // Called for every row as it is bound. doorNo is final so the three click listeners
            // capture it. A null name, phone or room becomes empty text.
            protected void bindItem(BaseViewHolder helper, ItemAccountBean item) {
                // An account bound before the new numbers has only its old door number.
                final String doorNo = item.getNewDoorno() == null ? item.getDoorno() : item.getNewDoorno();
                helper.setText(R.id.account_no, doorNo);
                helper.setText(R.id.customer_name, item.getContactsName() == null ? "" : item.getContactsName());
                helper.setText(R.id.customer_phone, item.getContactsMobile() == null ? "" : item.getContactsMobile());
                helper.setText(R.id.room_no, item.getTheRoomName() != null ? item.getTheRoomName() : "");
                helper.setOnClickListener(R.id.tv_pay_fee_record, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        startActivity(new Intent(BindAccountListActivity.this, PayFeeRecordActivity.class)
                                .putExtra("Data", doorNo)
                        );
                    }
                });
                helper.getView(R.id.img_unbind_door).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The position is read when the icon is tapped, not when the row was
                        // bound, so it reflects rows removed since then.
                        showUnbindConfirm(doorNo, helper.getAdapterPosition());
                    }
                });
                helper.getView(R.id.ll_bind_door_info).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        startActivity(new Intent(mContext, PayLiveFeeActivity.class)
                                .putExtra("Data", doorNo));
                    }
                });
            }
        };

        // The adapter shows this view while the list is empty. Its add button leads to
        // BindDoorActivity, the same as the title's right text.
        View empty = getLayoutInflater().inflate(R.layout.activity_electric_empty, null);
        empty.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        accountAdapter.setEmptyView(empty);

        ((Button) empty.findViewById(R.id.bt_add_account)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(BindAccountListActivity.this, BindDoorActivity.class));
            }
        });

        rvElectricList.setLayoutManager(new OKLinearLayoutManager(this));
        rvElectricList.setHasFixedSize(true);
        rvElectricList.setAdapter(accountAdapter);
        ((SimpleItemAnimator) rvElectricList.getItemAnimator()).setSupportsChangeAnimations(false);
        rvElectricList.addItemDecoration(new SpaceItemDecoration(0, 15));
    }

    @Override
    public void onResume() {
        super.onResume();
        loadAccounts();
    }

    private void loadAccounts() {
        LoadingDialog.show(this);
        ApiFactory.mainApi().searchUserDoorno().enqueue(new BaseCallback<BaseBean<List<ItemAccountBean>>>() {
            @Override
            protected void onSuccess(BaseBean<List<ItemAccountBean>> result) {
                if (AppLike.DEBUG) Log.e(TAG + "", result.toString());
                // The list is replaced only for code "0" with non-empty data. A failed or empty
                // result leaves the rows already shown unchanged.
                if (result.getCode().equals("0") && result.getData() != null && !result.getData().isEmpty()) {
                    accounts.clear();
                    accounts.addAll(result.getData());
                    accountAdapter.setNewData(accounts);

                    // show the notice once if any account still uses an old door number
                    for (ItemAccountBean bean : accounts) {
                        if (bean.isTheExistDoorno()) {
                            showUpgradeNotice();
                            break;
                        }
                    }
                }
            }

            @Override
            protected void handleError(ApiError error) {
                super.handleError(error);
                ToastUtil.show(error.getMessage());
            }
        });
    }

    /**
     * Tapping outside or pressing its single button closes the notice; nothing else happens.
     */
    private void showUpgradeNotice() {
        YoungDialog dialog = new YoungDialog(this);
        dialog.setTitleText("");
        dialog.setCanceledOnTouchOutside(true);
        dialog.setContentText("\u5c0a\u656c\u7684\u7528\u6237\u60a8\u597d\uff1a\u7531\u4e8e\u7cfb\u7edf\u5347\u7ea7\u8001\u6237\u53f7\u4e8e11\u670812\u53f7\uff08\u4e0a\u7ebf\u65e5\u671f\uff09\u5168\u90e8\u66f4\u65b0\u4e3a\u65b0\u6237\u53f7\uff0c\u589e\u52a0\u6237\u53f7\u65f6\u9700\u8f93\u5165\u65b0\u6237\u53f7\uff0c\u53ef\u54a8\u8be2\u7269\u4e1a\u516c\u53f8\u83b7\u53d6\u65b0\u6237\u53f7\u3002");
        dialog.setButtons(YoungDialog.SINGLE_TYPE, "", "");
        dialog.show();
        dialog.setConfirmCallback(new YoungDialog.ConfirmListener() {
            @Override
            public void OnConfirm() {
                dialog.dismiss();
            }
        });
    }


    /**
     * Only the confirm button leads to unbinding; cancel or an outside tap just closes. The row
     * position is passed through unchanged.
     */
    private void showUnbindConfirm(final String doorNo, final int position) {
        YoungDialog dialog = new YoungDialog(this);
        dialog.setTitleText("");
        dialog.setCanceledOnTouchOutside(true);
        dialog.setContentText("是否确定删除？");
        dialog.setButtons(YoungDialog.DOUBLE_TYPE, "", "");
        dialog.show();
        dialog.setCancelCallback(new YoungDialog.CancelListener() {
            @Override
            public void OnCancel() {
                dialog.dismiss();
            }
        });
        dialog.setConfirmCallback(new YoungDialog.ConfirmListener() {
            @Override
            public void OnConfirm() {
                dialog.dismiss();
                unbindDoor(doorNo, position);
            }
        });
    }

    /**
     * The request sends the displayed number under the "doorno" key. With code "0",
     * accounts[position] is removed and the adapter animates that row out. Deleting row 2 of 4
     * shifts the last two rows to positions 2 and 3, which their next tap reports. Any other code
     * shows the server's message and keeps the row.
     */
    private void unbindDoor(String doorNo, final int position) {
        Map<String, Object> params = new HashMap<>();
        params.put("doorno", doorNo);

        LoadingDialog.show(this);
        ApiFactory.mainApi().deleteDoorno(params).enqueue(new BaseCallback<BaseBean>() {
            @Override
            protected void onSuccess(BaseBean result) {
                if (AppLike.DEBUG) Log.e(TAG + "", result.toString());
                if (result.getCode().equals("0")) {
                    accounts.remove(position);
                    accountAdapter.notifyItemRemoved(position);
                } else {
                    ToastUtil.show(result.getMsg());
                }
            }

            @Override
            protected void handleError(ApiError error) {
                super.handleError(error);
                ToastUtil.show(error.getMessage());
            }
        });
    }

}
