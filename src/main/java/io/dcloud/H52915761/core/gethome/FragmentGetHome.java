/*
 * Lists the delivery goods for the current merchant district with filters by category, keyword and
 * sort order, and shows the cart count. Categories load once per view and become both tabs and
 * popup rows; choosing either selects a tab, whose listener sets btypeId and reloads. Every filter
 * change and every onResume goes through reloadGoods, which restarts at page 1, while load-more
 * appends later pages. loadSeq ties each reply to the newest page-1 request so late replies are
 * dropped. The cart badge is refreshed on resume and on each CartInfoEvent.
 */
package io.dcloud.H52915761.core.gethome;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.github.library.BaseQuickAdapter;
import com.github.library.BaseViewHolder;

import io.dcloud.H52915761.AppLike;
import io.dcloud.H52915761.R;
import io.dcloud.H52915761.base.BaseBean;
import io.dcloud.H52915761.base.BaseFragment;
import io.dcloud.H52915761.common.OKLinearLayoutManager;
import io.dcloud.H52915761.common.SortPopup;
import io.dcloud.H52915761.common.adapter.SpinnerAdapter;
import io.dcloud.H52915761.core.gethome.adapter.HotGoodsAdapter;
import io.dcloud.H52915761.core.gethome.entity.CartInfoBean;
import io.dcloud.H52915761.core.gethome.entity.CartInfoEvent;
import io.dcloud.H52915761.core.gethome.entity.HotGoodsBean;
import io.dcloud.H52915761.core.gethome.entity.HotGoodsPageBean;
import io.dcloud.H52915761.core.gethome.entity.HotGoodsTypeBean;
import io.dcloud.H52915761.core.user.ShopCarActivity;
import io.dcloud.H52915761.network.ApiError;
import io.dcloud.H52915761.network.ApiFactory;
import io.dcloud.H52915761.network.BaseCallback;
import io.dcloud.H52915761.util.ToastUtil;
import io.dcloud.H52915761.widgets.LoadingDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 到家：商品分类、搜索、排序、列表和购物车入口。Views are bound by FragmentGetHome_ViewBinding.
 */
public class FragmentGetHome extends BaseFragment implements SpinnerAdapter.OnSelectListener {

    SearchView searching;
    RadioGroup rgOrderItem;
    TextView tvSortSelect;
    View vShow;
    RecyclerView rvList;
    TextView tvShoppingCarCount;
    RelativeLayout rlShopCar;
    TabLayout tabClass;
    /**
     * Cleared in onDestroyView; after that the bound view fields are null, which the callbacks
     * check.
     */
    Unbinder unbinder;

    private List<HotGoodsBean> goodsList = new ArrayList<>();
    /**
     * Shows goodsList; every successful page is passed back through setNewData.
     */
    private BaseQuickAdapter<HotGoodsBean, BaseViewHolder> adapter;

    /**
     * The categories shown both as tabs and in the popup under tvSortSelect; index 0 is "全部"
     * with an empty id, so tab i and popup row i are the same category.
     */
    private List<HotGoodsTypeBean> typeList = new ArrayList<>();
    /**
     * Popup listing the same categories as the tabs; sortPopupShowing mirrors whether it was
     * opened from tvSortSelect.
     */
    private SortPopup sortPopup;
    private boolean sortPopupShowing = false;

    /**
     * The page last requested; raised before load-more and lowered again if that page fails.
     */
    private int pageNo = 1;
    private int pageSize = 10;
    /**
     * Raised by each page-1 request; a reply whose captured value differs is stale. For example, a
     * tab switch sends seq 3, then a search sends seq 4; if the seq 3 reply arrives last it is
     * ignored.
     */
    private int loadSeq = 0;

    /**
     * The filters sent with every goods request: the selected category, the submitted keyword
     * and the checked sort button.
     */
    private String btypeId = "";
    private String searchKey = "";
    private String orderByType = "DEFAULT";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_get_home, container, false);
        unbinder = ButterKnife.bind(this, view);
        // Registered here and unregistered in onDestroyView, so cart events reach only a live
        // view.
        EventBus.getDefault().register(this);
        initView();
        // Only categories load here; the first goods page comes from onResume through getData.
        loadGoodsTypes();
        return view;
    }

    private void initView() {
        // The rows, +/- included, are HotShopInfoActivity's.
        adapter = new HotGoodsAdapter(getActivity(), goodsList);
        rvList.setLayoutManager(new OKLinearLayoutManager(getActivity()));
        rvList.setAdapter(adapter);
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // The page is raised before the request; a failed page lowers it back so the next
                // pull asks for it again.
                pageNo++;
                loadGoods(pageNo);
            }
        });

        searching.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                // A submitted keyword replaces the previous one and restarts at page 1.
                searchKey = query;
                searching.clearFocus();
                reloadGoods();
                return true;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                // Clearing the field drops the keyword filter; other changes wait for submit.
                if (TextUtils.isEmpty(newText) && !TextUtils.isEmpty(searchKey)) {
                    searchKey = "";
                    reloadGoods();
                }
                return true;
            }
        });

        rgOrderItem.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Any checked id other than sales or price, including none, falls back to
                // "DEFAULT".
                switch (checkedId) {
                    case R.id.rb_order_sales:
                        orderByType = "SALES";
                        break;
                    case R.id.rb_order_price:
                        orderByType = "PRICE";
                        break;
                    default:
                        orderByType = "DEFAULT";
                        break;
                }
                reloadGoods();
            }
        });

        SpinnerAdapter<HotGoodsTypeBean> typeAdapter = new SpinnerAdapter<>(getActivity());
        sortPopup = new SortPopup(getActivity());
        sortPopup.setAdapter(typeAdapter);
        // Starts empty; the rows arrive when loadGoodsTypes succeeds.
        typeAdapter.setItems(typeList, 0);
        sortPopup.setItemListener(this);
        sortPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // Covers dismissal by touching outside as well as by choosing a row.
                sortPopupShowing = false;
                tvSortSelect.setSelected(false);
            }
        });

        tvSortSelect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Nothing opens before the categories have loaded.
                if (!sortPopupShowing && !typeList.isEmpty()) {
                    sortPopupShowing = true;
                    tvSortSelect.setSelected(true);
                    // The popup takes vShow's width and drops below it.
                    sortPopup.setWidth(vShow.getWidth());
                    sortPopup.showAsDropDown(vShow);
                } else {
                    sortPopupShowing = false;
                    tvSortSelect.setSelected(false);
                }
            }
        });

        rlShopCar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ShopCarActivity.launch(getActivity(), "from_go_home");
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Called on every return to the screen, so the list restarts at page 1 each time.
        getData();
    }

    /**
     * Reloads the first goods page and the cart badge, so counts changed on the detail or cart
     * screens show on return.
     */
    @Override
    public void getData() {
        reloadGoods();
        loadCartCount();
    }

    /**
     * A popup row selects the tab at the same index; the tab listener does the reload.
     */
    @Override
    public void onSelected(int index) {
        sortPopupShowing = false;
        tvSortSelect.setSelected(false);
        // Selecting the tab that is already selected calls only onTabReselected, which does
        // nothing; for example choosing row 0 while tab 0 is selected reloads nothing.
        TabLayout.Tab tab = tabClass.getTabAt(index);
        if (tab != null) {
            tab.select();
        }
    }

    /**
     * 加载到家商品分类
     */
    private void loadGoodsTypes() {
        ApiFactory.mainApi().getHotGoodTypeList(AppLike.merchantDistrictId).enqueue(new BaseCallback<BaseBean<List<HotGoodsTypeBean>>>() {
            @Override
            protected void onSuccess(BaseBean<List<HotGoodsTypeBean>> responseBean) {
                // The view may be gone when the reply arrives; unbinding has then nulled the bound
                // fields.
                if (tabClass == null) {
                    return;
                }
                if (responseBean.getCode().equals("0") && responseBean.getData() != null) {
                    typeList.clear();
                    // The "全部" entry with an empty id leads the list, so its index lines up with
                    // the first tab.
                    typeList.add(new HotGoodsTypeBean("", "全部"));
                    typeList.addAll(responseBean.getData());
                    sortPopup.setItems(typeList, 0);

                    // Tabs are added before the listener, so the automatic selection of the first
                    // tab does not load the list a second time.
                    tabClass.removeAllTabs();
                    for (HotGoodsTypeBean type : typeList) {
                        tabClass.addTab(tabClass.newTab().setText(type.getBtypeName()));
                    }
                    tvSortSelect.setText(typeList.get(0).getBtypeName());
                    tabClass.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
                        @Override
                        public void onTabSelected(TabLayout.Tab tab) {
                            // Tab positions match typeList indexes because tabs were added from
                            // typeList in order.
                            HotGoodsTypeBean type = typeList.get(tab.getPosition());
                            // A null category id is sent as "", the same as "全部".
                            btypeId = type.getBtypeId() == null ? "" : type.getBtypeId();
                            tvSortSelect.setText(type.getBtypeName());
                            reloadGoods();
                        }

                        @Override
                        public void onTabUnselected(TabLayout.Tab tab) {
                        }

                        @Override
                        public void onTabReselected(TabLayout.Tab tab) {
                        }
                    });
                }
            }

            @Override
            protected void handleError(ApiError apiError) {
                super.handleError(apiError);
                ToastUtil.show(apiError.getMessage());
            }
        });
    }

    private void reloadGoods() {
        pageNo = 1;
        loadGoods(pageNo);
    }

    /**
     * 加载到家商品列表；page 1 replaces the list, later pages append to it.
     */
    private void loadGoods(final int page) {
        // Only a first page shows the loading dialog; load-more uses the adapter's own footer.
        if (page == 1) {
            LoadingDialog.show(getActivity());
        }
        Map<String, Object> map = new HashMap<>();
        map.put("busdId", AppLike.merchantDistrictId);
        map.put("btypeId", btypeId);
        map.put("searchKey", searchKey);
        map.put("orderByType", orderByType);
        map.put("page", page);
        map.put("size", pageSize);
        // A load-more page takes the current sequence without raising it, so a reload started
        // meanwhile makes that page stale too.
        final int seq = page == 1 ? ++loadSeq : loadSeq;
        ApiFactory.mainApi().searchHotGoods(map).enqueue(new BaseCallback<BaseBean<HotGoodsPageBean>>() {
            @Override
            protected void onSuccess(BaseBean<HotGoodsPageBean> responseBean) {
                // Stale replies change neither the list nor pageNo.
                if (seq != loadSeq) {
                    return;
                }
                if (responseBean.getCode().equals("0") && responseBean.getData() != null && responseBean.getData().getRecords() != null) {
                    // Page 1 replaces the list; later pages are appended after the rows already
                    // shown.
                    if (page == 1) {
                        goodsList.clear();
                    }
                    goodsList.addAll(responseBean.getData().getRecords());
                    adapter.setNewData(goodsList);
                    // A page shorter than pageSize is the last one.
                    if (responseBean.getData().getRecords().size() < pageSize) {
                        adapter.loadMoreEnd();
                    } else {
                        adapter.loadMoreComplete();
                    }
                } else if (page > 1) {
                    // A failed later page rolls pageNo back; a failed first page leaves the old
                    // list shown.
                    pageNo--;
                    adapter.loadMoreFail();
                }
            }

            @Override
            protected void handleError(ApiError apiError) {
                super.handleError(apiError);
                ToastUtil.show(apiError.getMessage());
                // The toast shows even for a stale request, but only the current sequence rolls
                // pageNo back.
                if (seq == loadSeq && page > 1) {
                    pageNo--;
                    adapter.loadMoreFail();
                }
            }
        });
    }

    /**
     * 查询购物车商品数量
     */
    private void loadCartCount() {
        ApiFactory.mainApi().getCartCount(AppLike.merchantDistrictId).enqueue(new BaseCallback<BaseBean<CartInfoBean>>() {
            @Override
            protected void onSuccess(BaseBean<CartInfoBean> responseBean) {
                // Same guard as for the tabs: the badge view is null once the view is destroyed.
                if (tvShoppingCarCount == null) {
                    return;
                }
                if (responseBean.getCode().equals("0") && responseBean.getData() != null) {
                    int count = responseBean.getData().getQuantity();
                    // The badge caps at two digits: 100 or more shows "99+".
                    tvShoppingCarCount.setText(count >= 100 ? "99+" : "" + count);
                }
            }

            @Override
            protected void handleError(ApiError apiError) {
                super.handleError(apiError);
                ToastUtil.show(apiError.getMessage());
            }
        });
    }

    /**
     * A row's +/- changed the cart: the badge shows the cart's new count.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(CartInfoEvent event) {
        // Runs on the main thread and asks the server for the count instead of reading it from the
        // event.
        loadCartCount();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unregistering first stops events that would use the views about to be cleared.
        EventBus.getDefault().unregister(this);
        unbinder.unbind();
    }
}
