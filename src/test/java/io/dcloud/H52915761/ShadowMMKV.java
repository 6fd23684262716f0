package io.dcloud.H52915761;

import android.content.Context;

import com.tencent.mmkv.MMKV;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.util.ReflectionHelpers;

import java.util.HashMap;
import java.util.Map;

/**
 * MMKV under Robolectric: its native library does not load on the JVM, so the members the app
 * calls keep their values in memory, one store per id. As on a device, a store can be had only
 * after the application initialized MMKV; each test's new application starts with empty stores.
 */
@Implements(MMKV.class)
public class ShadowMMKV {

    private static final Map<String, MMKV> stores = new HashMap<>();
    private static Context initializedBy;
    private final Map<String, String> strings = new HashMap<>();

    @Implementation
    protected static String initialize(Context context) {
        stores.clear();
        initializedBy = context.getApplicationContext();
        return context.getFilesDir().getAbsolutePath() + "/mmkv";
    }

    @Implementation
    protected static MMKV mmkvWithID(String mmapID) {
        if (initializedBy != RuntimeEnvironment.getApplication()) {
            throw new IllegalStateException("You should Call MMKV.initialize() first.");
        }
        MMKV store = stores.get(mmapID);
        if (store == null) {
            store = ReflectionHelpers.callConstructor(MMKV.class, ReflectionHelpers.ClassParameter.from(long.class, 0L));
            stores.put(mmapID, store);
        }
        return store;
    }

    @Implementation
    protected boolean encode(String key, String value) {
        strings.put(key, value);
        return true;
    }

    @Implementation
    protected String decodeString(String key) {
        return strings.get(key);
    }
}
