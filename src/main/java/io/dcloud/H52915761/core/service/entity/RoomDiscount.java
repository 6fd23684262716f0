/*
 * Pairs a discount id with a list of payment ids; Serializable.
 */
package io.dcloud.H52915761.core.service.entity;

import java.io.Serializable;
import java.util.List;

public class RoomDiscount implements Serializable {
    public String discountId;
    public List<String> paymentIds;
}
