/*
 * Hosts three list fragments (default, discount, newest) as tabs in a ViewPager, with a search box
 * and a category popup above them. The chosen category and the typed keyword are kept in public
 * static fields that the fragments read when they build requests. Each change is posted as a
 * String on the default EventBus so that subscribers such as FrgLimitGoodsNew reload. The category
 * list is fetched on each resume and gets an "全部分类" entry with an empty id at the front. onDestroy
 * resets both static filters.
 */
package io.dcloud.H52915761.core.home.limit;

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
import io.dcloud.H52915761.util.StatusBarUtil;
import io.dcloud.H52915761.util.ToastUtil;
import io.dcloud.H52915761.widgets.LoadingDialog;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 限时折扣主页
 * */
public class LimitAreaActivity extends BaseActivity implements SpinnerAdapter.OnSelectListener {
    protected final String tag = LimitAreaActivity.class.getSimpleName();
    private List<String> titles;
    private List<Fragment> fragments;
    private IndexPagerAdapter pagerAdapter;
    SearchView searching;
    XTabLayout limitTabSwitch;
    TextView limitSortSelect;
    ViewPager limitPager;
    View vShow;
    private SortPopup sortPopup;
    private SpinnerAdapter sortItemAdapter;
    private List<GoodsSort> sortList;
    /**
     * Tracks whether the sort popup is open. The label click toggles it and the popup's dismiss
     * listener clears it.
     */
    private boolean sortPopupShowing = false;

    /**
     * Shared filter state read by the fragments. Its empty start value matches the id of the
     * prepended "全部分类" entry.
     */
    public static String sortCategoryId = "";
    /**
     * While non-empty, the fragments send an empty category along with it.
     */
    public static String searchKeyword = "";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtil.setStatusBarColor(this,false,R.color.limit_color_bg);
        setContentView(R.layout.activity_limit_area);

        // Assigns the bound views that initViews needs.
        ButterKnife.bind(this);

        initViews();

    }

    private void initViews() {

        titles = new ArrayList<>();
        fragments = new ArrayList<>();
        titles.add("默认");
        titles.add("折扣");
        titles.add("最新");
        fragments.add(new FrgLimitGoodsDefault());
        fragments.add(new FrgLimitGoodsDiscount());
        fragments.add(new FrgLimitGoodsNew());
        // Tabs appear in the same order as titles and fragments.
        pagerAdapter = new IndexPagerAdapter(getSupportFragmentManager(),titles,fragments);
        limitPager.setAdapter(pagerAdapter);
        limitTabSwitch.setupWithViewPager(limitPager);

        // Shrinks the search text to 12sp through the SearchView's inner text field.
        SearchView.SearchAutoComplete autoComplete = (SearchView.SearchAutoComplete) searching.findViewById(R.id.search_src_text);
        autoComplete.setTextSize(TypedValue.COMPLEX_UNIT_SP,12);
        searching.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                // Stores and broadcasts the submitted query, then drops focus from the search box.
                searchKeyword = query;
                EventBus.getDefault().post(searchKeyword);
                searching.clearFocus();
                return true;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                // Broadcasts on every text change, so each keystroke triggers a reload from page 1
                // in subscribers.
                searchKeyword = newText;
                EventBus.getDefault().post(searchKeyword);
                return true;
            }
        });

        sortList = new ArrayList<>();
        sortItemAdapter = new SpinnerAdapter<GoodsSort>(this);
        sortPopup = new SortPopup(this);
        sortPopup.setAdapter(this.sortItemAdapter);
        // Starts empty until loadSortList fills it.
        sortItemAdapter.setItems(sortList, 0);
        sortPopup.setItemListener(this);
        sortPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                sortPopupShowing = false;
                limitSortSelect.setSelected(false);
            }
        });

    }

    private void showSortPopup(View anchor) {
        // Matches the popup width to the anchor before dropping it down below it.
        sortPopup.setWidth(anchor.getWidth());
        sortPopup.showAsDropDown(anchor);
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Category list is fetched again on each resume.
        loadSortList(AppLike.merchantDistrictId);
    }

    private void loadSortList(String districtId) {
        LoadingDialog.show(this);
        ApiFactory.mainApi().getLimitSalesCategories(districtId).enqueue(new BaseCallback<BaseBean<List<GoodsSort>>>() {
            @Override
            protected void onSuccess(BaseBean<List<GoodsSort>> bean) {
                if (AppLike.DEBUG){
                    Log.e(tag+"商品分类列表：",bean.toString());
                }
                if (bean.getCode().equals("0")){
                    // On success with at least one category, the list becomes "全部分类" (id "")
                    // followed by the server's items, so position 0 selects all. A null or empty
                    // result keeps the old list.
                    if (null != bean.getData() && !bean.getData().isEmpty()){
                        sortList.clear();
                        sortList.add(new GoodsSort("","全部分类"));
                        sortList.addAll(bean.getData());
                        sortPopup.setItems(sortList,0);
                    }
                }
            }

            @Override
            protected void handleError(ApiError apiError) {
                super.handleError(apiError);
                ToastUtil.show(apiError.getMessage());
            }
        });
    }

    @Override
    public void onSelected(int position) {
        if (position >= 0 && position <= sortList.size()) {
            limitSortSelect.setText(sortList.get(position).getName());
            // A null id is stored as an empty string. The value is then posted so that subscribers
            // reload.
            sortCategoryId = sortList.get(position).getId() == null ? "" : sortList.get(position).getId();
            EventBus.getDefault().post(sortCategoryId);
            sortPopupShowing = false;
            limitSortSelect.setSelected(false);
        }
    }
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_limitBack:
                finish();
                break;
            case R.id.limit_sort_select:
                // The first click opens the popup below vShow. A second click clears the flag and
                // the label's selected state.
                if (!sortPopupShowing) {
                    sortPopupShowing = true;
                    limitSortSelect.setSelected(true);
                    showSortPopup(vShow);
                } else {
                    sortPopupShowing = false;
                    limitSortSelect.setSelected(false);
                }
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the shared filters so the next visit starts without a keyword or category.
        searchKeyword = "";
        sortCategoryId = "";
    }
}
