/*
 * Builds request signature headers. buildSignHeaders orders the parameters by key with sortParams,
 * joins them with joinParams, wraps that with SIGN_KEY, a fixed prefix, the library version and a
 * timestamp, and hashes it with Md5Util; the timestamp header returned is the one inside the
 * signed text.
 */
package io.dcloud.H52915761.util;

import android.util.Log;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class ParamsSigner {

  protected static String TAG = "ParamsEncryUtil";

  private static final String SIGN_KEY = "YOUR_SIGN_KEY";

  public static Map<String, String> buildSignHeaders(Map<String, String> map) {
    Map<String, String> headMap = new HashMap<>();

    String versionName = CommonUtils.getLibVersion();
    String timestamp = CommonUtils.currentTimestamp();

    // For params {a: "1"} the signed text is SIGN_KEY + "2|a-1|" + version + "|" + timestamp +
    // SIGN_KEY.
    String signStr = SIGN_KEY + "2|";
    signStr += joinParams(sortParams(map));
    signStr += "|" + versionName + "|" + timestamp + SIGN_KEY;

    Log.e(TAG + "app_id:", "2");

    String sign = Md5Util.md5(signStr);
    headMap.put("timestamp", timestamp);
    headMap.put("sign", sign);
    headMap.put("content-type", "application/x-www-form-urlencoded");


    return headMap;
  }

  /**
   * 对map按key进行排序
   * @param map 参数键值对
   * @return map
   */
  public static Map<String, String> sortParams(Map<String, String> map) {
    // The TreeMap holds entries in natural key order and is the map returned; a null key makes it
    // throw NullPointerException.
    Map<String, String> tm = new TreeMap<>(map);
    List<Map.Entry<String, String>> entryList = new ArrayList<>(tm.entrySet());
    Collections.sort(entryList, new Comparator() {
      @Override
      public int compare(Object object1, Object object2) {
        return compareEntries((Map.Entry<String, String>) object1, (Map.Entry<String, String>) object2);
      }

      public int compareEntries(Map.Entry<String, String> me1, Map.Entry<String, String> me2) {
        return me1.getKey().compareTo(me2.getKey());
      }
    });
    return tm;
  }

  /**
   * 将 key、value 拼接
   * @param map 参数键值对
   * @return 以 ";" 分隔的 key-value
   */
  public static String joinParams(Map<String, String> map) {

    if (map == null) {
      return "";
    }

    StringBuffer stringBuffer = new StringBuffer();
    try {
      for (Map.Entry<String, String> element : map.entrySet()) {
          // Each pair becomes key-value with the value URL-encoded as UTF-8, e.g. "x y" becomes
          // "x+y"; a null value throws, the catch ends the loop, and the pairs built so far are
          // kept.
          stringBuffer.append(element.getKey() + "-" + URLEncoder.encode(element.getValue().toString(), "UTF-8") );
          stringBuffer.append(";");
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
    String result = stringBuffer.toString();
    // Drops the trailing separator, so {a: "1", b: "2"} in key order gives "a-1;b-2".
    if (result.endsWith(";")) result = result.substring(0, result.length()-1);

    return result;
  }
}
