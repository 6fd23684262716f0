/*
 * Turns decimal amount strings into two-decimal text, with or without a leading "¥", and can wrap
 * that text in a SpannableString whose absolute-size spans set the sign, the whole part and the
 * decimals at separate sizes. All three span builders go through formatYuan, so they share its
 * input rules: null or empty input counts as zero, and text that is not a number throws
 * NumberFormatException from Double.parseDouble. openWelfareWeb shows a loading dialog, fetches
 * login info through WelfareCardApi, and then opens WelfareWebActivity with that info.
 */
package io.dcloud.H52915761.core.JdWelfareCard;

import android.app.Activity;
import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;

import java.util.Locale;

import io.dcloud.H52915761.core.JdWelfareCard.activity.WelfareWebActivity;
import io.dcloud.H52915761.core.JdWelfareCard.info.WelfareLoginInfo;
import io.dcloud.H52915761.http.observer.ErrorObserver;
import io.dcloud.H52915761.util.CommonUtils;
import io.dcloud.H52915761.widgets.LoadingDialog;

public class MoneyFormatter {
    /**
     * Span 0..1 is always the "¥" because formatYuan puts it first. Example: "3.5" becomes
     * "¥3.50", with "¥" at 10dp and "3.50" at 14dp.
     */
    public static SpannableString yuanSpannable(Context context, String source) {
        String val = formatYuan(source);
        SpannableString ss = new SpannableString(val);
        ss.setSpan(new AbsoluteSizeSpan(CommonUtils.dpToPx(context, 10.0F)), 0, 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        ss.setSpan(new AbsoluteSizeSpan(CommonUtils.dpToPx(context, 14.0F)), 1, val.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        return ss;
    }

    public static SpannableString amountSpannable(Context context, String source) {
        String val = formatYuan(source);
        SpannableString ss = new SpannableString(val);
        ss.setSpan(new AbsoluteSizeSpan(CommonUtils.dpToPx(context, 20.0F)), 0, 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        // The "." is always present because formatYuan uses "%.2f" with Locale.US. Example: "128"
        // becomes "¥128.00" with index 4, so "128" is drawn at 28dp and ".00" at 20dp.
        int index = val.indexOf(".");
        ss.setSpan(new AbsoluteSizeSpan(CommonUtils.dpToPx(context, 28.0F)), 1, index, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        ss.setSpan(new AbsoluteSizeSpan(CommonUtils.dpToPx(context, 20.0F)), index, val.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        return ss;
    }

    /**
     * Like amountSpannable with the sizes given: "¥" and the decimals at smallDp, the whole yuan
     * at bigDp. Example: ("12.5", 13, 22) gives "¥" 13dp, "12" 22dp, ".50" 13dp.
     */
    public static SpannableString amountSpannable(Context context, String source, int smallDp, int bigDp) {
        String val = formatYuan(source);
        SpannableString ss = new SpannableString(val);
        int index = val.indexOf(".");
        ss.setSpan(new AbsoluteSizeSpan(CommonUtils.dpToPx(context, smallDp)), 0, 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        ss.setSpan(new AbsoluteSizeSpan(CommonUtils.dpToPx(context, bigDp)), 1, index, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        ss.setSpan(new AbsoluteSizeSpan(CommonUtils.dpToPx(context, smallDp)), index, val.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        return ss;
    }

    /**
     * Height of the system status bar in pixels, 0 if the system does not declare one.
     */
    public static int getStatusBarHeight(Context context) {
        int resId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return resId > 0 ? context.getResources().getDimensionPixelSize(resId) : 0;
    }

    public static String formatYuan(String source) {
        // Double.parseDouble throws on text that is not a number, so callers must pass a numeric
        // string, null or empty.
        double value = TextUtils.isEmpty(source) ? 0 : Double.parseDouble(source);

        String val;
        // This branch also catches -0.0, which "%.2f" would otherwise print as "-0.00".
        if (value == 0) {
            val = "¥0.00";
        } else {
            // Locale.US keeps the separator as ".", which amountSpannable depends on. Example:
            // "12.5" becomes "¥12.50".
            val = String.format("¥%s", String.format(Locale.US, "%.2f", value));
        }
        return val;
    }

    /**
     * Gives the same digits as formatYuan without the sign. Example: "7" becomes "7.00", which is
     * the form used for a card's practicalPay.
     */
    public static String formatAmount(String source) {
        double value = TextUtils.isEmpty(source) ? 0 : Double.parseDouble(source);

        String val;
        if (value == 0) {
            val = "0.00";
        } else {
            val = String.format(Locale.US, "%.2f", value);
        }
        return val;
    }

    public static double parseAmount(String source) {
        return TextUtils.isEmpty(source) ? 0 : Double.parseDouble(source);
    }

    /**
     * The dialog is dismissed only in onNext. The finish flag decides whether the calling screen
     * closes once the web page has been started.
     */
    public static void openWelfareWeb(Context context, int appType, boolean finish) {
        LoadingDialog.show(context);
        WelfareCardApi.getLoginInfo(appType).subscribe(new ErrorObserver<WelfareLoginInfo>() {
            @Override
            public void onNext(WelfareLoginInfo info) {
                LoadingDialog.dismiss();
                WelfareWebActivity.start(context, info);
                // When finish is true, context must be an Activity or the cast throws
                // ClassCastException. Both cashier screens pass themselves here.
                if (finish) {
                    ((Activity) context).finish();
                }
            }
        });
    }
}
