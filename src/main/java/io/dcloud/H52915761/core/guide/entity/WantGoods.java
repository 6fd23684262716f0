package io.dcloud.H52915761.core.guide.entity;

import java.io.Serializable;

/**
 * One goods category the user may say they want.
 */
public class WantGoods implements Serializable {
    private String name;

    public String getName() {
        return name;
    }
}
