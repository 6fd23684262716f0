/*
 * Formats lists of bill months as text and checks whether an amount due is zero, as static helpers
 * with no shared state.
 */
package io.dcloud.H52915761.core.code.property;

import android.text.TextUtils;

import io.dcloud.H52915761.core.JdWelfareCard.MoneyFormatter;
import io.dcloud.H52915761.core.code.property.entity.ArrearsOutBillCache;
import io.dcloud.H52915761.core.service.entity.Bill;
import io.dcloud.H52915761.util.DateUtils;

import java.util.Date;
import java.util.List;

public class BillUtils {

    /**
     * Collapses "yyyy/MM" strings into text: runs of months that DateUtils.monthsBetween reports
     * as exactly 1 apart become "first-last", and other neighbours are joined with "、". An empty
     * list gives "" and one month gives itself. For example, 2020/01, 2020/02, 2020/03, 2020/05
     * gives "2020/01-2020/03、2020/05".
     */
    public static String joinMonthRanges(List<String> months) {
        if (months.size() == 0) {
            return "";
        }
        StringBuilder monthText = new StringBuilder(months.get(0));
        for (int j = 0; j < months.size(); j++) {
            int k = j;
            while (j < months.size() - 1) {
                Date monthA = DateUtils.parse(months.get(j), "yyyy/MM");
                Date monthB = DateUtils.parse(months.get(j + 1), "yyyy/MM");
                if (DateUtils.monthsBetween(monthA, monthB) == 1) {
                    j = j + 1;
                } else {
                    break;
                }
            }
            if (j != k) {
                monthText.append("-").append(months.get(j));
                // Steps back one so the loop's increment lands on the run's last month, which then
                // checks its own next neighbour and appends it with "、".
                j = j - 1;
            } else {
                if (j != months.size() - 1) {
                    monthText.append("、").append(months.get(j + 1));
                }
            }
        }
        return monthText.toString();
    }

    /**
     * 判断应付总金额是否为0，优先取缓存中的金额
     */
    public static boolean isTotalPaymentZero(ArrearsOutBillCache cache, Bill bill) {
        if (cache != null && !TextUtils.isEmpty(cache.paymentDiscount.totalPayment)) {
            return MoneyFormatter.parseAmount(cache.paymentDiscount.totalPayment) == 0;
        } else {
            if (bill != null && !TextUtils.isEmpty(bill.totalPayment)) {
                return MoneyFormatter.parseAmount(bill.totalPayment) == 0;
            } else return false;
        }
    }
}
