/*
 * Wraps a paged list of HouseManager records with page count and current page.
 */
package io.dcloud.H52915761.core.service.entity;

import java.util.List;

public class HouseManagerRoot {
    public RoomAmount roomAmounts;

    public static class RoomAmount {
        public int pages;
        public int current;
        public List<HouseManager> records;
    }
}
