/*
 * Shows a three-tab goods list with a search box and a category dropdown, and broadcasts the
 * user's filters through EventBus. onCreate inflates the layout, binds the views with ButterKnife,
 * and then wires up the tabs, search and dropdown. onResume fetches the categories, and only a
 * successful, non-empty response fills sortList; the dropdown needs that list before it will open.
 * The search text and the chosen category id are kept in public static fields and are also posted
 * as plain Strings; onDestroy resets both to empty.
 */
package io.dcloud.H52915761.core.home.goodgoods;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.SearchView;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.allen.library.SuperTextView;
import com.androidkun.xtablayout.XTabLayout;

import io.dcloud.H52915761.AppLike;
import io.dcloud.H52915761.R;
import io.dcloud.H52915761.base.BaseActivity;
import io.dcloud.H52915761.base.BaseBean;
import io.dcloud.H52915761.common.adapter.IndexPagerAdapter;
import io.dcloud.H52915761.common.adapter.SpinnerAdapter;
import io.dcloud.H52915761.common.SortPopup;
import io.dcloud.H52915761.core.home.goodgoods.entity.GoodsSort;
import io.dcloud.H52915761.network.ApiError;
import io.dcloud.H52915761.network.ApiFactory;
import io.dcloud.H52915761.network.BaseCallback;
import io.dcloud.H52915761.util.ToastUtil;
import io.dcloud.H52915761.widgets.LoadingDialog;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class GoodGoodsListActivity extends BaseActivity implements SpinnerAdapter.OnSelectListener {
    /**
     * Prefix for the debug log lines in loadSortList.
     */
    protected final String TAG = GoodGoodsListActivity.class.getSimpleName();

    SuperTextView superTicketListTitle;
    SearchView searching;
    XTabLayout ticketTabSwitch;
    ViewPager superTicketPager;
    TextView ticketSortSelect;
    View vShow;
    /**
     * These are static, so they can be read without an instance of this activity, and they outlive
     * it; they start empty and are reset in onDestroy.
     */
    public static String sortId = "";
    public static String searchKeyword = "";

    private SpinnerAdapter sortAdapter;
    private SortPopup sortPopup;
    /**
     * Toggled by taps on ticketSortSelect and reset by the dismiss listener and by onSelected; it
     * mirrors the label's selected state.
     */
    private boolean sortPopupShowing = false;//弹窗是否弹出
    /**
     * Empty until the first successful load. After that, index 0 is always the added
     * all-categories entry with an empty id.
     */
    private List<GoodsSort> sortList = new ArrayList<>();

    private List<String> titles = new ArrayList<>();
    private List<Fragment> fragments = new ArrayList<>();
    private IndexPagerAdapter pagerAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_good_goods_list);
        // Binding must come after setContentView so the ids exist in the hierarchy, and initViews
        // must come after binding because it uses the bound fields.
        ButterKnife.bind(this);
        initViews();
    }

    private void initViews() {

        superTicketListTitle.setLeftTvClickListener(new SuperTextView.OnLeftTvClickListener() {
            @Override
            public void onClickListener() {
                finish();
            }
        });


        // Titles and fragments are added in matching order, one title per fragment, before both
        // lists go to the pager adapter.
        titles.add("默认");
        titles.add("人气");
        titles.add("最新");
        fragments.add(new FrgGoodGoodsDefault());
        fragments.add(new FrgGoodGoodsHot());
        fragments.add(new FrgGoodGoodsNew());
        pagerAdapter = new IndexPagerAdapter(getSupportFragmentManager(), titles, fragments);

        superTicketPager.setAdapter(pagerAdapter);
        ticketTabSwitch.setupWithViewPager(superTicketPager);

        ((SearchView.SearchAutoComplete) searching.findViewById(R.id.search_src_text)).setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);

        //搜索栏
        searching.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String s) {
                // Every keystroke, not just submit, stores the text and posts it, so subscribers
                // get each partial query; submit also clears focus from the search box.
                searchKeyword = s;
                // Posted as a bare String, the same event type onSelected uses for sortId, so a
                // String subscriber receives both kinds of value.
                EventBus.getDefault().post(searchKeyword);
                searching.clearFocus();
                return true;
            }

            @Override
            public boolean onQueryTextChange(String s) {
                searchKeyword = s;
                EventBus.getDefault().post(searchKeyword);
                return true;
            }
        });

        // The items set here come from the still-empty list; the real entries arrive later through
        // sortPopup.setItems in loadSortList.
        sortAdapter = new SpinnerAdapter<>(this);
        sortPopup = new SortPopup(this);
        sortPopup.setAdapter(sortAdapter);
        sortAdapter.setItems(sortList, 0);
        sortPopup.setItemListener(this);
        // When the popup is dismissed from outside, this resets the flag; without it, the next tap
        // on the label would take the closing branch and need a second tap to open.
        sortPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                sortPopupShowing = false;
                ticketSortSelect.setSelected(false);
            }
        });

        ticketSortSelect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With an empty sortList, the flag and selected state are still set but no popup
                // opens, so the next tap takes the else branch and clears them again.
                if (!sortPopupShowing) {
                    sortPopupShowing = true;
                    ticketSortSelect.setSelected(true);
                    if (!sortList.isEmpty())
                        showSortPopup(vShow);
                    else
                        return;
                } else {
                    sortPopupShowing = false;
                    ticketSortSelect.setSelected(false);
                }
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, not only the first, so the categories are fetched again each time
        // the user comes back to this screen.
        loadSortList(AppLike.merchantDistrictId);
    }

    private void loadSortList(String factoryId) {
        LoadingDialog.show(this);
        ApiFactory.mainApi()
                .getGoodsCategories(factoryId)
                .enqueue(new BaseCallback<BaseBean<List<GoodsSort>>>() {
                    @Override
                    protected void onSuccess(BaseBean<List<GoodsSort>> listBaseBean) {
                        if (AppLike.DEBUG) {
                            Log.e(TAG + "商品分类列表：", listBaseBean.toString());
                        }
                        // Any other outcome leaves the previous list as it was. For example, code
                        // "0" with three categories gives a sortList of four entries: the
                        // all-categories entry at 0, then the three in server order.
                        if (listBaseBean.getCode().equals("0") && listBaseBean.getData() != null && !listBaseBean.getData().isEmpty()) {
                            sortList.clear();
                            sortList.add(new GoodsSort("", "全部分类"));
                            sortList.addAll(listBaseBean.getData());
                            sortPopup.setItems(sortList, 0);
                        }
                    }

                    @Override
                    protected void handleError(ApiError apiError) {
                        super.handleError(apiError);
                        ToastUtil.show(apiError.getMessage());
                    }
                });
    }

    private void showSortPopup(View view) {
        // The popup takes the anchor's current width and opens directly below it.
        sortPopup.setWidth(view.getWidth());
        sortPopup.showAsDropDown(view);
    }

    @Override
    public void onSelected(int postion) {
        if (postion < 0 || postion > sortList.size())
            return;
        // Picking index 0, the all-categories entry, sets sortId to its empty id and posts "". A
        // server category posts its own id, and a null id also becomes "".
        ticketSortSelect.setText(sortList.get(postion).getName());
        sortId = sortList.get(postion).getId() == null ? "" : sortList.get(postion).getId();
        EventBus.getDefault().post(sortId);
        sortPopupShowing = false;
        ticketSortSelect.setSelected(false);
    }

    @Override
    protected void onDestroy() {
        // Without this reset, the static fields would carry the last filters into the next
        // instance of this screen.
        super.onDestroy();
        searchKeyword = "";
        sortId = "";
    }
}
