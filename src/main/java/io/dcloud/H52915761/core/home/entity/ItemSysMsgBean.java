package io.dcloud.H52915761.core.home.entity;

/** A system message. systemType "3" is a like, "4" a new follower; others show content. */
public class ItemSysMsgBean {
    private String id;
    private String systemType;
    private String content;

    public String getId() {
        return id;
    }

    public String getSystemType() {
        return systemType;
    }

    public String getContent() {
        return content;
    }
}
