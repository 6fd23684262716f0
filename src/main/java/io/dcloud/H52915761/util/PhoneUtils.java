package io.dcloud.H52915761.util;

import android.text.InputFilter;
import android.text.Spanned;

import java.util.List;

public class PhoneUtils {

    /**
     * Keeps emoji out of text fields (nickname, address): surrogate pairs and other symbols typed
     * or pasted are dropped, the rest of the input is kept.
     */
    public static final InputFilter INPUT_FILTER = new InputFilter() {
        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            StringBuilder kept = new StringBuilder();
            boolean dropped = false;
            for (int i = start; i < end; i++) {
                char c = source.charAt(i);
                int type = Character.getType(c);
                if (type == Character.SURROGATE || type == Character.OTHER_SYMBOL) {
                    dropped = true;
                } else {
                    kept.append(c);
                }
            }
            // null accepts the input as typed
            return dropped ? kept.toString() : null;
        }
    };

    /**
     * Hides the middle four digits of an 11-digit mobile number: 13812345678 gives 138****5678.
     * Other lengths are returned unchanged.
     */
    public static String maskPhone(String phone) {
        if (phone == null || phone.length() != 11) {
            return phone;
        }
        return phone.substring(0, 3) + "****" + phone.substring(7);
    }

    /**
     * Turns the HTML entities of escaped rich text back into markup, e.g. "&lt;p&gt;" into "<p>".
     * &amp; is replaced last so that "&amp;lt;" becomes "&lt;".
     */
    public static String formatRichText(String text) {
        return text.replace("&lt;", "<")
                .replace("&gt;", ">")
                .replace("&quot;", "\"")
                .replace("&#39;", "'")
                .replace("&nbsp;", " ")
                .replace("&amp;", "&");
    }

    /**
     * True when the chosen values are the SKU's specification values, in the same order.
     */
    public static boolean matchSpecification(List<String> selected, List<String> specificationName) {
        if (specificationName == null || selected.size() != specificationName.size()) {
            return false;
        }
        for (int i = 0; i < selected.size(); i++) {
            if (!selected.get(i).equals(specificationName.get(i))) {
                return false;
            }
        }
        return true;
    }
}
