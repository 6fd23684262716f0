/*
 * Holds the list of advance payment records, each with its date, amounts, payer name and room id
 * as strings.
 */
package io.dcloud.H52915761.core.code.property.entity;

import java.util.List;

public class AdvancePayment {

    public static class PaymentPaidModelListBean {
        public String date;
        public String amount;
        public String preferAmount;
        public String userName;
        public String roomId;
    }

    public List<PaymentPaidModelListBean> paymentPaidModelList;
}
