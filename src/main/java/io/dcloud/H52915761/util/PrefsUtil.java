/*
 * Reads and writes typed values in the private SharedPreferences file "userData"; every method
 * opens that same file, so keys are shared with callers such as CommonUtils.isVersionChanged
 * reading "VERSION_NAME".
 */
package io.dcloud.H52915761.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;

public class PrefsUtil {

  public static void putBoolean(Context context, String strName, boolean bValue) {
    SharedPreferences settings = context.getSharedPreferences(
      "userData", Context.MODE_PRIVATE);
    Editor editor = settings.edit();
    // commit writes synchronously on the calling thread; its boolean success result is ignored.
    editor.putBoolean(strName, bValue).commit();
  }

  public static boolean getBoolean(Context context, String strName,
                                    boolean bDefaultValue) {
    SharedPreferences settings = context.getSharedPreferences(
      "userData", Context.MODE_PRIVATE);
    // The default comes back only when the key is absent; a key stored with another type makes the
    // getter throw ClassCastException.
    return settings.getBoolean(strName, bDefaultValue);
  }

  public static String getString(Context context, String strName, String sDefalutValue) {
    SharedPreferences settings = context.getSharedPreferences(
      "userData", Context.MODE_PRIVATE);
    return settings.getString(strName, sDefalutValue);
  }

  public static void putString(Context context, String strName, String strValue) {
    SharedPreferences settings = context.getSharedPreferences(
      "userData", Context.MODE_PRIVATE);
    Editor editor = settings.edit();
    editor.putString(strName, strValue).commit();
  }

  public static void putInt(Context context, String strName, int nValue) {
    SharedPreferences settings = context.getSharedPreferences(
      "userData", Context.MODE_PRIVATE);
    Editor editor = settings.edit();
    editor.putInt(strName, nValue).commit();
  }

  public static int getInt(Context context, String strName, int nDefaultValue) {
    SharedPreferences settings = context.getSharedPreferences(
      "userData", Context.MODE_PRIVATE);
    return settings.getInt(strName, nDefaultValue);
  }


}
