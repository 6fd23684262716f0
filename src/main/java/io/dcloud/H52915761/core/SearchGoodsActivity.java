/*
 * Searches goods by the typed keyword and lists the results. A search runs from either the
 * keyboard's search action or the search text view, and each call sends the current field text to
 * MallApi.searchGoods. When a result arrives, the keyboard is hidden, the contents of goodsList
 * (the list the adapter was built on) are replaced, and the adapter gets the keyword and the list.
 * An inflated empty view is shown while the list has no items.
 */
package io.dcloud.H52915761.core;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.allen.library.SuperTextView;

import io.dcloud.H52915761.R;
import io.dcloud.H52915761.base.BaseActivity;
import io.dcloud.H52915761.core.adapter.SearchGoodsAdapter;
import io.dcloud.H52915761.core.entity.SearchGoods;
import io.dcloud.H52915761.core.service.api.MallApi;
import io.dcloud.H52915761.http.observer.ErrorObserver;

import java.util.ArrayList;
import java.util.List;

public class SearchGoodsActivity extends BaseActivity {


    /**
     * ButterKnife.bind fills these views through SearchGoodsActivity_ViewBinding, so they are
     * package-visible and stay unset until onCreate binds them.
     */
    SuperTextView userSettingTitle;
    LinearLayout rlSearch;
    TextView tvSearch;
    RecyclerView recyclerView;
    EditText etSearch;

    /**
     * Holds the current result set; the adapter is built over this same list, and each search
     * clears and refills it rather than replacing it.
     */
    List<SearchGoods> goodsList = new ArrayList<>();
    SearchGoodsAdapter goodsAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_goods);
        ButterKnife.bind(this);
        userSettingTitle.setLeftTvClickListener(new SuperTextView.OnLeftTvClickListener() {
            @Override
            public void onClickListener() {
                SearchGoodsActivity.this.finish();
            }
        });
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The adapter starts with an empty keyword; setKeyword later passes it the searched text.
        goodsAdapter = new SearchGoodsAdapter(goodsList, "");
        View empty = getLayoutInflater().inflate(R.layout.rv_goods_empty, null);
        // MATCH_PARENT in both directions lets the empty view fill the list area instead of
        // wrapping its content.
        empty.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        goodsAdapter.setEmptyView(empty);
        recyclerView.setAdapter(goodsAdapter);

        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView tv, int actionId, KeyEvent event) {
                // Only the search action is consumed by returning true; any other editor action
                // returns false, so the default handling still runs.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    search();
                    return true;
                }
                return false;
            }
        });
        tvSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                search();
            }
        });

    }


    private void search() {
        // Sends the raw field text; an empty field goes out as "" with no local check.
        MallApi.searchGoods(etSearch.getText().toString())
                .subscribe(new ErrorObserver() {
                    @Override
                    public void onNext(Object o) {
                        // The observer is untyped, so the emission is cast to a goods list; any
                        // other type here would throw ClassCastException.
                        List<SearchGoods> goods = (List<SearchGoods>) o;
                        handleGoods(goods);
                    }

                    public void handleGoods(List<SearchGoods> goods) {
                        try {
                            // 收起软键盘后刷新搜索结果
                            InputMethodManager imm = (InputMethodManager) etSearch.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                            imm.hideSoftInputFromWindow(etSearch.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                            goodsList.clear();
                            goodsList.addAll(goods);
                            // The keyword handed to the adapter is the field text as it reads when
                            // the result arrives.
                            goodsAdapter.setKeyword(etSearch.getText().toString());
                            goodsAdapter.setNewData(goodsList);
                        }catch (Exception e){

                        }
                    }
                });
    }


    public static void start(Context context) {
        context.startActivity(new Intent(context, SearchGoodsActivity.class));
    }

}
