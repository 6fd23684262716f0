/*
 * Lets a signed-in user pick the goods they want from a grid supplied by the server and submit
 * them. onResume loads the categories into goods through loadGoods. The grid adapter shows each
 * category as a checkable item and mirrors its checked state into selectedGoods. The submit button
 * joins the selected names with commas and passes them with the user id to submitWants. A
 * successful submit and the title's right action both post the same LoginResultEventBean and close
 * the screen, so listeners see the same event whether the user submits or skips.
 */
package io.dcloud.H52915761.core.code;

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
import io.dcloud.H52915761.network.ApiFactory;
import io.dcloud.H52915761.network.ApiError;
import io.dcloud.H52915761.network.BaseCallback;
import io.dcloud.H52915761.util.CommonUtils;
import io.dcloud.H52915761.util.ToastUtil;
import io.dcloud.H52915761.widgets.SpaceItemDecoration;
import io.dcloud.H52915761.widgets.LoadingDialog;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 你想要的商品
 */
public class UserWantActivity extends BaseActivity {

    protected final String tag = UserWantActivity.class.getSimpleName();

    /**
     * goods backs the adapter directly; selectedGoods holds the chosen items, and no reload clears
     * it.
     */
    private UserBean user;
    private BaseQuickAdapter<WantGoods, BaseViewHolder> goodsAdapter;
    private List<WantGoods> goods = new ArrayList<>();
    private List<WantGoods> selectedGoods = new ArrayList<>();
    SuperTextView userWantTitle;
    RecyclerView rvWantGoods;
    Button userWantSubmit;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_want);
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {

        // Read once when the view is built; its id goes with the submission.
        user = AppLike.getLoginBean();

        userWantTitle.setLeftTvClickListener(new SuperTextView.OnLeftTvClickListener() {
            @Override
            public void onClickListener() {
                finish();
            }
        });
        userWantTitle.setRightTvClickListener(new SuperTextView.OnRightTvClickListener() {
            @Override
            public void onClickListener() {
                // Skipping posts the same event as a successful submit, so listeners continue the
                // login flow either way.
                EventBus.getDefault().post(new LoginResultEventBean(0, "登录成功"));
                finish();
            }
        });
        userWantSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps in quick succession are dropped, so one selection is not submitted twice.
                if (CommonUtils.isFastClick()) {
                    return;
                }
                StringBuilder sb = new StringBuilder();
                for (WantGoods good : selectedGoods) {
                    sb.append(good.getName()).append(",");
                }
                // Each name is followed by a comma, so the last character is cut off: selecting
                // "A" and "B" gives "A,B," and then "A,B". With nothing selected the string is
                // empty and no request is sent.
                String goodsName = sb.toString();
                if (!TextUtils.isEmpty(goodsName)) {
                    String name = goodsName.substring(0, goodsName.length() - 1);
                    sb.delete(0, sb.length());
                    submitWants(name, user.getId());
                }
            }
        });
        //商品列表
        goodsAdapter = new BaseQuickAdapter<WantGoods, BaseViewHolder>(R.layout.item_grid_goods,goods) {
            @Override
            protected void convert(BaseViewHolder holder, WantGoods item) {
                bindGoodsItem(holder,item);
            }

            // Runs for every item shown, including recycled rows that held another item before.
            protected void bindGoodsItem(final BaseViewHolder holder, final WantGoods goodsItem) {

                holder.setText(R.id.item_want_goodsName, goodsItem.getName());
                // The listener is replaced before the checked state is set, so when a recycled
                // view changes state the callback acts on the current item. Since that state
                // matches the item's membership in selectedGoods, the list is left unchanged.
                holder.setOnCheckedChangeListener(R.id.item_want_goodsName, new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        if (isChecked) {
                            holder.setChecked(R.id.item_want_goodsName, true);
                            // The contains checks keep each item in selectedGoods at most once.
                            if (!selectedGoods.contains(goodsItem)) {
                                selectedGoods.add(goodsItem);
                            }
                        } else {
                            holder.setChecked(R.id.item_want_goodsName, false);
                            if (selectedGoods.contains(goodsItem)) {
                                selectedGoods.remove(goodsItem);
                            }
                        }
                    }
                });
                // Restores the check mark from selectedGoods, so scrolling does not lose or invent
                // selections.
                holder.setChecked(R.id.item_want_goodsName, selectedGoods.contains(goodsItem));
            }
        };

        // Three columns per row.
        final GridLayoutManager goodsManager = new GridLayoutManager(this, 3);
        rvWantGoods.setLayoutManager(goodsManager);

        goodsAdapter.onAttachedToRecyclerView(rvWantGoods);
        rvWantGoods.addItemDecoration(new SpaceItemDecoration(15, 20));
        rvWantGoods.setAdapter(goodsAdapter);
    }

    @Override
    protected void onResume() {
        super.onResume();
        loadGoods();
    }

    /**
     * 获取商品列表
     */
    private void loadGoods() {
        LoadingDialog.show(this);
        ApiFactory.mainApi().getWantGoodsCategories().enqueue(new BaseCallback<BaseBean<List<WantGoods>>>() {
            @Override
            protected void onSuccess(BaseBean<List<WantGoods>> bean) {
                if (AppLike.DEBUG) {
                    Log.e(tag + "大数据推荐的商品列表：", bean.toString());
                }
                // Code "0" with data replaces the list, and code "0" without data shows the
                // server's message; any other code does nothing here.
                if (bean.getCode().equals("0")) {
                    if (bean.getData() != null) {
                        // Clearing before adding keeps repeated resumes from duplicating entries.
                        goods.clear();
                        goods.addAll(bean.getData());
                        goodsAdapter.setNewData(goods);
                    } else {
                        ToastUtil.show(bean.getMsg());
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
     * 提交你想要的商品列表
     *
     * @param category 商品名称，以逗号隔开
     * @param userId   用户id
     */
    private void submitWants(String category, String userId) {
        LoadingDialog.show(this);
        ApiFactory.mainApi().saveInterest(category, userId).enqueue(new BaseCallback<BaseBean>() {
            @Override
            protected void onSuccess(BaseBean bean) {
                if (AppLike.DEBUG) {
                    Log.e(tag + "提交想要的商品：", bean.toString());
                }
                // Only code "0" posts the event and finishes; on any other code the screen stays
                // open.
                if (bean.getCode().equals("0")) {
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
