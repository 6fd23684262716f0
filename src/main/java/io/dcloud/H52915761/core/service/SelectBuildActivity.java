/*
 * Drives a two-stage picker on one RecyclerView. loadBuildings fills the building list on create,
 * and the confirm button reads whichever entry has its select flag set; loadRooms then swaps the
 * view over to a second adapter backed by the room list. The showingRooms flag, the attached
 * adapter and the button label change together, both in loadRooms and in goBack, so the three stay
 * in step. bindRoom makes the last request; on success it stores the room id in App and posts
 * CloseEvent before finishing.
 */
package io.dcloud.H52915761.core.service;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;

import io.dcloud.H52915761.App;
import io.dcloud.H52915761.BaseToolBarActivity;
import io.dcloud.H52915761.R;
import io.dcloud.H52915761.core.service.adapter.SelectHouseAdapter;
import io.dcloud.H52915761.core.service.api.HouseApi;
import io.dcloud.H52915761.core.service.entity.CloseEvent;
import io.dcloud.H52915761.core.service.entity.House;
import io.dcloud.H52915761.core.service.entity.HouseList;
import io.dcloud.H52915761.http.entity.Empty;
import io.dcloud.H52915761.http.observer.ErrorObserver;
import io.dcloud.H52915761.http.transform.ErrorTransformer;
import io.dcloud.H52915761.http.transform.ResultTransformer;
import io.dcloud.H52915761.util.ToastUtil;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * Second step of adding a house: the buildings of the project given to start(), then the rooms of
 * the chosen building. The button goes on to the rooms, then binds the chosen room to the user;
 * after that a CloseEvent closes the project list as well, and the house list shows the new room
 * when it resumes.
 */
public class SelectBuildActivity extends BaseToolBarActivity {

    /**
     * Read from the "projectId" extra set by start(); loadBuildings sends it as the query.
     */
    private String projectId;
    /**
     * The list objects are handed to the adapters once and are then cleared and refilled in place
     * by the loaders, so each adapter keeps the same list.
     */
    private List<House> buildings = new ArrayList<>();
    private List<House> rooms = new ArrayList<>();
    private SelectHouseAdapter buildAdapter;
    private SelectHouseAdapter roomAdapter;
    private RecyclerView rvBuild;
    private Button btConfirm;
    /**
     * False while buildings are shown, true once the rooms of a building are.
     */
    private boolean showingRooms;

    public static void start(Context context, String projectId) {
        Intent intent = new Intent(context, SelectBuildActivity.class);
        intent.putExtra("projectId", projectId);
        context.startActivity(intent);
    }

    @Override
    public void initBeforeContent() {
        projectId = getIntent().getStringExtra("projectId");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        rvBuild = (RecyclerView) findViewById(R.id.rv_build);
        rvBuild.setLayoutManager(new LinearLayoutManager(this));
        // Two separate adapters, one per stage; only the building adapter is attached at first.
        buildAdapter = new SelectHouseAdapter(buildings, 0);
        roomAdapter = new SelectHouseAdapter(rooms, 1);
        rvBuild.setAdapter(buildAdapter);

        btConfirm = (Button) findViewById(R.id.bt_confirm);
        btConfirm.setText("下一步");
        btConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The list that is checked depends on the stage. When no entry is marked, a toast
                // asks for one and no request is sent.
                if (!showingRooms) {
                    House building = selected(buildings);
                    if (building == null) {
                        ToastUtil.show("请选择楼栋");
                    } else {
                        // The view and the button switch only after the room reply arrives, so a
                        // failed request leaves the buildings on screen.
                        loadRooms(building.buildingId);
                    }
                } else {
                    House room = selected(rooms);
                    if (room == null) {
                        ToastUtil.show("请选择房间");
                    } else {
                        bindRoom(room.roomId);
                    }
                }
            }
        });
        loadBuildings();
    }

    /**
     * Returns the first entry whose select flag is set, or null when none is; if several are set,
     * the earliest in list order wins.
     */
    private House selected(List<House> houses) {
        for (House house : houses) {
            if (house.select) {
                return house;
            }
        }
        return null;
    }

    private void loadBuildings() {
        HouseApi.listHouses(projectId).subscribe(new ErrorObserver<HouseList>() {
            @Override
            public void onNext(HouseList list) {
                // Clearing before the refill means a reload never duplicates entries; a null
                // buildingList leaves the list empty.
                buildings.clear();
                if (list.buildingList != null) {
                    buildings.addAll(list.buildingList);
                }
                buildAdapter.setNewData(buildings);
            }
        });
    }

    private void loadRooms(String buildingId) {
        HouseApi.listHouseRooms(buildingId).subscribe(new ErrorObserver<HouseList>() {
            @Override
            public void onNext(HouseList list) {
                // The previous building's rooms are dropped first; a null roomList shows an empty
                // room list.
                rooms.clear();
                if (list.roomList != null) {
                    rooms.addAll(list.roomList);
                }
                roomAdapter.setNewData(rooms);
                // Attaching roomAdapter, setting showingRooms and relabelling the button go
                // together; goBack undoes the same three steps.
                rvBuild.setAdapter(roomAdapter);
                showingRooms = true;
                btConfirm.setText("确定");
            }
        });
    }

    private void bindRoom(final String roomId) {
        App.api.bindRoomMember(roomId)
                .compose(new ResultTransformer<Empty>())
                .compose(new ErrorTransformer<Empty>())
                .subscribe(new ErrorObserver<Empty>() {
                    @Override
                    public void onNext(Empty empty) {
                        // Makes the bound room the app-wide current room; the CloseEvent posted
                        // next is what finishes SelectCommunityActivity, which subscribes to it.
                        App.roomId = roomId;
                        ToastUtil.show("添加成功");
                        EventBus.getDefault().post(new CloseEvent());
                        finish();
                    }
                });
    }

    /**
     * Back from the rooms shows the buildings again.
     */
    @Override
    protected void goBack() {
        // Leaving the rooms keeps the room list and the building selection, so going forward again
        // reloads the rooms of whichever building is selected.
        if (showingRooms) {
            showingRooms = false;
            rvBuild.setAdapter(buildAdapter);
            btConfirm.setText("下一步");
        } else {
            finish();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_select_build;
    }

    @Override
    public String getTitleText() {
        // Falls back to the fixed title only when App.projectName2 is null; an empty string would
        // still be used as the title.
        return App.projectName2 != null ? App.projectName2 : "选择房屋";
    }
}
