/*
 * Carries one page of notices as the records list, which stays null if the response lacks it.
 */
package io.dcloud.H52915761.core.circle.entity;

import java.io.Serializable;
import java.util.List;

/**
 * One page of notices.
 */
public class NewsPageBean implements Serializable {
    private List<NewsBean> records;

    public List<NewsBean> getRecords() {
        return records;
    }
}
