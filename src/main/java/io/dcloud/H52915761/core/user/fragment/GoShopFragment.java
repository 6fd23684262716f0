/*
 * Shows the user's shopping cart and a horizontal row of recommended goods. It keeps a set of
 * checked cart items, and a price total, in step with row taps, select-all, quantity changes and
 * deletions. onResume starts paged API calls, and their callbacks rewrite the shared cartGoods
 * list that the cart adapter renders. The field mode switches the bottom bar between checkout and
 * deletion, and the settlement button acts on checkedGoods according to it. setupViews depends on
 * the views bound in onCreateView, so it runs from onViewCreated.
 */
package io.dcloud.H52915761.core.user.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.github.library.BaseQuickAdapter;
import com.github.library.BaseViewHolder;

import io.dcloud.H52915761.AppLike;
import io.dcloud.H52915761.R;
import io.dcloud.H52915761.base.BaseBean;
import io.dcloud.H52915761.base.BaseFragment;
import io.dcloud.H52915761.common.OKLinearLayoutManager;
import io.dcloud.H52915761.core.home.entity.RecommendGoodsBean;
import io.dcloud.H52915761.core.home.goodgoods.GoodGoodsDetailActivity;
import io.dcloud.H52915761.core.home.goodgoods.GoodGoodsListActivity;
import io.dcloud.H52915761.core.home.shoppingcar.ShopCarPay2Activity;
import io.dcloud.H52915761.core.home.shoppingcar.ShoppingCarActivity;
import io.dcloud.H52915761.core.home.shoppingcar.entity.ItemShopCarGoods;
import io.dcloud.H52915761.core.user.entity.PreGoShopOrderProduct;
import io.dcloud.H52915761.network.ApiError;
import io.dcloud.H52915761.network.ApiFactory;
import io.dcloud.H52915761.network.BaseCallback;
import io.dcloud.H52915761.util.CommonUtils;
import io.dcloud.H52915761.util.ToastUtil;
import io.dcloud.H52915761.widgets.EmptyView;
import io.dcloud.H52915761.widgets.LoadingDialog;
import io.dcloud.H52915761.widgets.SpaceItemDecoration;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

import org.greenrobot.eventbus.EventBus;

/**
 * 描述：逛逛商场(购物车和推荐商品)
 */
public class GoShopFragment extends BaseFragment {

    /**
     * Used only as a prefix for the debug log messages written in the API callbacks.
     */
    protected final String tag = ShoppingCarActivity.class.getSimpleName();

    /*编辑(1) or 完成(2)*/
    private int mode = 1;

    /**
     * Running sum of quantity times discount price over the checked goods. It is adjusted step by
     * step rather than recomputed, e.g. checking 2 x 9.90 and then 1 x 5.00 gives 24.80. Several
     * paths reset it to zero.
     */
    private double totalPrice = 0;

    /*购物车商品信息*/
    @BindView(R.id.rv_shopping_car)
    RecyclerView rvShoppingCar;
    /**
     * Next cart page to request. onResume resets it to 1 and each successful load adds one, so
     * load-more asks for the following page.
     */
    private int cartPage = 1;
    private int cartPageSize = 10;
    /**
     * The cart adapter renders cartGoods, and every load and delete changes that same list in
     * place.
     */
    private BaseQuickAdapter<ItemShopCarGoods, BaseViewHolder> cartAdapter;
    private List<ItemShopCarGoods> cartGoods = new ArrayList<>();
    /**
     * Selected items, matched through contains/remove, so selection depends on ItemShopCarGoods
     * equality. This very list is handed to order submission and batch delete.
     */
    private ArrayList<ItemShopCarGoods> checkedGoods = new ArrayList<>();

    @BindView(R.id.tv_pay_total)
    TextView tvPayTotal;

    /*推荐商品*/
    @BindView(R.id.rv_recommend_goods)
    RecyclerView rvRecommendGoods;
    /**
     * Renders recommendGoods, which each successful load replaces whole. recommendPage is not
     * changed anywhere in this class, so every refresh requests the same page of 5.
     */
    private BaseQuickAdapter<RecommendGoodsBean, BaseViewHolder> recommendAdapter;
    private int recommendPage = 1;
    private int recommendPageSize = 5;

    /**
     * Shared buffer for building comma-separated cart ids. Each user clears it with setLength(0)
     * before appending.
     */
    private StringBuilder cartIdBuilder = new StringBuilder();
    private List<RecommendGoodsBean> recommendGoods = new ArrayList<>();

    @BindView(R.id.ll_shop_car_bottom)
    LinearLayout llShopCarBottom;

    @BindView(R.id.cb_all_check)
    CheckBox cbAllCheck;

    @BindView(R.id.bt_settlement)
    Button btSettlement;

    @BindView(R.id.emptyView)
    EmptyView emptyView;

    /**
     * Lets the host react to edit mode. toggleEditMode calls onEditStart when switching to mode 2
     * and onEditEnd when switching back to 1.
     */
    public interface EditModeCallback {
        void onEditStart();

        void onEditEnd();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_go_shop, container, false);
        // The @BindView fields must be set here, before onViewCreated runs setupViews, which uses
        // them immediately.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setupViews();
    }

    /**
     * Builds both adapters and wires the select-all and settlement handlers. It loads no data;
     * onResume starts the loads.
     */
    private void setupViews() {
        cartAdapter = new BaseQuickAdapter<ItemShopCarGoods, BaseViewHolder>(
                R.layout.item_shopping_car,
                cartGoods
        ) {

            @Override
            protected void convert(BaseViewHolder baseViewHolder, ItemShopCarGoods item) {

                // An empty image URL is passed as "", so the placeholder stays.
                Glide.with(mContext)
                        .load(TextUtils.isEmpty(item.getMainImages()) ? "" : item.getMainImages())
                        .placeholder(R.drawable.place_holder)
                        .bitmapTransform(new RoundedCornersTransformation(mContext,
                                15,
                                0,
                                RoundedCornersTransformation.CornerType.ALL))
                        .crossFade()
                        .into((ImageView) baseViewHolder.getView(R.id.pay_goods_picture));

                baseViewHolder.setText(R.id.pay_goods_name,
                        TextUtils.isEmpty(item.getSkuTitle())
                                ? "" : item.getSkuTitle());

                baseViewHolder.setText(R.id.goods_discount,
                        TextUtils.isEmpty(item.getDiscountPrice())
                                ? "" : "¥" + item.getDiscountPrice());

                baseViewHolder.setText(R.id.goods_original_price,
                        TextUtils.isEmpty(item.getOriginalPrice())
                                ? "" : "¥" + item.getOriginalPrice());
                baseViewHolder.setPaintFlags(R.id.goods_original_price);

                baseViewHolder.setText(R.id.goods_type,
                        "规格：" + (
                                item.getSkuAttr() != null ? item.getSkuAttr() : ""));

                // A null quantity is shown as 1, the same value the price calculations below use
                // for it.
                baseViewHolder.setText(R.id.tv_goods_number,
                        item.getSkuQuantity() == null
                                ? "1" : "" + item.getSkuQuantity());

                // Publish status "0" shows the state overlay on the row; any other value hides it.
                if (TextUtils.equals("0", item.getPublishStatus())) {
                    baseViewHolder.setVisible(R.id.rl_shop_car_state, true);
                } else {
                    baseViewHolder.setVisible(R.id.rl_shop_car_state, false);
                }

                // The checkbox is set from checkedGoods on every bind, so recycled rows and full
                // refreshes show the list's selection, not stale view state.
                if (checkedGoods.contains(item)) {
                    baseViewHolder.setChecked(R.id.rb_check, true);
                } else {
                    baseViewHolder.setChecked(R.id.rb_check, false);
                }

                CheckBox checkBox = (CheckBox) baseViewHolder.getView(R.id.rb_check);
                // The box itself ignores taps. Toggling goes through the whole-row listener below,
                // which updates checkedGoods and the total together.
                checkBox.setClickable(false);

                baseViewHolder.setOnClickListener(R.id.item_shop_car, view -> {

                    // Amount for this row at its current quantity, e.g. 3 x "12.50" = 37.50.
                    // Double.parseDouble throws if the discount price is null or not numeric.
                    double pay = (item.getSkuQuantity() == null ? 1 : item.getSkuQuantity())
                            * (Double.parseDouble(item.getDiscountPrice()));

                    // The current box state decides the direction of the toggle.
                    if (checkBox.isChecked()) {
                        // 勾选 -> 没勾选
                        baseViewHolder.setChecked(R.id.rb_check, false);

                        if (checkedGoods.contains(item)) {
                            checkedGoods.remove(item);
                        }

                        if (mode == 1) {    //编辑模式无金额
                            totalPrice -= pay;
                            tvPayTotal.setText("共计：" + "¥" + (CommonUtils.formatDecimal(totalPrice)));
                        }

                        // Outside edit mode the bottom bar is hidden as soon as nothing is
                        // checked, and shown again on the first check.
                        if (checkedGoods.isEmpty() && mode == 1) {
                            llShopCarBottom.setVisibility(View.GONE);
                        }

                    } else {
                        // 没勾选 -> 勾选
                        baseViewHolder.setChecked(R.id.rb_check, true);

                        if (!checkedGoods.contains(item)) {
                            checkedGoods.add(item);
                        }

                        if (mode == 1) {    //编辑模式无金额
                            totalPrice += pay;
                            tvPayTotal.setText("共计：" + "¥" + (CommonUtils.formatDecimal(totalPrice)));
                        }

                        // Any new check shows the bottom bar, in either mode.
                        llShopCarBottom.setVisibility(View.VISIBLE);    //已选商品,去结算
                    }

                    // Re-syncs the select-all box with whether every cart item is now checked.
                    updateCheckAllState();  //设置全选状态
                });

                /*
                 * 商品图片(上架时进入商品详情)
                 * */
                baseViewHolder.setOnClickListener(R.id.pay_goods_picture, view -> {
                    // Only status "1" opens the detail screen. Selection and total are reset on
                    // leaving, and onResume clears them again and reloads the cart on return.
                    if (TextUtils.equals("1", item.getPublishStatus())) {
                        startActivity(new Intent(getContext(), GoodGoodsDetailActivity.class)
                                .putExtra("Data", item.getSpuId()));

                        checkedGoods.clear();
                        totalPrice = 0;
                    }
                });

                /*
                 * 减商品数量
                 * */
                baseViewHolder.setOnClickListener(R.id.tv_goods_del, v -> {

                    // The quantity is read back from the displayed number, which convert and
                    // changeGoodsQuantity keep as plain digits.
                    TextView tvGoodsNumber = (TextView) baseViewHolder.getView(R.id.tv_goods_number);
                    String s = tvGoodsNumber.getText().toString().trim();
                    int number = Integer.parseInt(s);

                    // Decreasing stops at 1. The final 0 tells changeGoodsQuantity to subtract one
                    // unit price from the total.
                    if (number > 1) {
                        int quantity = number - 1;
                        changeGoodsQuantity(item.getId(), quantity, baseViewHolder, item, 0);
                    }
                });

                /*
                 * 加商品数量
                 * */
                baseViewHolder.setOnClickListener(R.id.tv_goods_add, v -> {

                    TextView tvGoodsNumber = (TextView) baseViewHolder.getView(R.id.tv_goods_number);
                    String s = tvGoodsNumber.getText().toString().trim();
                    int number = Integer.parseInt(s);

                    // No limit is applied here; the server's response decides whether the new
                    // quantity is kept. Flag 1 adds one unit price.
                    int quantity = number + 1;
                    changeGoodsQuantity(item.getId(), quantity, baseViewHolder, item, 1);
                });

                /*
                 * 删除商品
                 * */
                baseViewHolder.getView(R.id.right_delete).setOnClickListener(view -> {
                    // The position is read at click time, so deleteCartGoods removes the row's
                    // current index in cartGoods.
                    deleteCartGoods(item, baseViewHolder.getAdapterPosition());
                });
            }
        };
        rvShoppingCar.setLayoutManager(new OKLinearLayoutManager(getContext()));
        rvShoppingCar.setHasFixedSize(true);
        rvShoppingCar.setAdapter(cartAdapter);
        // Requests page cartPage, which the previous successful load has already advanced.
        cartAdapter.setOnLoadMoreListener(() -> loadCartGoods(AppLike.merchantDistrictId, cartPage, cartPageSize));

        ((SimpleItemAnimator) rvShoppingCar.getItemAnimator()).setSupportsChangeAnimations(false);  //解决更新闪烁
        rvShoppingCar.addItemDecoration(new SpaceItemDecoration(0, 30));


        recommendAdapter = new BaseQuickAdapter<RecommendGoodsBean, BaseViewHolder>(
                R.layout.item_good_goods,
                recommendGoods
        ) {

            @Override
            protected void convert(BaseViewHolder baseViewHolder, RecommendGoodsBean item) {

                View viewById = baseViewHolder.getView(R.id.item_good_goods);
                ViewGroup.LayoutParams layoutParams = viewById.getLayoutParams();

                // Each card is 1.1 times half the screen width. A 1080 px screen gives (int)(1080
                // * 1.1 / 2) = 594 px, so just under two cards are visible at once.
                WindowManager windowManager = getActivity().getWindowManager();
                DisplayMetrics outMetrics = new DisplayMetrics();
                windowManager.getDefaultDisplay().getMetrics(outMetrics);
                int screenWidth = outMetrics.widthPixels;   // 屏幕宽度（像素）
                layoutParams.width = (int) (screenWidth * 1.1 / 2); //商品图片宽度 / 高度
                viewById.setLayoutParams(layoutParams);

                Glide.with(mContext)
                        .load(item.getMainImages() != null ? item.getMainImages() : "")
                        .placeholder(R.drawable.place_holder)
                        .override(screenWidth, Integer.MIN_VALUE)
                        .crossFade()
                        .into((ImageView) baseViewHolder.getView(R.id.limit_goods_cover));

                baseViewHolder.setText(R.id.limit_goods_title,
                        item.getTitle() != null ? item.getTitle() : "");
                // A missing price is shown as ¥0 rather than left blank.
                baseViewHolder.setText(R.id.limit_goods_original_price,
                        "¥" + (item.getOriginalPrice() != null ? item.getOriginalPrice() : "0"));
                baseViewHolder.setPaintFlags(R.id.limit_goods_original_price);
                baseViewHolder.setText(R.id.limit_goods_discount,
                        "¥" + (item.getDiscountPrice() != null ? item.getDiscountPrice() : "0"));

                baseViewHolder.setOnClickListener(R.id.item_good_goods, view -> {
                    Intent intent = new Intent(getContext(), GoodGoodsDetailActivity.class);
                    intent.putExtra("Data", item.getSpuId());
                    startActivity(intent);
                });
            }
        };
        rvRecommendGoods.setLayoutManager(new OKLinearLayoutManager(getContext(), LinearLayout.HORIZONTAL, false));
        rvRecommendGoods.addItemDecoration(new SpaceItemDecoration(25, 0));
        rvRecommendGoods.setAdapter(recommendAdapter);
        rvRecommendGoods.setHasFixedSize(true);
        rvRecommendGoods.setNestedScrollingEnabled(false);

        /*推荐商品Footer*/
        View rightFooter = getLayoutInflater().inflate(R.layout.right_footer, null);
        LinearLayout.LayoutParams layoutParamsFooter = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        layoutParamsFooter.gravity = Gravity.CENTER;
        rightFooter.setLayoutParams(layoutParamsFooter);
        recommendAdapter.addFooterView(rightFooter, -1, LinearLayout.HORIZONTAL);

        // The footer's arrow opens the full recommended goods list.
        ImageView ivGoToRCMMore = (ImageView) rightFooter.findViewById(R.id.to_right_more);   //进入推荐商品列表按钮
        ivGoToRCMMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getContext(), GoodGoodsListActivity.class));
            }
        });

        /*
         * 全选 or 取消全选
         * */
        cbAllCheck.setOnClickListener(v -> {

            // On a CheckBox click the state has already toggled, so isChecked is the new state.
            if (cbAllCheck.isChecked()) {

                // Selection and total are rebuilt from scratch so earlier partial picks are not
                // counted twice. For items 2 x 10.00 and 1 x 5.50 the total becomes 25.50. In mode
                // 2 it stays 0.
                checkedGoods.clear();
                totalPrice = 0;
                checkedGoods.addAll(cartGoods);

                for (ItemShopCarGoods goods : cartGoods) {
                    double pay = (goods.getSkuQuantity() == null ? 1 : goods.getSkuQuantity())
                            * (Double.parseDouble(goods.getDiscountPrice()));

                    if (mode == 1) {    //编辑模式无金额
                        totalPrice += pay;
                    }
                }

                tvPayTotal.setText("共计："
                        + "¥"
                        + (CommonUtils.formatDecimal(totalPrice)));


            } else {

                // Unchecking select-all empties the selection. The total is zeroed and shown only
                // in mode 1.
                checkedGoods.clear();

                if (mode == 1) {    //编辑模式无金额
                    totalPrice = 0;
                    tvPayTotal.setText("共计：" + "¥" + (CommonUtils.formatDecimal(totalPrice)));
                }
            }

            // A full refresh makes every row re-derive its checkbox from checkedGoods in convert.
            cartAdapter.notifyDataSetChanged();
        });

        /*
         * 结算 or 删除
         * */
        btSettlement.setOnClickListener(v -> {

            // An empty selection does nothing. This also keeps the id joining in the called
            // methods away from an empty buffer, where substring(0, -1) would throw.
            if (!checkedGoods.isEmpty()) {

                if (mode == 1) {    //结算
                    // checkedGoods itself is passed, not a copy, and submitCartOrder clears it on
                    // success.
                    submitCartOrder(AppLike.merchantDistrictId, checkedGoods);

                } else if (mode == 2) { //删除

                    batchDeleteCartGoods(checkedGoods);
                }
            }
        });
    }

    /**
     * Switches between checkout and edit mode. Entering edit mode shows the bar with a delete
     * button and hides the total. Leaving clears the selection, total and select-all box, hides
     * the bar and restores the checkout label. The callback must be non-null, and the closing
     * refresh redraws every row's checkbox.
     */
    public void toggleEditMode(EditModeCallback callback) {
        if (mode == 1) {
            callback.onEditStart();

            llShopCarBottom.setVisibility(View.VISIBLE);
            tvPayTotal.setVisibility(View.GONE);
            btSettlement.setText("删除");

            mode = 2;
        } else if (mode == 2) {
            callback.onEditEnd();

            // Leaving edit mode discards the deletion picks, so they cannot carry into checkout
            // with a zero total.
            checkedGoods.clear();
            totalPrice = 0;
            cbAllCheck.setChecked(false);

            if (checkedGoods.isEmpty()) {
                llShopCarBottom.setVisibility(View.GONE); // 已选商品,去结算
            } else {
                llShopCarBottom.setVisibility(View.VISIBLE); // 已选商品,去结算
            }

            tvPayTotal.setVisibility(View.VISIBLE);
            btSettlement.setText("结算");

            mode = 1;
        }

        cartAdapter.notifyDataSetChanged();
    }

    /**
     * Each time the fragment resumes, the selection, total and select-all box are reset and both
     * lists reload. The value of mode is kept.
     */
    @Override
    public void onResume() {
        super.onResume();

        if (checkedGoods != null) {
            checkedGoods.clear();
        }
        totalPrice = 0;
        cbAllCheck.setChecked(false);   //全选
        tvPayTotal.setText("共计：" + "¥" + "0.00");

        // Resetting to page 1 before the call makes the response replace the cart list rather than
        // extend it.
        cartPage = 1;
        loadCartGoods(AppLike.merchantDistrictId, cartPage, cartPageSize);  //购物车带货商品信息
        loadRecommendGoods(AppLike.merchantDistrictId, recommendPage, recommendPageSize); //推荐商品
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }


    // ----------------------------------- 接口 -----------------------------------

    private void loadCartGoods(String merchantDistrict, int page, int size) {
        LoadingDialog.show(getContext());

        ApiFactory.mainApi().getCarts(merchantDistrict, page, size)
                .enqueue(new BaseCallback<BaseBean<List<ItemShopCarGoods>>>() {
            @Override
            protected void onSuccess(BaseBean<List<ItemShopCarGoods>> response) {
                if (AppLike.DEBUG) {
                    Log.e(tag + "购物车商品：", response.toString());
                }
                // Other codes, and null data, leave the list and the paging state unchanged.
                if (response.getCode().equals("0") && response.getData() != null) {
                    // Page 1 replaces the cart list and a later page is added to it. The adapter is
                    // pointed at the same list again.
                    if (page == 1) {
                        cartGoods.clear();
                    }
                    cartGoods.addAll(response.getData());
                    cartAdapter.setNewData(cartGoods);
                    // Advances only on success, so a failed load-more retries the same page.
                    cartPage++;
                    if (page > 1) {
                        updateCheckAllState();  // the goods just added are not chosen yet
                    }

                    if (cartGoods.isEmpty()) {
                        emptyView.setVisibility(View.VISIBLE);
                    } else {
                        emptyView.setVisibility(View.GONE);
                    }

                    // A short page ends paging. With size 10, a response of 7 items calls
                    // loadMoreEnd, while exactly 10 allows another request, and an empty next page
                    // then ends it.
                    if (response.getData().size() < size) {
                        cartAdapter.loadMoreEnd();
                    } else {
                        cartAdapter.loadMoreComplete();
                    }
                }
            }

            @Override
            protected void handleError(ApiError error) {
                super.handleError(error);
                ToastUtil.show(error.getMessage());
                // Only load-more failures are reported to the adapter. A page-1 failure just shows
                // the toast.
                if (page > 1) cartAdapter.loadMoreFail();
            }
        });
    }

    /**
     * 加载推荐商品
     */
    private void loadRecommendGoods(String merchantDistrict, int page, int size) {
        LoadingDialog.show(getContext());

        ApiFactory.mainApi().ecommendSpuList(merchantDistrict, page, size)
                .enqueue(new BaseCallback<BaseBean<List<RecommendGoodsBean>>>() {
            @Override
            protected void onSuccess(BaseBean<List<RecommendGoodsBean>> response) {
                if (AppLike.DEBUG) {
                    Log.e(tag + "推荐商品列表：", response.toString());
                }

                // A failed or empty response keeps the previous recommendations on screen.
                if (response.getCode().equals("0")
                        && response.getData() != null
                        && !response.getData().isEmpty()) {

                    recommendGoods.clear();
                    recommendGoods.addAll(response.getData());
                    recommendAdapter.setNewData(recommendGoods);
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
     * 修改购物车商品数量
     */
    private void changeGoodsQuantity(String id,
                                     int quantity,
                                     BaseViewHolder baseViewHolder,
                                     ItemShopCarGoods item,
                                     int mode) {

        // Sends the new absolute quantity, and the row and item change only after the server
        // returns "0". Here the parameter mode (0 decrease, 1 increase) hides the field of the
        // same name. The total moves by one discount price, e.g. 3 to 2 at 12.50 lowers it by
        // 12.50.
        LoadingDialog.show(getContext());

        ApiFactory.mainApi().updateCart(id, quantity).enqueue(new BaseCallback<BaseBean>() {
            @Override
            protected void onSuccess(BaseBean response) {
                if (AppLike.DEBUG) {
                    Log.e(tag + "修改购物车商品数量：", response.toString());
                }
                if (response.getCode().equals("0")) {

                    baseViewHolder.setText(R.id.tv_goods_number, quantity + "");
                    item.setSkuQuantity(quantity);

                    // Whether the total changes depends on the row's checkbox as displayed.
                    if (((CheckBox) baseViewHolder.getView(R.id.rb_check)).isChecked()) {   //勾选中时更新金额
                        if (mode == 0) {
                            totalPrice -= (Double.parseDouble(item.getDiscountPrice()));

                        } else if (mode == 1) {
                            totalPrice += (Double.parseDouble(item.getDiscountPrice()));
                        }

                        tvPayTotal.setText("共计："
                                + "¥"
                                + (CommonUtils.formatDecimal(totalPrice)));
                    }
                } else {
                    ToastUtil.show(response.getMsg());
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
     * 删除单条购物车商品
     */
    private void deleteCartGoods(ItemShopCarGoods item, int adapterPosition) {
        // Deletes one cart row on the server. On success it removes the row by the position
        // captured at click time and, if the item was selected, takes its amount off the total.
        LoadingDialog.show(getContext());

        ApiFactory.mainApi().deleteCart(item.getId()).enqueue(new BaseCallback<BaseBean>() {
            @Override
            protected void onSuccess(BaseBean response) {
                if (AppLike.DEBUG) {
                    Log.e(tag + "删除单条购物车商品：", response.toString());
                }

                if (response.getCode().equals("0")) {
                    ToastUtil.show("删除成功！");

                    cartGoods.remove(adapterPosition);
                    cartAdapter.setNewData(cartGoods);

                    // The amount removed is quantity times discount price at deletion time, e.g. 2
                    // x 8.00 takes 16.00 off the total.
                    if (checkedGoods.contains(item)) {
                        checkedGoods.remove(item);  // 存在勾选状态，更新单个金额
                        double pay = (item.getSkuQuantity() == null ? 1 : item.getSkuQuantity())
                                * (Double.parseDouble(item.getDiscountPrice()));
                        totalPrice -= pay;
                        tvPayTotal.setText("共计："
                                + "¥"
                                + (CommonUtils.formatDecimal(totalPrice)));
                    }

                    // If every remaining item is checked, select-all turns on. An emptied cart
                    // with nothing selected also compares 0 == 0 and shows it checked.
                    updateCheckAllState();

                    if (cartGoods.isEmpty()) {
                        emptyView.setVisibility(View.VISIBLE);
                    } else {
                        emptyView.setVisibility(View.GONE);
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
     * 批量删除购物车商品
     */
    private void batchDeleteCartGoods(List<ItemShopCarGoods> checkedList) {
        // Joins the ids with commas, so ids a and b become "a,b". checkedList must be non-empty,
        // which the settlement button guarantees.
        LoadingDialog.show(getContext());

        cartIdBuilder.setLength(0);
        for (ItemShopCarGoods goods : checkedList) {
            cartIdBuilder.append(goods.getId()).append(",");
        }

        // Drops the trailing comma left by the loop.
        String s = cartIdBuilder.toString().substring(0, cartIdBuilder.toString().length() - 1);
        Map<String, Object> map = new HashMap<>();
        map.put("cartIds", s);

        ApiFactory.mainApi().deleteCarts(map).enqueue(new BaseCallback<BaseBean>() {
            @Override
            protected void onSuccess(BaseBean response) {
                if (AppLike.DEBUG) {
                    Log.e(tag + "批量删除购物车商品：", response.toString());
                }

                if (response.getCode().equals("0")) {
                    ToastUtil.show("删除成功！");

                    // From the settlement button, checkedList is checkedGoods itself. The removal
                    // from cartGoods must run before the clear, since clearing first would remove
                    // nothing.
                    cartGoods.removeAll(checkedList);
                    checkedGoods.clear();

                    cartAdapter.setNewData(cartGoods);
                    // The selection is now empty, so the total returns to zero and select-all is
                    // re-synced.
                    totalPrice = 0;
                    updateCheckAllState();

                    if (cartGoods.isEmpty()) {
                        emptyView.setVisibility(View.VISIBLE);
                    } else {
                        emptyView.setVisibility(View.GONE);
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
     * 提交购物车商品下单
     */
    private void submitCartOrder(String merchantDistrict, List<ItemShopCarGoods> checkedList) {
        // Joins the selected ids the same way as batch delete. On success it opens the payment
        // screen with the pre-order data and the id string, then empties the selection; the rows
        // are not redrawn here.
        LoadingDialog.show(getContext());

        cartIdBuilder.setLength(0);
        for (ItemShopCarGoods goods : checkedList) {
            cartIdBuilder.append(goods.getId()).append(",");
        }

        String s = cartIdBuilder.toString().substring(0, cartIdBuilder.toString().length() - 1);
        Map<String, Object> map = new HashMap<>();
        map.put("cartIds", s);

        ApiFactory.mainApi().getCartPreOrder(map)
                .enqueue(new BaseCallback<BaseBean<PreGoShopOrderProduct>>() {
            @Override
            protected void onSuccess(BaseBean<PreGoShopOrderProduct> response) {

                if (AppLike.DEBUG) {
                    Log.e(tag + "购物车商品下单：", response.toString());
                }

                if (response.getCode().equals("0")) {
                    if (response.getData() != null) {
                        ShopCarPay2Activity.startWithCart(getContext(),
                                response.getData(),
                                s);

                        checkedGoods.clear();   //清[已选商品]
                        totalPrice = 0;
                    }
                } else {

                    ToastUtil.show(response.getMsg());
                }
            }

            @Override
            protected void handleError(ApiError error) {
                super.handleError(error);
                ToastUtil.show(error.getMessage());
            }
        });
    }

    //设置全选状态
    private void updateCheckAllState() {
        // Compares counts only, so it relies on checkedGoods holding no duplicates and only cart
        // items; the add paths guard with contains. An empty cart with nothing selected gives 0 ==
        // 0 and checks the box.
        if (checkedGoods.size() == cartGoods.size()) {
            cbAllCheck.setChecked(true);
        } else {
            cbAllCheck.setChecked(false);
        }
    }
}
