package io.dcloud.H52915761.core.home.entity;

/** A home page notice. */
public class NoticeBean {
    private String title;

    public String getTitle() {
        return title;
    }
}
