package io.dcloud.H52915761.core.friend.entity;

import java.io.Serializable;
import java.util.List;

/**
 * The ranking: detail is the user's own score, list the ranked members.
 */
public class RichBean implements Serializable {
    private String detail;
    private List<ItemRichBean> list;

    public String getDetail() {
        return detail;
    }

    public List<ItemRichBean> getList() {
        return list;
    }
}
