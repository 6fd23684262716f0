package io.dcloud.H52915761.core.home.group.entity;

import java.util.List;

/** A page of open groups of an offer that a member can join. */
public class OtherGroupPageBean {
    private List<OtherGroupBean> records;

    public List<OtherGroupBean> getRecords() {
        return records;
    }

    /** An open group, shown by its leader. */
    public static class OtherGroupBean {
        private String id;
        private String headImg;
        private String nickName;
        private String leftGrouponNum;

        public String getId() {
            return id;
        }

        public String getHeadImg() {
            return headImg;
        }

        public String getNickName() {
            return nickName;
        }

        public String getLeftGrouponNum() {
            return leftGrouponNum;
        }
    }
}
