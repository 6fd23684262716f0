package io.dcloud.H52915761.core.home.activity.entity;

/** A merchant's colours for activity pages, as "#rrggbb" text, and its main style picture. */
public class ActivityThemeBean {
    private String navColor;
    private String btnLeftColor;
    private String btnRightColor;
    private String storeStyleImgMain;

    public String getNavColor() {
        return navColor;
    }

    public String getBtnLeftColor() {
        return btnLeftColor;
    }

    public String getBtnRightColor() {
        return btnRightColor;
    }

    public String getStoreStyleImgMain() {
        return storeStyleImgMain;
    }
}
