package io.dcloud.H52915761.core.home.entity;

import java.io.Serializable;

/** A business circle. Serializable: the switch screen returns it as the KEY_BCIRCLE extra. */
public class BusinessCircle implements Serializable {
    private String id;
    private String bcName;
    private String distance;

    public String getId() {
        return id;
    }

    public String getBcName() {
        return bcName;
    }

    public String getDistance() {
        return distance;
    }
}
