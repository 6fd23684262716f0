/*
 * Static helpers for time formatting and parsing, version checks, phone validation, click
 * throttling, unit conversion and number formatting. isVersionChanged compares getVersionName with
 * the value stored under "VERSION_NAME" through PrefsUtil, and isFastClick keeps the last accepted
 * click time in a static field shared by all callers.
 */
package io.dcloud.H52915761.util;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.text.TextUtils;

import io.dcloud.H52915761.AppLike;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.Format;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class CommonUtils {

  /**
   * At most two fraction digits and no trailing zeros, e.g. 3.456 gives "3.46" and 2.0 gives "2".
   */
  public static Format decimalFormat = new DecimalFormat("0.##");

  public static String formatCurrentTime(String pattern) {
    SimpleDateFormat formatter = new SimpleDateFormat(pattern);
    return formatter.format(new Date());
  }

  public static long parseToMillis(String time, String pattern) {
    // The calendar starts at the current time, so unparseable input returns now instead of
    // failing.
    Calendar c = Calendar.getInstance();
    try {
      c.setTime(new SimpleDateFormat(pattern).parse(time));
    } catch (ParseException e) {
      e.printStackTrace();
    }
    return c.getTimeInMillis();
  }

  public static String currentTimestamp() {
    Date date = new Date(System.currentTimeMillis());
    SimpleDateFormat formatter = new SimpleDateFormat("yyyyMMddHHmmss");
    return formatter.format(date);
  }

  public static String formatTime(long time, String pattern) {
    if (time <= 0) {
      return "";
    }

    Date date = new Date(time);
    SimpleDateFormat formatter = new SimpleDateFormat(pattern);
    return formatter.format(date);
  }

  public static String getVersionName() {
    PackageInfo packageInfo;
    try {
      packageInfo = AppLike.appContext.getPackageManager().getPackageInfo(AppLike.appContext.getPackageName(), 0);
      return packageInfo.versionName;
    } catch (Exception e) {
      e.printStackTrace();
      return "";
    }
  }

  /**
   * 按点分段逐段比较两个版本号（"4.0.7" 与 "4.1"），前者小时返回负数，相等返回 0
   */
  public static int compareVersion(String first, String second) {
    String[] a = first.split("\\.");
    String[] b = second.split("\\.");
    for (int i = 0; i < Math.max(a.length, b.length); i++) {
      // A missing segment counts as 0, so "4.0" equals "4.0.0"; for "4.0.7" and "4.1" the second
      // segment gives 0 < 1 and -1. A non-numeric segment throws NumberFormatException.
      int x = i < a.length ? Integer.parseInt(a[i].trim()) : 0;
      int y = i < b.length ? Integer.parseInt(b[i].trim()) : 0;
      if (x != y) {
        return x < y ? -1 : 1;
      }
    }
    return 0;
  }

  /**
   * 判断版本有没有变化
   */
  public static boolean isVersionChanged(Context context) {
    String versionCodeCached = PrefsUtil.getString(context, "VERSION_NAME", "");
    if (TextUtils.isEmpty(versionCodeCached)) {
      // With no stored version, the version counts as changed.
      return true;
    }
    return !getVersionName().equals(versionCodeCached);
  }

  /**
   * 手机号有效性判断
   * @param phoneStr 待验证手机号
   * @return boolean
   */
  public static boolean isValidPhone(String phoneStr) {
    if (phoneStr.length() != 11) return false;
    // Exactly 11 digits: a 1, then a digit from 3 to 9, then nine more digits.
    String reg = "^1[3456789]\\d{9}$";
    Pattern regex = Pattern.compile(reg);
    Matcher m = regex.matcher(phoneStr);
    return m.matches();
  }

  private static long lastClickTime;

  public static boolean isFastClick() {
    long time = System.currentTimeMillis();
    long delta = time - lastClickTime;
    // A click within 2000 ms of the last accepted one returns true without moving lastClickTime,
    // so the window runs from the last accepted click; a delta of 0 is accepted.
    if (0L < delta && delta < 2000) {
      return true;
    }
    lastClickTime = time;
    return false;
  }

  /**
   * 将dp转换为px。
   */
  public static int dpToPx(Context context, double dpValue) {
    double scale = context.getResources().getDisplayMetrics().density;
    // Adding 0.5 before truncating rounds positive values to nearest, e.g. 10 dp at density 2.75
    // gives 27.5 + 0.5 = 28.
    return (int) (dpValue * scale + 0.5);
  }

  public static String formatAmount(String amount){
    BigDecimal value = BigDecimal.valueOf(Double.valueOf(amount));
    // Divides by 1000, then rounds half up to one decimal, e.g. "12345" gives 12.345 and "12.3".
    BigDecimal strValue = value.divide(new BigDecimal(1000));
    return strValue.setScale(1, BigDecimal.ROUND_HALF_UP).toString();
  }

  public static String formatDecimal(double value) {
    DecimalFormat df = new DecimalFormat("#.0000");
    // Rounded to four decimals first, then cut to two without rounding: 3.14159 gives "3.1416"
    // then "3.14"; 0.12345 gives ".1235", which becomes "0.12".
    String percentStr = df.format(value);
    if (".".equals(percentStr.substring(0, 1))) {
      percentStr = "0" + percentStr.substring(0, 3);
    } else {
      int firstDot = indexOfChar(percentStr, '.');
      percentStr =
        firstDot == -1 ? "0.0" : percentStr.substring(0, firstDot + 3);
    }
    return percentStr;
  }

  public static int indexOfChar(String str, char ch) {
    for (int i = 0; i < str.length(); i++) {
      if (str.charAt(i) == ch) {
        return i;
      }
    }
    return -1;
  }

  /**
   * The value of the last "name=" in a query, up to the next "&" or the end; the parameters may
   * come in any order. For example "scheme=abc&encode=xyz" gives "xyz" for "encode".
   */
  public static String queryValue(String query, String name) {
    // start lands just past "name="; for "a=1&b=22" and "b", lastIndexOf gives 4 and start 6, and
    // with no later "&" the result is "22".
    int start = query.lastIndexOf(name + "=") + name.length() + 1;
    int end = query.indexOf("&", start);
    return query.substring(start, end < 0 ? query.length() : end);
  }

  public static String getLibVersion() {
    return "2.3.18.0";
  }

}
