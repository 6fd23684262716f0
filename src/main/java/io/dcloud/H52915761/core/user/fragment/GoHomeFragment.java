/*
 * Shows a shopping cart for the home-delivery flow, backed by server calls keyed on
 * AppLike.merchantDistrictId. On every resume, loadCart fetches the cart and splits the reply into
 * three lists: valid goods grouped by merchant, invalid goods, and recommended products. Each list
 * is shown in its own RecyclerView. The field editMode switches between two modes. In checkout
 * mode (1), checking goods at one merchant unchecks every other merchant and recomputes the total.
 * In delete mode (2), any mix of goods can be checked and the bottom button deletes them in one
 * batch. Check state lives on the bean objects themselves, so every adapter re-reads it when
 * notifyDataSetChanged runs.
 */
package io.dcloud.H52915761.core.user.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.Target;
import com.github.library.BaseQuickAdapter;
import com.github.library.BaseViewHolder;
import com.github.library.entity.SectionEntity;

import io.dcloud.H52915761.AppLike;
import io.dcloud.H52915761.R;
import io.dcloud.H52915761.base.BaseBean;
import io.dcloud.H52915761.base.BaseFragment;
import io.dcloud.H52915761.common.OKLinearLayoutManager;
import io.dcloud.H52915761.core.gethome.GetHomePay2Activity;
import io.dcloud.H52915761.core.gethome.HotGoodsInfoActivity;
import io.dcloud.H52915761.core.gethome.adapter.ExamCourseAdapter;
import io.dcloud.H52915761.core.gethome.entity.ExamCourseSection;
import io.dcloud.H52915761.core.gethome.entity.ExamInfoBean;
import io.dcloud.H52915761.core.gethome.entity.GetHomePreOrderInfo;
import io.dcloud.H52915761.core.home.goodgoods.GoodGoodsDetailActivity;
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

/**
 * Owns the cart bean lists, the check and total state, and the network calls that change the cart;
 * the adapters created in initAdapters read and write this shared state through the helper methods
 * below.
 */
public class GoHomeFragment extends BaseFragment {

    /**
     * Used as the prefix for debug log tags in every network callback, so log lines can be traced
     * to this screen.
     */
    protected final String logTag = GoHomeFragment.class.getSimpleName();
    /**
     * View fields dereferenced directly by initAdapters, loadCart and toggleEditMode; they must be
     * bound before onViewCreated runs, or those calls fail on null.
     */
    CheckBox cbAllCheck;
    RecyclerView rvShoppingCar;
    LinearLayout llInvail;
    RecyclerView rvInvalidGoods;
    LinearLayout llCartgoods;
    LinearLayout llRecommend;
    RecyclerView rvRecommendGoods;
    LinearLayout llShopCarBottom;
    TextView tvPayTotal;
    Button btSettlement;
    NestedScrollView nsvAbove;
    EmptyView emptyView;
    TextView tvClear;

    /**
     * Outer cart adapter with one row per merchant; each row hosts its own nested list of that
     * merchant's cart products.
     */
    private BaseQuickAdapter<ExamInfoBean.MerchantModelListBean, BaseViewHolder> cartAdapter;
    /**
     * Backing list shared with cartAdapter. loadCart clears and refills this instance, and every
     * check helper walks it, so it must stay the same object for the adapter to see changes.
     */
    private List<ExamInfoBean.MerchantModelListBean> cartMerchants = new ArrayList<>();
    /**
     * Invalid goods grouped by merchant; tvClear only calls the server when this list is
     * non-empty.
     */
    private List<ExamInfoBean.MerchantModelListBean> invalidMerchants = new ArrayList<>();
    private List<ExamInfoBean.ProductModelListBean> recommendProducts = new ArrayList<>();
    private BaseQuickAdapter<ExamInfoBean.ProductModelListBean, BaseViewHolder> recommendAdapter;
    /**
     * Sectioned adapter for invalid goods. buildInvalidSections turns invalidMerchants into
     * alternating header and item entries for it.
     */
    private ExamCourseAdapter invalidAdapter;
    /**
     * Running total shown in tvPayTotal. updateTotalPrice recomputes it from scratch, while
     * changeQuantity adjusts it by one unit price at a time.
     */
    private double totalPrice = 0;
    /**
     * Reused by batch delete and pre-order to join cart ids; each caller resets it with
     * setLength(0) before appending.
     */
    private StringBuilder cartIdBuilder = new StringBuilder();
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_go_home, container, false);
        ButterKnife.bind(this, view);
        return view;
    }
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // initAdapters needs the views bound in onCreateView, so it runs here rather than earlier
        // in the lifecycle.
        initLayout();
        initAdapters();
    }
    private void initAdapters() {
        // Each merchant row builds a fresh child adapter over the merchant's product list on every
        // bind. This is why one outer notifyDataSetChanged is enough to refresh every nested
        // product row.
        cartAdapter = new BaseQuickAdapter<ExamInfoBean.MerchantModelListBean, BaseViewHolder>(R.layout.item_cart_shop, cartMerchants) {
            @Override
            protected void convert(BaseViewHolder helper, ExamInfoBean.MerchantModelListBean item) {
                bindMerchant(helper, item);
            }
            protected void bindMerchant(BaseViewHolder holder, final ExamInfoBean.MerchantModelListBean merchant) {
                // Only merchants with at least one cart product get a nested list attached; the
                // header and checkbox below are bound either way.
                if (merchant.getCartProductModelList() != null && !merchant.getCartProductModelList().isEmpty()) {
                    BaseQuickAdapter<ExamInfoBean.MerchantModelListBean.CartProductModelListBean, BaseViewHolder> childAdapter = new BaseQuickAdapter<ExamInfoBean.MerchantModelListBean.CartProductModelListBean, BaseViewHolder>(R.layout.item_shopping_car2, merchant.getCartProductModelList()) {
                        @Override
                        protected void convert(BaseViewHolder holder, ExamInfoBean.MerchantModelListBean.CartProductModelListBean item) {
                            bindCartProduct(holder, item);
                        }
                        protected void bindCartProduct(final BaseViewHolder holder, final ExamInfoBean.MerchantModelListBean.CartProductModelListBean cartProduct) {
                            // Loads the product image with corners of radius 15 on all sides and
                            // no margin, and shows the place_holder drawable while loading.
                            Glide.with(mContext)
                                    .load(TextUtils.isEmpty(cartProduct.getImage()) ? "" : cartProduct.getImage())
                                    .placeholder(R.drawable.place_holder)
                                    .bitmapTransform(new RoundedCornersTransformation(mContext, 15, 0, RoundedCornersTransformation.CornerType.ALL))
                                    .crossFade()
                                    .into((ImageView) holder.getView(R.id.pay_goods_picture));
                            holder.setText(R.id.pay_goods_name, TextUtils.isEmpty(cartProduct.getTitle()) ? "" : cartProduct.getTitle());
                            // A missing fee is shown as ¥0.00 and a null quantity as 1;
                            // updateTotalPrice also treats a null quantity as 1, so the shown
                            // count and the total agree.
                            holder.setText(R.id.goods_discount, TextUtils.isEmpty(cartProduct.getFee()) ? "¥0.00" : "¥" + cartProduct.getFee());
                            holder.setText(R.id.goods_type, TextUtils.isEmpty(cartProduct.getAttr()) ? " " : cartProduct.getAttr());
                            holder.setText(R.id.tv_goods_number, cartProduct.getQuantity() == null ? "1" : "" + cartProduct.getQuantity());
                            ((CheckBox) holder.getView(R.id.rb_check)).setClickable(false);
                            if (cartProduct.getChecked()) {
                                holder.setChecked(R.id.rb_check, true);
                            } else {
                                holder.setChecked(R.id.rb_check, false);
                            }
                            // Row tap toggles this product. In checkout mode, setCartItemChecked
                            // also unchecks every product at other merchants, so the checked set
                            // always belongs to one merchant; the total is then recomputed. In
                            // delete mode, updateCartItemChecked leaves other merchants alone and
                            // refreshes the merchant and all-check flags instead, and the total is
                            // left untouched.
                            holder.setOnClickListener(R.id.item_shop_car, new OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    if (cartProduct.getChecked()) {
                                        if (editMode == 1) {
                                            setCartItemChecked(false, cartProduct, merchant);
                                            updateTotalPrice(getCheckedProducts());
                                        } else {
                                            updateCartItemChecked(false, cartProduct, merchant);
                                        }
                                    } else {
                                        if (editMode == 1) {
                                            setCartItemChecked(true, cartProduct, merchant);
                                            updateTotalPrice(getCheckedProducts());
                                        } else {
                                            updateCartItemChecked(true, cartProduct, merchant);
                                        }
                                    }
                                    // Refreshes the outer adapter so each merchant header
                                    // re-derives its checkbox from isMerchantFullyChecked.
                                    cartAdapter.notifyDataSetChanged();
                                }
                            });
                            holder.setOnClickListener(R.id.ll_goods_info, new OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // Opens the goods detail screen, passing the product's spu id
                                    // under the "Data" extra.
                                    startActivity(new Intent(getContext(), HotGoodsInfoActivity.class).putExtra("Data", cartProduct.getSpuId()));
                                }
                            });
                            holder.setOnClickListener(R.id.tv_goods_del, new OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // Reads the current count from the TextView, not the bean, and
                                    // only sends a request while it is above 1, so this button
                                    // never asks for 0. Example: the row shows "3", so
                                    // changeQuantity is asked for 2 with type 0, which means
                                    // decrement.
                                    int data = Integer.parseInt(((TextView) holder.getView(R.id.tv_goods_number)).getText().toString().trim());
                                    if (data > 1) {
                                        int quantity = data - 1;
                                        changeQuantity(cartProduct.getCartId(), quantity, holder, cartProduct, 0);
                                    }
                                }
                            });
                            holder.setOnClickListener(R.id.tv_goods_add, new OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // Example: the row shows "2", so quantity 3 is requested with
                                    // type 1, which means increment. No upper bound is applied
                                    // here; a non-"0" reply code is shown as a toast by
                                    // changeQuantity.
                                    int data = Integer.parseInt(((TextView) holder.getView(R.id.tv_goods_number)).getText().toString().trim());
                                    int thedata = data + 1;
                                    changeQuantity(cartProduct.getCartId(), thedata, holder, cartProduct, 1);
                                }
                            });
                            holder.getView(R.id.right_delete).setOnClickListener(new OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // Deletes only this cart line on the server; on success the
                                    // whole cart is reloaded rather than the row being removed
                                    // locally.
                                    deleteCartItem(cartProduct);
                                }
                            });
                        }
                    };
                    // The nested list has nested scrolling disabled and is not focusable, so the
                    // outer scroll view scrolls everything as one page and does not jump to the
                    // nested list.
                    RecyclerView childList = (RecyclerView) holder.getView(R.id.rv_cart_goods_item);
                    childList.setLayoutManager(new OKLinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
                    childList.setAdapter(childAdapter);
                    childList.setHasFixedSize(true);
                    childList.setFocusable(false);
                    childList.setNestedScrollingEnabled(false);
                }
                // The merchant's selected flag is recomputed from its products on every bind. A
                // merchant whose list is empty counts as fully checked, because the loop in
                // isMerchantFullyChecked never runs.
                if (isMerchantFullyChecked(merchant)) {
                    merchant.setSelected(true);
                    holder.setChecked(R.id.rb_check, true);
                } else {
                    merchant.setSelected(false);
                    holder.setChecked(R.id.rb_check, false);
                }
                ((CheckBox) holder.getView(R.id.rb_check)).setClickable(false);
                // Header tap toggles all products of this merchant. In checkout mode,
                // setMerchantChecked also clears the other merchants and the total is recomputed.
                // In delete mode, the selected flag is set first because updateMerchantChecked
                // reads every merchant's isSelected to decide the all-check box.
                holder.setOnClickListener(R.id.ll_title, new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (merchant.isSelected()) {
                            if (editMode == 1) {
                                setMerchantChecked(false, merchant);
                                updateTotalPrice(getCheckedProducts());
                            } else {
                                merchant.setSelected(false);
                                updateMerchantChecked(false, merchant);
                            }
                        } else {
                            if (editMode == 1) {
                                setMerchantChecked(true, merchant);
                                updateTotalPrice(getCheckedProducts());
                            } else {
                                merchant.setSelected(true);
                                updateMerchantChecked(true, merchant);
                            }
                        }
                        // Calls the outer adapter's own notifyDataSetChanged, since this listener
                        // is inside the anonymous cartAdapter.
                        notifyDataSetChanged();
                    }
                });
                holder.setText(R.id.tv_shop_name, merchant.getMerchantName());
            }
        };
        rvShoppingCar.setLayoutManager(new OKLinearLayoutManager(getContext()));
        rvShoppingCar.setHasFixedSize(true);
        rvShoppingCar.setNestedScrollingEnabled(false);
        rvShoppingCar.setFocusable(false);
        rvShoppingCar.setAdapter(cartAdapter);
        // Starts empty; showInvalidGoods supplies data through setNewData. Item and header rows
        // use separate layouts.
        invalidAdapter = new ExamCourseAdapter(R.layout.item_shopping_car2_inval, R.layout.item_shopping_car2_title,
                new ArrayList<ExamCourseSection>()) {
            @Override
            protected void convert(BaseViewHolder helper, ExamCourseSection item) {
                bindItem(helper, item);
            }
            @Override
            protected void convertHead(BaseViewHolder helper, ExamCourseSection entity) {
                bindHeader(helper, entity);
            }
            @Override
            protected void bindHeader(BaseViewHolder holder, final ExamCourseSection item) {
                // The ExamCourseAdapter base hooks run first; this subclass then fills in the
                // fields specific to this screen.
                super.bindHeader(holder, item);
                holder.setText(R.id.text_header, item.header);
            }
            @Override
            protected void bindItem(BaseViewHolder holder, final ExamCourseSection item) {
                super.bindItem(holder, item);
                ExamInfoBean.MerchantModelListBean.CartProductModelListBean cartProduct = item.t;
                Glide.with(mContext)
                        .load(TextUtils.isEmpty(cartProduct.getImage()) ? "" : cartProduct.getImage())
                        .placeholder(R.drawable.place_holder)
                        .bitmapTransform(new RoundedCornersTransformation(mContext, 15, 0, RoundedCornersTransformation.CornerType.ALL))
                        .crossFade()
                        .into((ImageView) holder.getView(R.id.pay_goods_picture));
                holder.setText(R.id.pay_goods_name, TextUtils.isEmpty(cartProduct.getTitle()) ? "" : cartProduct.getTitle());
                holder.setText(R.id.goods_discount, TextUtils.isEmpty(cartProduct.getFee()) ? "¥0.00" : "¥" + cartProduct.getFee());
                // Unlike the cart rows, the attribute text here is prefixed with a label, and a
                // blank attribute shows a single space.
                holder.setText(R.id.goods_type, TextUtils.isEmpty(cartProduct.getAttr()) ? " " : "规格：" + cartProduct.getAttr());

            }
        };
        rvInvalidGoods.setLayoutManager(new OKLinearLayoutManager(getContext()));
        rvInvalidGoods.setHasFixedSize(true);
        rvInvalidGoods.setNestedScrollingEnabled(false);
        rvInvalidGoods.setFocusable(false);
        rvInvalidGoods.setAdapter(invalidAdapter);
        // Horizontal strip of recommended products. Tapping a card opens its detail screen.
        recommendAdapter = new BaseQuickAdapter<ExamInfoBean.ProductModelListBean, BaseViewHolder>(R.layout.item_good_goods, recommendProducts) {
            @Override
            protected void convert(BaseViewHolder helper, ExamInfoBean.ProductModelListBean item) {
                bindRecommendProduct(helper, item);
            }
            protected void bindRecommendProduct(BaseViewHolder holder, final ExamInfoBean.ProductModelListBean product) {
                // Each card is sized to 11/25 of the screen width using integer math. Example:
                // 1080 px wide gives 1080*11/25 = 11880/25 = 475 px, so a little over two cards
                // fit across.
                View container = holder.getView(R.id.item_good_goods);
                ViewGroup.LayoutParams params = container.getLayoutParams();
                WindowManager windowManager = getActivity().getWindowManager();
                DisplayMetrics outMetrics = new DisplayMetrics();
                windowManager.getDefaultDisplay().getMetrics(outMetrics);
                int width = outMetrics.widthPixels;
                params.width = width * 11 / 25;
                container.setLayoutParams(params);
                Glide.with(mContext)
                        .load(product.getImage() != null ? product.getImage() : "")
                        .placeholder(R.drawable.place_holder)
                        .override(width, Target.SIZE_ORIGINAL)
                        .crossFade()
                        .into((ImageView) holder.getView(R.id.limit_goods_cover));
                holder.setText(R.id.limit_goods_title, product.getTitle() != null ? product.getTitle() : "");
                // Both price fields show getFee(), defaulting to "0" when it is null.
                holder.setText(R.id.limit_goods_original_price, "¥" + (product.getFee() != null ? product.getFee() : "0"));
                holder.setPaintFlags(R.id.limit_goods_original_price);
                holder.setText(R.id.limit_goods_discount, "¥" + (product.getFee() != null ? product.getFee() : "0"));
                holder.setOnClickListener(R.id.item_good_goods, new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(getContext(), GoodGoodsDetailActivity.class);
                        intent.putExtra("Data", product.getSpuId());
                        startActivity(intent);
                    }
                });
            }
        };
        rvRecommendGoods.setLayoutManager(new OKLinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        // Adds spacing between the horizontal recommendation cards.
        rvRecommendGoods.addItemDecoration(new SpaceItemDecoration(25, 0));
        rvRecommendGoods.setAdapter(recommendAdapter);
        rvRecommendGoods.setHasFixedSize(true);
        rvRecommendGoods.setFocusable(false);
        rvRecommendGoods.setNestedScrollingEnabled(false);
        tvClear.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The server is only called when invalid goods exist; with none, the tap does
                // nothing.
                if (invalidMerchants.size() > 0) {
                    clearInvalidGoods(AppLike.merchantDistrictId);
                }
            }
        });
        // Bottom button: in checkout mode it submits a pre-order for the checked goods, and in
        // delete mode it batch-deletes them. Both helpers strip a trailing comma from the joined
        // ids, so they need at least one product, which the isEmpty checks guarantee.
        btSettlement.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (editMode == 1) {
                    ArrayList<ExamInfoBean.MerchantModelListBean.CartProductModelListBean> checkedProducts = getCheckedProducts();
                    if (!checkedProducts.isEmpty()) {
                        submitPreOrder(AppLike.merchantDistrictId, checkedProducts);
                    }
                } else {
                    ArrayList<ExamInfoBean.MerchantModelListBean.CartProductModelListBean> checkedProducts = getCheckedProducts();
                    if (!checkedProducts.isEmpty()) {
                        batchDeleteCartItems(checkedProducts);
                    }
                }
            }
        });
        cbAllCheck.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // By the time onClick runs, the CheckBox has already toggled, so isChecked() is
                // the new state the user asked for.
                if (cbAllCheck.isChecked()) {
                    if (cartMerchants == null || cartMerchants.size() == 0) {
                        return;
                    } else {
                        for (ExamInfoBean.MerchantModelListBean entity : cartMerchants) {
                            entity.setSelected(true);
                            setAllChecked(true);
                        }
                        // Redraws the merchant rows so headers and nested product checkboxes match
                        // the new all-on or all-off state.
                        cartAdapter.notifyDataSetChanged();
                    }
                } else {
                    if (cartMerchants == null || cartMerchants.size() == 0) {
                        return;
                    } else {
                        for (ExamInfoBean.MerchantModelListBean entity : cartMerchants) {
                            entity.setSelected(false);
                            setAllChecked(false);
                        }
                        cartAdapter.notifyDataSetChanged();
                    }
                }
            }
        });
    }
    /**
     * Sets the screen mode: 1 is checkout, 2 is delete. Only toggleEditMode changes it, and the
     * click handlers branch on it.
     */
    private int editMode = 1;
    private int pageNum = 1;
    private int pageSize = 10;
    private boolean hasLoaded = false;
    /**
     * Shared result list. getCheckedProducts clears and refills it on each call, and onResume and
     * toggleEditMode also clear it, so a caller holding an earlier result sees it change.
     */
    private ArrayList<ExamInfoBean.MerchantModelListBean.CartProductModelListBean> checkedProducts = new ArrayList<>();
    /**
     * Collects checked products in merchant order, then product order within each merchant. It
     * walks every merchant's product list, so each list is expected to be non-null here.
     */
    private ArrayList<ExamInfoBean.MerchantModelListBean.CartProductModelListBean> getCheckedProducts() {
        checkedProducts.clear();
        for (int i = 0; i < cartMerchants.size(); i++) {
            List<ExamInfoBean.MerchantModelListBean.CartProductModelListBean> cartProductModelList = cartMerchants.get(i).getCartProductModelList();
            for (int j = 0; j < cartProductModelList.size(); j++) {
                if (cartProductModelList.get(j).getChecked()) {
                    checkedProducts.add(cartProductModelList.get(j));
                }
            }
        }
        return checkedProducts;
    }
    /**
     * Returns false at the first unchecked product and true otherwise, including for an empty
     * list.
     */
    private boolean isMerchantFullyChecked(ExamInfoBean.MerchantModelListBean merchant) {
        List<ExamInfoBean.MerchantModelListBean.CartProductModelListBean> cartProducts = merchant.getCartProductModelList();
        for (int i = 0; i < cartProducts.size(); i++) {
            if (cartProducts.get(i).getChecked()) {
                continue;
            } else {
                return false;
            }
        }
        return true;
    }
    /**
     * Checkout-mode merchant toggle: sets every product of the matching merchant to isChecked and
     * unchecks every product elsewhere. Matching uses equals on the bean.
     */
    private void setMerchantChecked(boolean isChecked, ExamInfoBean.MerchantModelListBean merchant) {
        for (int i = 0; i < cartMerchants.size(); i++) {
            if (cartMerchants.get(i).equals(merchant)) {
                List<ExamInfoBean.MerchantModelListBean.CartProductModelListBean> cartProductModelList = cartMerchants.get(i).getCartProductModelList();
                for (int j = 0; j < cartProductModelList.size(); j++) {
                    cartProductModelList.get(j).setChecked(isChecked);
                }
            } else {
                List<ExamInfoBean.MerchantModelListBean.CartProductModelListBean> cartProductModelList = cartMerchants.get(i).getCartProductModelList();
                for (int j = 0; j < cartProductModelList.size(); j++) {
                    cartProductModelList.get(j).setChecked(false);
                }
            }
        }
    }
    /**
     * Sets each merchant's selected flag and every one of its products to the same value; used by
     * the all-check box and on every mode switch.
     */
    private void setAllChecked(boolean isChecked) {
        for (int i = 0; i < cartMerchants.size(); i++) {
            ExamInfoBean.MerchantModelListBean merchant = cartMerchants.get(i);
            merchant.setSelected(isChecked);
            List<ExamInfoBean.MerchantModelListBean.CartProductModelListBean> cartProductModelList = merchant.getCartProductModelList();
            for (int j = 0; j < cartProductModelList.size(); j++) {
                cartProductModelList.get(j).setChecked(isChecked);
            }
        }
    }
    /**
     * Delete-mode merchant toggle: changes only the matching merchant's products. The all-check
     * box is then ticked only if every merchant's selected flag is already true. Example: A is
     * selected and B is just set selected by its caller, so all are true and cbAllCheck is
     * checked.
     */
    private void updateMerchantChecked(boolean isChecked, ExamInfoBean.MerchantModelListBean merchant) {
        for (int i = 0; i < cartMerchants.size(); i++) {
            if (cartMerchants.get(i).equals(merchant)) {
                List<ExamInfoBean.MerchantModelListBean.CartProductModelListBean> cartProductModelList = cartMerchants.get(i).getCartProductModelList();
                for (int j = 0; j < cartProductModelList.size(); j++) {
                    cartProductModelList.get(j).setChecked(isChecked);
                }
            } else {
                continue;
            }
        }
        boolean isAllMerchantsChecked = true;
        for (int i = 0; i < cartMerchants.size(); i++) {
            if (cartMerchants.get(i).isSelected()) {
                continue;
            } else {
                isAllMerchantsChecked = false;
                break;
            }
        }
        if (cbAllCheck != null) {
            cbAllCheck.setChecked(isAllMerchantsChecked);
        }
    }
    /**
     * Checkout-mode product toggle: changes the one matching product and unchecks all products at
     * every other merchant, keeping the selection within a single merchant.
     */
    private void setCartItemChecked(boolean isChecked, ExamInfoBean.MerchantModelListBean.CartProductModelListBean cartProduct, ExamInfoBean.MerchantModelListBean merchant) {
        for (int i = 0; i < cartMerchants.size(); i++) {
            ExamInfoBean.MerchantModelListBean _merchant = cartMerchants.get(i);
            if (_merchant.equals(merchant)) {
                List<ExamInfoBean.MerchantModelListBean.CartProductModelListBean> cartProductModelList = _merchant.getCartProductModelList();
                for (int j = 0; j < cartProductModelList.size(); j++) {
                    ExamInfoBean.MerchantModelListBean.CartProductModelListBean _cartProduct = cartProductModelList.get(j);
                    if (_cartProduct.equals(cartProduct)) {
                        _cartProduct.setChecked(isChecked);
                    }
                }
            } else {
                List<ExamInfoBean.MerchantModelListBean.CartProductModelListBean> cartProductModelList = _merchant.getCartProductModelList();
                for (int j = 0; j < cartProductModelList.size(); j++) {
                    cartProductModelList.get(j).setChecked(false);
                }
            }
        }
    }
    /**
     * Delete-mode product toggle: changes only the matching product, then re-derives each
     * merchant's selected flag from its products and the all-check box from those flags. Example:
     * a merchant with two products where one is unchecked becomes unselected, which unticks the
     * all-check box.
     */
    private void updateCartItemChecked(boolean isChecked, ExamInfoBean.MerchantModelListBean.CartProductModelListBean cartProduct, ExamInfoBean.MerchantModelListBean merchant) {
        for (int i = 0; i < cartMerchants.size(); i++) {
            ExamInfoBean.MerchantModelListBean _merchant = cartMerchants.get(i);
            if (_merchant.equals(merchant)) {
                List<ExamInfoBean.MerchantModelListBean.CartProductModelListBean> cartProductModelList = _merchant.getCartProductModelList();
                for (int j = 0; j < cartProductModelList.size(); j++) {
                    ExamInfoBean.MerchantModelListBean.CartProductModelListBean _cartProduct = cartProductModelList.get(j);
                    if (_cartProduct.equals(cartProduct)) {
                        _cartProduct.setChecked(isChecked);
                    }
                }
            } else {
                continue;
            }
        }
        Log.e("tag", "...");
        // Re-derives every merchant's flag, not just the one tapped, so the all-check calculation
        // below always sees current values.
        for (int i = 0; i < cartMerchants.size(); i++) {
            ExamInfoBean.MerchantModelListBean _merchant = cartMerchants.get(i);
            List<ExamInfoBean.MerchantModelListBean.CartProductModelListBean> cartProductModelList = _merchant.getCartProductModelList();
            boolean isAllSelect = true;
            for (int j = 0; j < cartProductModelList.size(); j++) {
                if (cartProductModelList.get(j).getChecked()) {
                    continue;
                } else {
                    isAllSelect = false;
                    break;
                }
            }
            _merchant.setSelected(isAllSelect);
        }
        boolean isAllMerchantsChecked = true;
        for (int i = 0; i < cartMerchants.size(); i++) {
            if (cartMerchants.get(i).isSelected()) {
                continue;
            } else {
                isAllMerchantsChecked = false;
                break;
            }
        }
        if (cbAllCheck != null) {
            cbAllCheck.setChecked(isAllMerchantsChecked);
        }
    }
    /**
     * Rebuilds the total as the sum of quantity times fee over the given products, with a null
     * quantity counted as 1; both values are parsed as doubles. Example: 2 × 12.50 plus 1 × 3
     * gives 28.00. With a null or empty list, the total shown is 0.
     */
    private void updateTotalPrice(ArrayList<ExamInfoBean.MerchantModelListBean.CartProductModelListBean> checkedProducts) {
        totalPrice = 0;
        if (checkedProducts != null && checkedProducts.size() > 0) {
            for (ExamInfoBean.MerchantModelListBean.CartProductModelListBean entity : checkedProducts) {
                double sum = Double.parseDouble(entity.getQuantity() == null ? "1" : entity.getQuantity()) * Double.parseDouble(entity.getFee());
                totalPrice = totalPrice + sum;
            }
        }
        tvPayTotal.setText("共计：¥" + CommonUtils.formatDecimal(totalPrice));
    }
    /**
     * Asks the server to clear invalid goods for the district. On reply code "0" it shows a toast
     * and reloads the cart; other codes produce no message.
     */
    private void clearInvalidGoods(final String merchantDistrictId) {
        LoadingDialog.show(getContext());
        ApiFactory.mainApi().clearFailureCartGoods(merchantDistrictId)
                .enqueue(new BaseCallback<BaseBean>() {
                    @Override
                    protected void onSuccess(BaseBean response) {
                        if(AppLike.DEBUG) {
                            Log.e(logTag + "购物车列表：", response.toString());
                        }
                        if (response.getCode().equals("0")) {
                            ToastUtil.show("购物车失效商品已清空");
                            loadCart(merchantDistrictId);
                        }
                    }
                    @Override
                    protected void handleError(ApiError error) {
                        super.handleError(error);
                        ToastUtil.show(error.getMessage());
                    }
                });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Empties the shared checked list and shows a zero total before fetching, so no checks or
        // totals from before the pause remain on screen while the new cart loads.
        checkedProducts.clear();
        updateTotalPrice(checkedProducts);
        loadCart(AppLike.merchantDistrictId);
    }

    /**
     * Fetches the cart for the district. Only a "0" code with non-null data replaces the three
     * lists; other replies leave the current lists in place, and network errors only show a toast.
     */
    private void loadCart(String merchantDistrictId) {
        LoadingDialog.show(getContext());
        ApiFactory.mainApi().getCartList(merchantDistrictId)
                .enqueue(new BaseCallback<BaseBean<ExamInfoBean>>() {
                    @Override
                    protected void onSuccess(BaseBean<ExamInfoBean> response) {
                        if(AppLike.DEBUG) {
                            Log.e(logTag + "购物车列表：", response.toString());
                        }
                        if (response.getCode().equals("0")) {
                            if (response.getData() != null) {
                                List<ExamInfoBean.MerchantModelListBean> merchantModelList = response.getData().getMerchantModelList();
                                List<ExamInfoBean.MerchantModelListBean> failureProductList = response.getData().getFailureProductList();
                                List<ExamInfoBean.ProductModelListBean> recommendProductList = response.getData().getProductModelList();
                                // The lists are cleared and refilled in place because the adapters
                                // hold these same instances.
                                cartMerchants.clear();
                                invalidMerchants.clear();
                                recommendProducts.clear();
                                if (merchantModelList != null && merchantModelList.size() > 0) {
                                    cartMerchants.addAll(merchantModelList);
                                }
                                if (failureProductList != null && failureProductList.size() > 0) {
                                    invalidMerchants.addAll(failureProductList);
                                } else {
                                    llInvail.setVisibility(View.GONE);
                                }
                                if (recommendProductList != null && recommendProductList.size() > 0) {
                                    recommendProducts.addAll(recommendProductList);
                                }
                                showCartMerchants(cartMerchants);
                                showInvalidGoods(invalidMerchants);
                                // The empty view appears only when there are neither valid nor
                                // invalid goods; recommendations alone do not hide it.
                                if ((cartMerchants == null || cartMerchants.size() == 0)
                                        && (invalidMerchants == null || invalidMerchants.size() == 0)) {
                                    emptyView.setVisibility(View.VISIBLE);
                                } else {
                                    emptyView.setVisibility(View.GONE);
                                }
                                showRecommendGoods(recommendProducts);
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
    private void showRecommendGoods(List<ExamInfoBean.ProductModelListBean> recommendProducts) {
        if (recommendProducts == null || recommendProducts.size() == 0) {
            llRecommend.setVisibility(View.GONE);
            return;
        } else {
            // Passes the same list instance the adapter was built with; an empty list hides the
            // whole section instead.
            recommendAdapter.setNewData(recommendProducts);
            llRecommend.setVisibility(View.VISIBLE);
        }
    }
    public void showCartMerchants(List<ExamInfoBean.MerchantModelListBean> merchants) {
        // With no merchants, the cart section is hidden and the adapter keeps its previous data.
        if (merchants == null || merchants.size() == 0) {
            llCartgoods.setVisibility(View.GONE);
            return;
        } else {
            cartAdapter.setNewData(merchants);
            llCartgoods.setVisibility(View.VISIBLE);
        }
    }
    public void showInvalidGoods(List<ExamInfoBean.MerchantModelListBean> merchants) {
        if (merchants == null || merchants.size() == 0) {
            llInvail.setVisibility(View.GONE);
            return;
        } else {
            invalidAdapter.setNewData(buildInvalidSections(merchants));
            llInvail.setVisibility(View.VISIBLE);
        }
    }
    /**
     * Flattens merchants into one header followed by that merchant's products. Merchants with no
     * products are skipped entirely, header included. Example: A with 2 products, B with 0 and C
     * with 1 give [A header, a1, a2, C header, c1].
     */
    private List<ExamCourseSection> buildInvalidSections(List<ExamInfoBean.MerchantModelListBean> merchants) {
        List<ExamCourseSection> examCourseSections = new ArrayList<>();
        if (merchants.size() == 0)
            return examCourseSections;
        for (int i = 0; i < merchants.size(); i++) {  //商户
            ExamCourseSection header = new ExamCourseSection(true, merchants.get(i).getMerchantName());
            if (merchants.get(i).getCartProductModelList().size() != 0) {
                examCourseSections.add(header);
                for (int j = 0; j < merchants.get(i).getCartProductModelList().size(); j++) {
                    examCourseSections.add(new ExamCourseSection(merchants.get(i).getCartProductModelList().get(j)));
                }
            }
        }
        return examCourseSections;
    }
    /**
     * Sends the new quantity. On code "0" it updates the row text and the bean. If the row's
     * checkbox is ticked, the total moves by one unit fee: type 0 subtracts and type 1 adds.
     * Example: total 30 with fee 10 and type 1 becomes 40. Other codes show the server message.
     */
    private void changeQuantity(String cartId, final int quantity, final BaseViewHolder holder, final ExamInfoBean.MerchantModelListBean.CartProductModelListBean item, final int type) {
        LoadingDialog.show(getContext());
        ApiFactory.mainApi().updateCart(cartId, quantity)
                .enqueue(new BaseCallback<BaseBean>() {
                    @Override
                    protected void onSuccess(BaseBean response) {
                        if(AppLike.DEBUG) {
                            Log.e(logTag + "修改购物车商品数量：", response.toString());
                        }
                        if (response.getCode().equals("0")) {
                            holder.setText(R.id.tv_goods_number, "" + quantity);
                            item.setQuantity("" + quantity);
                            if (((CheckBox) holder.getView(R.id.rb_check)).isChecked()) {
                                if (type == 0) {
                                    totalPrice = totalPrice - Double.parseDouble(item.getFee());
                                } else if (type == 1) {
                                    totalPrice = totalPrice + Double.parseDouble(item.getFee());
                                }
                                tvPayTotal.setText("共计：¥" + CommonUtils.formatDecimal(totalPrice));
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
     * Deletes one cart line by cart id. On code "0" it shows a toast and reloads the cart.
     */
    private void deleteCartItem(final ExamInfoBean.MerchantModelListBean.CartProductModelListBean cartProduct) {
        LoadingDialog.show(getContext());
        ApiFactory.mainApi().deleteCart(cartProduct.getCartId())
                .enqueue(new BaseCallback<BaseBean>() {
                    @Override
                    protected void onSuccess(BaseBean response) {
                        if(AppLike.DEBUG) {
                            Log.e(logTag + "删除单条购物车商品：", response.toString());
                        }
                        if (response.getCode().equals("0")) {
                            ToastUtil.show("删除成功！");
                            loadCart(AppLike.merchantDistrictId);
                        }
                    }
                    @Override
                    protected void handleError(ApiError error) {
                        super.handleError(error);
                        ToastUtil.show(error.getMessage());
                    }
                });
    }
    private void batchDeleteCartItems(List<ExamInfoBean.MerchantModelListBean.CartProductModelListBean> cartProducts) {
        LoadingDialog.show(getContext());
        // Joins cart ids with commas and drops the trailing comma. Example: ids 11 and 12 give
        // "11,12", sent as the cartIds parameter.
        cartIdBuilder.setLength(0);
        for (ExamInfoBean.MerchantModelListBean.CartProductModelListBean product : cartProducts) {
            cartIdBuilder.append(product.getCartId()).append(",");
        }
        String ids = cartIdBuilder.toString().substring(0, cartIdBuilder.toString().length() - 1);
        Map<String, Object> params = new HashMap<>();
        params.put("cartIds", ids);
        ApiFactory.mainApi().deleteCarts(params)
                .enqueue(new BaseCallback<BaseBean>() {
                    @Override
                    protected void onSuccess(BaseBean response) {
                        if(AppLike.DEBUG) {
                            Log.e(logTag + "批量删除购物车商品：", response.toString());
                        }
                        if (response.getCode().equals("0")) {
                            ToastUtil.show("删除成功！");
                            loadCart(AppLike.merchantDistrictId);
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
     * Requests a pre-order for the checked cart ids. On success with data, it opens
     * GetHomePay2Activity with the reply and the same id string. On a network error it reloads the
     * cart so the screen matches the server again.
     */
    private void submitPreOrder(String merchantDistrictId, ArrayList<ExamInfoBean.MerchantModelListBean.CartProductModelListBean> checkedProducts) {
        LoadingDialog.show(getContext());
        cartIdBuilder.setLength(0);
        for (ExamInfoBean.MerchantModelListBean.CartProductModelListBean product : checkedProducts) {
            cartIdBuilder.append(product.getCartId()).append(",");
        }
        final String ids = cartIdBuilder.toString().substring(0, cartIdBuilder.toString().length() - 1);
        Map<String, Object> params = new HashMap<>();
        params.put("cartIds", ids);
        ApiFactory.mainApi().getHomeCartPreOrder(params)
                .enqueue(new BaseCallback<BaseBean<GetHomePreOrderInfo>>() {
                    @Override
                    protected void onSuccess(BaseBean<GetHomePreOrderInfo> response) {
                        if(AppLike.DEBUG) {
                            Log.e(logTag + "到家购物车商品下单：", response.toString());
                        }
                        if (response.getCode().equals("0")) {
                            if (response.getData() != null) {
                                GetHomePay2Activity.launchWithCartIds(getContext(), response.getData(), ids);
                            }
                        } else {
                            ToastUtil.show(response.getMsg());
                        }
                    }
                    @Override
                    protected void handleError(ApiError error) {
                        super.handleError(error);
                        ToastUtil.show(error.getMessage());
                        loadCart(AppLike.merchantDistrictId);
                    }
                });
    }
    /**
     * Switches between checkout and delete mode and notifies the parent through the callback.
     * Entering delete mode shows the all-check box, hides the total and relabels the button.
     * Leaving it resets the total and the all-check box and restores the button label. Both
     * directions clear every product check and refresh both adapters.
     */
    public void toggleEditMode(GoShopFragment.EditModeCallback callback) {
        if (editMode == 1) {
            callback.onEditStart();
            llShopCarBottom.setVisibility(View.VISIBLE);
            cbAllCheck.setVisibility(View.VISIBLE);
            tvPayTotal.setVisibility(View.GONE);
            btSettlement.setText("删除");
            editMode = 2;
            setAllChecked(false);
            cartAdapter.notifyDataSetChanged();
        } else if (editMode == 2) {
            callback.onEditEnd();
            checkedProducts.clear();
            totalPrice = 0;
            cbAllCheck.setChecked(false);
            tvPayTotal.setVisibility(View.VISIBLE);
            cbAllCheck.setVisibility(View.INVISIBLE);
            tvPayTotal.setText("共计：¥0.00");
            btSettlement.setText("结算");
            editMode = 1;
            setAllChecked(false);
            cartAdapter.notifyDataSetChanged();
        }
        invalidAdapter.notifyDataSetChanged();
    }
    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }
    private void initLayout() {}
}
