/*
 * Loads all projects once into projects and shows a filtered copy in communities, which is the
 * list the adapter holds. showCommunities rebuilds that copy from the keyword on every text change
 * and again when the load finishes, so any text typed before the reply is applied to it. The
 * EventBus subscription, enabled by useEventBus returning true, lets the CloseEvent posted by
 * SelectBuildActivity finish this screen.
 */
package io.dcloud.H52915761.core.service;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

import io.dcloud.H52915761.AppLike;
import io.dcloud.H52915761.BaseToolBarActivity;
import io.dcloud.H52915761.R;
import io.dcloud.H52915761.core.service.adapter.SelectCommunityAdapter;
import io.dcloud.H52915761.core.service.api.MallApi;
import io.dcloud.H52915761.core.service.entity.CloseEvent;
import io.dcloud.H52915761.core.service.entity.Community;
import io.dcloud.H52915761.core.service.entity.CommunityRoot;
import io.dcloud.H52915761.http.observer.ErrorObserver;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.ArrayList;
import java.util.List;

/**
 * First step of adding a house: the projects (communities) of the current business circle,
 * filtered by the typed name. A project opens SelectBuildActivity; once a room is bound there, a
 * CloseEvent closes this screen too.
 */
public class SelectCommunityActivity extends BaseToolBarActivity {

    /**
     * Every loaded project; it is only ever added to, and it is the source for each search.
     */
    private List<Community> projects = new ArrayList<>();
    /**
     * The shown subset, rebuilt in place by showCommunities; the adapter is built on this same
     * list object.
     */
    private List<Community> communities = new ArrayList<>();
    private SelectCommunityAdapter adapter;

    public static void start(Context context) {
        context.startActivity(new Intent(context, SelectCommunityActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        RecyclerView rvCommunity = (RecyclerView) findViewById(R.id.rv_community);
        rvCommunity.setLayoutManager(new LinearLayoutManager(this));
        adapter = new SelectCommunityAdapter(communities);
        rvCommunity.setAdapter(adapter);

        final EditText etSearchCommunity = (EditText) findViewById(R.id.et_search_community);
        etSearchCommunity.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Filters with the trimmed text on every edit; until the load returns, projects is
                // empty and so is the result.
                showCommunities(s.toString().trim());
            }
        });
        MallApi.loadCommunity(AppLike.merchantDistrictId).subscribe(new ErrorObserver<CommunityRoot>() {
            @Override
            public void onNext(CommunityRoot root) {
                // addAll without a clear is enough because the load runs once per onCreate, when
                // projects is still empty.
                if (root.projectList != null) {
                    projects.addAll(root.projectList);
                }
                // Re-applies whatever is already in the search box, so the first list shown
                // respects a keyword typed while loading.
                showCommunities(etSearchCommunity.getText().toString().trim());
            }
        });
    }

    private void showCommunities(String keyword) {
        communities.clear();
        for (Community project : projects) {
            // Plain case-sensitive substring match. An empty keyword matches every named project,
            // so clearing the box shows them all; projects with a null name never show.
            if (project.projectName != null && project.projectName.contains(keyword)) {
                communities.add(project);
            }
        }
        adapter.setNewData(communities);
    }

    /**
     * Delivered on the main thread, so finish() runs there whatever thread posted the event.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(CloseEvent event) {
        finish();
    }

    @Override
    public boolean useEventBus() {
        return true;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_select_community;
    }

    @Override
    public String getTitleText() {
        return "选择小区";
    }
}
