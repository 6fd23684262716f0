/*
 * Carries one page of sign-in posts as the records list, which stays null if the response lacks
 * it.
 */
package io.dcloud.H52915761.core.circle.entity;

import java.io.Serializable;
import java.util.List;

/**
 * One page of sign-in posts.
 */
public class SignPageBean implements Serializable {
    private List<SignBean> records;

    public List<SignBean> getRecords() {
        return records;
    }
}
