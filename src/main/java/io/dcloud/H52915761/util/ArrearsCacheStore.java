/*
 * Keeps one ArrearsOutBillCache as Gson JSON under the "arrearsOutBillCache" key of the MMKV
 * instance "app" and reads it back through the same key and instance.
 */
package io.dcloud.H52915761.util;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.tencent.mmkv.MMKV;

import io.dcloud.H52915761.core.code.property.entity.ArrearsOutBillCache;

/**
 * 欠费账单缓存工具
 */
public class ArrearsCacheStore {


    public static void save(ArrearsOutBillCache arrearsOutBillCache) {
        MMKV mmkv = MMKV.mmkvWithID("app");
        // Null is stored as an empty string, which load treats as absent and turns back into null.
        if (arrearsOutBillCache == null) {
            mmkv.encode("arrearsOutBillCache", "");
        } else {
            mmkv.encode("arrearsOutBillCache", new Gson().toJson(arrearsOutBillCache));
        }

    }

    public static ArrearsOutBillCache load() {
        String value = MMKV.mmkvWithID("app")
                .decodeString("arrearsOutBillCache");

        if (TextUtils.isEmpty(value)) {
            return null;
        }
        return new Gson().fromJson(value, ArrearsOutBillCache.class);
    }

}
