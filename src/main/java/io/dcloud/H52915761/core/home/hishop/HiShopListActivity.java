/*
 * Shows the shops of the current merchant district as a searchable list filtered by one selected
 * shop-type tab. onResume fetches the types and selects the first tab. Binding the selected tab
 * then loads page 1 of its shops. Search text, tab taps and pull-to-refresh also reset pageNumber
 * to 1 and call loadShops, which replaces the list, while scrolling to the end calls
 * loadMoreShops, which appends. All of these share keyword, pageNumber, selectedTypePositions and
 * the shops list that backs the adapter. Tapping a shop either returns it to the sign-in caller or
 * opens its detail screen.
 */
package io.dcloud.H52915761.core.home.hishop;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.support.v7.widget.SimpleItemAnimator;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.allen.library.SuperTextView;
import com.bumptech.glide.Glide;
import com.github.library.BaseQuickAdapter;
import com.github.library.BaseViewHolder;

import io.dcloud.H52915761.AppLike;
import io.dcloud.H52915761.R;
import io.dcloud.H52915761.base.BaseActivity;
import io.dcloud.H52915761.base.BaseBean;
import io.dcloud.H52915761.common.OKLinearLayoutManager;
import io.dcloud.H52915761.common.WeakHandler;
import io.dcloud.H52915761.core.circle.SignInActivity;
import io.dcloud.H52915761.core.home.hishop.entity.HiShopPageBean;
import io.dcloud.H52915761.core.home.hishop.entity.HiShopTypeBean;
import io.dcloud.H52915761.core.home.hishop.entity.ItemHiShopBean;
import io.dcloud.H52915761.network.ApiError;
import io.dcloud.H52915761.network.ApiFactory;
import io.dcloud.H52915761.network.BaseCallback;
import io.dcloud.H52915761.util.ToastUtil;
import io.dcloud.H52915761.widgets.LoadingDialog;
import io.dcloud.H52915761.widgets.SpaceItemDecoration;

import java.util.ArrayList;
import java.util.List;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

public class HiShopListActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener {

    /**
     * Prefix for the debug log lines written in the network callbacks.
     */
    protected final String TAG = HiShopListActivity.class.getSimpleName();

    SuperTextView superShopTitle;

    SearchView searching;

    RecyclerView rvSuperShop;

    SwipeRefreshLayout swipeSuperShop;

    RecyclerView rvShopType;

    /**
     * Runs the delayed load-more and refresh work after delayMillis.
     */
    private WeakHandler<HiShopListActivity> handler = new WeakHandler<>(this);
    private final int delayMillis = 500;

    private BaseQuickAdapter<ItemHiShopBean, com.github.library.BaseViewHolder> shopAdapter;
    private BaseQuickAdapter<HiShopTypeBean, BaseViewHolder> typeAdapter;

    /**
     * Backing list of shopAdapter: loadShops clears and refills it, loadMoreShops appends to it.
     */
    private List<ItemHiShopBean> shops = new ArrayList<>();
    private List<HiShopTypeBean> shopTypes = new ArrayList<>();
    /**
     * Holds at most one tab position, because every writer clears it before adding; element 0 is
     * read as the selected type, and an empty list means no request is made.
     */
    private ArrayList<Integer> selectedTypePositions = new ArrayList<>();

    /**
     * Next page to request; a successful loadShops sets it to 2, and each successful loadMoreShops
     * adds 1.
     */
    private int pageNumber = 1;
    private int pageSize = 15;
    private String keyword = "";
    /**
     * Caller name from the "From" extra; it decides what a shop tap does.
     */
    private String fromPage = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_super_shop_list);
        ButterKnife.bind(this);
        initViews();
    }

    @SuppressWarnings("ConstantConditions")
    private void initViews() {
        Intent intent = getIntent();
        // The activity must be started with extras, since getExtras returns null when the intent
        // carries none.
        fromPage = intent.getExtras().getString("From","");

        superShopTitle.setLeftTvClickListener(new SuperTextView.OnLeftTvClickListener() {
            @Override
            public void onClickListener() {
                finish();
            }
        });

        // Reaches the SearchView's inner text field to set its font to 12sp.
        SearchView.SearchAutoComplete textView = (SearchView.SearchAutoComplete) searching.findViewById(R.id.search_src_text);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);

        searching.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                keyword = query;
                // A new query always starts again from page 1, and nothing loads until a type tab
                // is selected.
                pageNumber = 1;
                if (!selectedTypePositions.isEmpty()) {
                    loadShops(shopTypes.get(selectedTypePositions.get(0)).getId(), AppLike.merchantDistrictId, keyword, pageNumber, pageSize);
                }
                searching.clearFocus();
                return true;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                // Every keystroke sends a fresh page-1 request with the partial text.
                keyword = newText;
                pageNumber = 1;
                if (!selectedTypePositions.isEmpty()) {
                    loadShops(shopTypes.get(selectedTypePositions.get(0)).getId(), AppLike.merchantDistrictId, keyword, pageNumber, pageSize);
                }
                return true;
            }
        });

        swipeSuperShop.setColorSchemeResources(android.R.color.holo_blue_bright,
                android.R.color.holo_green_light,
                android.R.color.holo_orange_light,
                android.R.color.holo_red_light);
        swipeSuperShop.setOnRefreshListener(this);

        rvShopType.setLayoutManager(new OKLinearLayoutManager(this, OKLinearLayoutManager.HORIZONTAL, false));
        typeAdapter = new BaseQuickAdapter<HiShopTypeBean, BaseViewHolder>(R.layout.item_shop_type, shopTypes) {
            @Override
            protected void convert(BaseViewHolder helper, final HiShopTypeBean item) {
                helper.setText(R.id.item_tv_shop_type, item.getName());
                // With few types, split the screen width evenly between the tabs
                if (shopTypes.size() <= 5) {
                    View view = helper.getView(R.id.item_shop_type);
                    ViewGroup.LayoutParams params = view.getLayoutParams();
                    WindowManager wm = getWindowManager();
                    DisplayMetrics dm = new DisplayMetrics();
                    wm.getDefaultDisplay().getMetrics(dm);
                    // For example, 4 tabs on a 1080-pixel-wide screen get 270 pixels each; with
                    // more than 5 tabs the layout width is kept and the row scrolls horizontally.
                    params.width = dm.widthPixels / shopTypes.size();
                    view.setLayoutParams(params);
                }

                // Binding the selected tab also loads page 1 of its shops with the current keyword. Any
                // rebind of this adapter therefore reloads the shop list.
                if (selectedTypePositions.contains(shopTypes.indexOf(item))) {
                    helper.setChecked(R.id.item_tv_shop_type, true);
                    pageNumber = 1;
                    loadShops(item.getId(), AppLike.merchantDistrictId, keyword, pageNumber, pageSize);
                } else {
                    helper.setChecked(R.id.item_tv_shop_type, false);
                }

                helper.setOnClickListener(R.id.item_tv_shop_type, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Tapping the tab that is already selected does nothing; otherwise the
                        // selection is replaced, so only one tab is ever checked.
                        int position = shopTypes.indexOf(item);
                        if (selectedTypePositions.contains(position)) {
                            return;
                        }

                        selectedTypePositions.clear();
                        selectedTypePositions.add(position);
                        // Redraws all tabs so the check mark moves to the tapped one.
                        typeAdapter.notifyDataSetChanged();

                        pageNumber = 1;
                        loadShops(item.getId(), AppLike.merchantDistrictId, keyword, pageNumber, pageSize);
                    }
                });
            }
        };
        rvShopType.addItemDecoration(new SpaceItemDecoration(10, 0));
        rvShopType.setAdapter(typeAdapter);
        rvShopType.setNestedScrollingEnabled(false);

        shopAdapter = new BaseQuickAdapter<ItemHiShopBean, com.github.library.BaseViewHolder>(R.layout.item_card_right, shops) {
            @Override
            protected void convert(com.github.library.BaseViewHolder helper, final ItemHiShopBean item) {
                // An empty logo loads "" so the placeholder stays; corners are rounded with radius
                // 10 and no margin.
                Glide.with(HiShopListActivity.this)
                        .load(TextUtils.isEmpty(item.getMerchantLogo()) ? "" : item.getMerchantLogo())
                        .placeholder(R.drawable.place_holder)
                        .bitmapTransform(new RoundedCornersTransformation(
                                HiShopListActivity.this, 10, 0, RoundedCornersTransformation.CornerType.ALL))
                        .crossFade().into((ImageView) helper.getView(R.id.right_shop_cover));
                helper.setText(R.id.right_shop_name, TextUtils.isEmpty(item.getMerchantName()) ? "" : item.getMerchantName());
                helper.setText(R.id.right_address, TextUtils.isEmpty(item.getContactAddress()) ? "" : item.getContactAddress());
                // The shared card layout has discount, phone and to-shop views that this list
                // hides.
                helper.setVisible(R.id.right_discount, false);
                helper.setVisible(R.id.right_shop_phone, false);
                helper.setVisible(R.id.right_to_shop, false);
                helper.setOnClickListener(R.id.item_right_shop, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // When picking a shop for sign-in, hand the choice back instead of opening details
                        if (TextUtils.equals(fromPage, SignInActivity.class.getSimpleName())) {
                            // The whole item goes back under "Data" with result code 101, while
                            // the detail screen is given only the shop id.
                            setResult(101, new Intent().putExtra("Data", item));
                            finish();
                        } else {
                            startActivity(
                                    new Intent(HiShopListActivity.this, HiShopDetailActivity.class)
                                            .putExtra("Data", item.getId()));
                        }
                    }
                });
            }
        };
        // Inflated without a parent, so it gets explicit match-parent params to fill the list
        // area.
        View emptyView = getLayoutInflater().inflate(R.layout.rv_goods_empty, null);
        emptyView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        shopAdapter.setEmptyView(emptyView);

        rvSuperShop.setLayoutManager(new OKLinearLayoutManager(this));
        rvSuperShop.setHasFixedSize(true);
        rvSuperShop.setAdapter(shopAdapter);

        ((SimpleItemAnimator) rvSuperShop.getItemAnimator()).setSupportsChangeAnimations(false);

        rvSuperShop.addItemDecoration(new SpaceItemDecoration(0, 15));
        shopAdapter.openLoadAnimation(2);
        shopAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Waits delayMillis, then requests pageNumber for the selected type, or closes the
                // load-more state at once if no type is selected.
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (selectedTypePositions.isEmpty()) {
                            shopAdapter.loadMoreComplete();
                            return;
                        }
                        loadMoreShops(shopTypes.get(selectedTypePositions.get(0)).getId(), AppLike.merchantDistrictId, keyword, pageNumber, pageSize);
                    }
                }, delayMillis);
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every return to the screen, so the type list is refetched and the selection goes
        // back to the first tab, which reloads page 1 of its shops.
        loadShopTypes(AppLike.merchantDistrictId);
    }

    private void loadShopTypes(String districtId) {
        LoadingDialog.show(this);
        ApiFactory.mainApi().getHiShopTypes(districtId).enqueue(new BaseCallback<BaseBean<List<HiShopTypeBean>>>() {
            @Override
            protected void onSuccess(BaseBean<List<HiShopTypeBean>> response) {
                if (AppLike.DEBUG) {
                    Log.e(TAG + "悦店分类列表：", response.toString());
                }
                // Only code "0" with non-null data counts as success; on any other response the
                // old tabs and selection stay.
                if (response.getCode().equals("0") && response.getData() != null) {
                    shopTypes.clear();
                    // A fixed first tab with an empty id is put ahead of the server's types, so
                    // position 0 always exists.
                    shopTypes.add(new HiShopTypeBean("", "全部"));
                    shopTypes.addAll(response.getData());
                    // Binding happens on a later layout pass, so by the time convert runs it
                    // already sees position 0 selected and loads that tab's shops.
                    typeAdapter.setNewData(shopTypes);

                    if (!shopTypes.isEmpty()) {
                        selectedTypePositions.clear();
                        selectedTypePositions.add(0);
                    }
                }
            }

            // Failures are left to the base callback only, without a toast.
            @Override
            protected void handleError(ApiError error) {
                super.handleError(error);
            }
        });
    }

    /**
     * Loads one page and replaces the whole list; pageNum is final so the callback can set
     * pageNumber to the page after the one requested.
     */
    private void loadShops(String shopTypeId, String districtId, String key, final int pageNum, final int pageSize) {
        LoadingDialog.show(this);
        ApiFactory.mainApi().getHiShopList(shopTypeId, districtId, key, pageNum, pageSize).enqueue(new BaseCallback<BaseBean<HiShopPageBean>>() {
            @Override
            protected void onSuccess(BaseBean<HiShopPageBean> response) {
                if (AppLike.DEBUG) {
                    Log.e(TAG + "首次获取悦店：", response.toString());
                }
                if (response.getCode().equals("0") && response.getData() != null && response.getData().getRecords() != null) {
                    shops.clear();
                    shops.addAll(response.getData().getRecords());
                    shopAdapter.setNewData(shops);
                    pageNumber = pageNum + 1;
                    // A short page ends paging: for example, 9 records against a page size of 15
                    // calls loadMoreEnd. A full page of 15 leaves load-more open, so a final page
                    // of exactly 15 needs one more empty request before paging ends.
                    if (response.getData().getRecords().size() < pageSize) {
                        shopAdapter.loadMoreEnd();
                    } else {
                        shopAdapter.loadMoreComplete();
                    }
                }
            }

            @Override
            protected void handleError(ApiError error) {
                super.handleError(error);
                // Unlike the type load, a failed shop load shows the error message.
                ToastUtil.show(error.getMessage());
            }
        });
    }

    /**
     * Appends the requested page to the current list; it is called with the pageNumber field, so
     * pages follow each other only after successful loads.
     */
    private void loadMoreShops(String shopTypeId, String districtId, String key, int pageNum, int pageSize) {
        LoadingDialog.show(this);
        ApiFactory.mainApi().getHiShopList(shopTypeId, districtId, key, pageNum, pageSize).enqueue(new BaseCallback<BaseBean<HiShopPageBean>>() {
            @Override
            protected void onSuccess(BaseBean<HiShopPageBean> response) {
                if (AppLike.DEBUG) {
                    Log.e(TAG + "加载更多悦店：", response.toString());
                }
                if (response.getCode().equals("0") && response.getData() != null && response.getData().getRecords() != null) {
                    shops.addAll(response.getData().getRecords());
                    shopAdapter.setNewData(shops);
                    // Advances only on success, so a retry after a failure asks for the same page
                    // again.
                    pageNumber++;
                    if (response.getData().getRecords().size() < pageSize) {
                        shopAdapter.loadMoreEnd();
                    } else {
                        shopAdapter.loadMoreComplete();
                    }
                }
            }

            @Override
            protected void handleError(ApiError error) {
                super.handleError(error);
                ToastUtil.show(error.getMessage());
                // Puts the footer into its failed state, from which the user can trigger the
                // request again.
                shopAdapter.loadMoreFail();
            }
        });
    }

    @Override
    public void onRefresh() {
        // After delayMillis the spinner is stopped and page 1 of the selected type is reloaded;
        // the isRefreshing check skips the work if refreshing has already ended.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (swipeSuperShop.isRefreshing()) {
                    swipeSuperShop.setRefreshing(false);
                    if (!selectedTypePositions.isEmpty()) {
                        pageNumber = 1;
                        loadShops(shopTypes.get(selectedTypePositions.get(0)).getId(), AppLike.merchantDistrictId, keyword, pageNumber, pageSize);
                    }
                }
            }
        }, delayMillis);
    }

}
