/*
 * Holds separate building and room lists, both typed as House.
 */
package io.dcloud.H52915761.core.service.entity;

import java.util.List;

public class HouseList {
    public List<House> buildingList;
    public List<House> roomList;
}
