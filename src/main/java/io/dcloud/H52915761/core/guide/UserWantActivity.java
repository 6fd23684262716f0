/*
 * Lets the user tick product names from a server-supplied list shown in a three-column grid, then
 * submits the ticked names as one comma-joined string together with the logged-in user's id.
 * onCreate binds the views and calls initView, which wires the title buttons, the submit button
 * and the adapter. onResume then fetches the list, so the list is requested again every time the
 * screen returns to the foreground. The adapter's check listeners and the submit handler share
 * selectedGoods: the adapter writes it as boxes are ticked, and the submit handler reads it. A
 * successful submit, or the right title button, posts a LoginResultEventBean and closes the
 * screen.
 */
package io.dcloud.H52915761.core.guide;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;

import butterknife.ButterKnife;

import com.allen.library.SuperTextView;
import com.github.library.BaseQuickAdapter;
import com.github.library.BaseViewHolder;

import io.dcloud.H52915761.AppLike;
import io.dcloud.H52915761.R;
import io.dcloud.H52915761.base.BaseActivity;
import io.dcloud.H52915761.base.BaseBean;
import io.dcloud.H52915761.core.guide.entity.WantGoods;
import io.dcloud.H52915761.core.user.entity.LoginResultEventBean;
import io.dcloud.H52915761.core.user.entity.UserBean;
import io.dcloud.H52915761.network.ApiError;
import io.dcloud.H52915761.network.ApiFactory;
import io.dcloud.H52915761.network.BaseCallback;
import io.dcloud.H52915761.util.CommonUtils;
import io.dcloud.H52915761.util.ToastUtil;
import io.dcloud.H52915761.widgets.SpaceItemDecoration;
import io.dcloud.H52915761.widgets.LoadingDialog;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * <pre>
 *     desc  : 入住引导-用户描述自己想要的商品
 * </pre>
 */

public class UserWantActivity extends BaseActivity {
    /**
     * These three views are filled in by UserWantActivity_ViewBinding during ButterKnife.bind, so
     * they are null until onCreate has bound them.
     */
    SuperTextView userWantTitle;
    RecyclerView rvWantGoods;
    Button userWantSubmit;
    protected final String TAG = UserWantActivity.class.getSimpleName();
    /**
     * Read once in initView; the submit handler later takes the user id from it.
     */
    private UserBean userBean;
    private BaseQuickAdapter<WantGoods, BaseViewHolder> goodsAdapter;
    /**
     * Backing list handed to the adapter; each successful fetch clears it and refills it in place.
     */
    private List<WantGoods> wantGoodsList = new ArrayList<>();
    /**
     * Ticked items in the order they were ticked, and the submitted names follow that order;
     * membership goes through contains/remove, so it relies on WantGoods equality.
     */
    private List<WantGoods> selectedGoods = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_user_want);
        // Binding has to come before initView, because initView calls methods on the bound views.
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        userBean = AppLike.getLoginBean();
        userWantTitle.setLeftTvClickListener(new SuperTextView.OnLeftTvClickListener() {
            @Override
            public void onClickListener() {
                finish();
            }
        });
        userWantTitle.setRightTvClickListener(new SuperTextView.OnRightTvClickListener() {
            @Override
            public void onClickListener() {
                // Skipping posts the same login-result event as a successful submit, but sends
                // nothing to the server.
                EventBus.getDefault().post(new LoginResultEventBean(0, "登录成功"));
                finish();
            }
        });
        userWantSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap that CommonUtils.isFastClick flags is ignored, so rapid double taps do not
                // send the request twice.
                if (CommonUtils.isFastClick()) {
                    return;
                }
                StringBuilder goodsNames = new StringBuilder();
                for (WantGoods goods : selectedGoods) {
                    goodsNames.append(goods.getName()).append(",");
                }
                String names = goodsNames.toString();
                // With nothing ticked the string is empty and no request is made. Otherwise the
                // trailing comma is cut off, for example "A,B," becomes "A,B".
                if (!TextUtils.isEmpty(names)) {
                    names = names.substring(0, names.length() - 1);
                    goodsNames.setLength(0);
                    //提交想要的商品
                    submitWantGoods(names, userBean.getId());
                }
            }
        });

        goodsAdapter = new BaseQuickAdapter<WantGoods, BaseViewHolder>(R.layout.item_grid_goods, wantGoodsList) {

            @Override
            protected void convert(BaseViewHolder holder, WantGoods goods) {
                bindGoods(holder, goods);
            }

            protected void bindGoods(BaseViewHolder holder, WantGoods item) {
                holder.setText(R.id.item_want_goodsName, item.getName());
                // The old listener is detached first because holders are recycled; otherwise
                // setChecked below would fire the previous item's listener and change
                // selectedGoods for the wrong item.
                holder.setOnCheckedChangeListener(R.id.item_want_goodsName, (CompoundButton.OnCheckedChangeListener) null);
                // The tick is taken from selectedGoods rather than from the view, so a reused cell
                // shows the state of the item it now displays.
                holder.setChecked(R.id.item_want_goodsName, selectedGoods.contains(item));
                holder.setOnCheckedChangeListener(R.id.item_want_goodsName, new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        if (isChecked) {
                            holder.setChecked(R.id.item_want_goodsName, true);
                            // The contains check keeps the same item from being added twice when
                            // the check event repeats.
                            if (!selectedGoods.contains(item)) {
                                selectedGoods.add(item);
                            }
                        } else {
                            holder.setChecked(R.id.item_want_goodsName, false);
                            if (selectedGoods.contains(item)) {
                                selectedGoods.remove(item);
                            }
                        }
                    }
                });
            }
        };
        // Three cells per row.
        GridLayoutManager manager = new GridLayoutManager(this, 3);
        rvWantGoods.setLayoutManager(manager);
        goodsAdapter.onAttachedToRecyclerView(rvWantGoods);
        rvWantGoods.addItemDecoration(new SpaceItemDecoration(15, 20));
        rvWantGoods.setAdapter(goodsAdapter);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Fetching here rather than in onCreate reloads the list on every resume; the reselection
        // step in the callback keeps the user's ticks across these reloads.
        requestWantGoods();
    }

    /**
     * 加载大数据推荐的商品列表
     */
    private void requestWantGoods() {
        LoadingDialog.show(UserWantActivity.this);
        ApiFactory.mainApi().getWantGoodsCategories()
                .enqueue(new BaseCallback<BaseBean<List<WantGoods>>>() {
                    @Override
                    protected void onSuccess(BaseBean<List<WantGoods>> response) {
                        if (AppLike.DEBUG) {
                            Log.e(TAG + "大数据推荐的商品列表：", response.toString());
                        }
                        // Only code "0" updates the list; any other code leaves the grid as it
                        // was, without a message.
                        if (response.getCode().equals("0")) {
                            if (response.getData() != null) {
                                wantGoodsList.clear();
                                wantGoodsList.addAll(response.getData());
                                // The reloaded items are new objects: the selection moves over to
                                // them by name, so the ticks bound from it match what is submitted.
                                List<WantGoods> reselected = new ArrayList<>();
                                for (WantGoods old : selectedGoods) {
                                    for (WantGoods goods : wantGoodsList) {
                                        if (TextUtils.equals(old.getName(), goods.getName())) {
                                            reselected.add(goods);
                                            break;
                                        }
                                    }
                                }
                                selectedGoods.clear();
                                selectedGoods.addAll(reselected);
                                goodsAdapter.setNewData(wantGoodsList);
                            } else {
                                // When the code is "0" but there is no data, the server's message
                                // is shown and the list keeps its old contents.
                                ToastUtil.show(response.getMsg());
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
     * 提交想要的商品
     * <p>
     * names	 	想要购买的商品名称
     * id	 	    用户id
     */
    private void submitWantGoods(String names, String id) {
        LoadingDialog.show(UserWantActivity.this);
        ApiFactory.mainApi().saveInterest(names, id)
                .enqueue(new BaseCallback<BaseBean>() {
                    @Override
                    protected void onSuccess(BaseBean response) {
                        if (AppLike.DEBUG) {
                            Log.e(TAG + "提交想要的商品：", response.toString());
                        }
                        // When the code is not "0", the screen stays open and the selection is
                        // kept, so the user can submit again.
                        if (response.getCode().equals("0")) {
                            EventBus.getDefault().post(new LoginResultEventBean(0, "登录成功"));
                            finish();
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
