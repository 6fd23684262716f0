/*
 * Two static calls keyed by a merchant district id: listHouses maps getBuildingList and
 * listHouseRooms maps getRoomList, both to HouseList. Each is composed with ResultTransformer and
 * then ErrorTransformer and is returned without subscribing.
 */
package io.dcloud.H52915761.core.service.api;

import io.dcloud.H52915761.App;
import io.dcloud.H52915761.core.service.entity.HouseList;
import io.dcloud.H52915761.http.transform.ErrorTransformer;
import io.dcloud.H52915761.http.transform.ResultTransformer;
import io.reactivex.Observable;

public class HouseApi {
    public static Observable<HouseList> listHouses(String merchantDistrictId) {
        return App.api.getBuildingList(merchantDistrictId)
                .compose(new ResultTransformer<HouseList>())
                .compose(new ErrorTransformer<HouseList>());
    }



    public static Observable<HouseList> listHouseRooms(String merchantDistrictId) {
        return App.api.getRoomList(merchantDistrictId)
                .compose(new ResultTransformer<HouseList>())
                .compose(new ErrorTransformer<HouseList>());
    }
}
