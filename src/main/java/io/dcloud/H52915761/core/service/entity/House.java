/*
 * Holds a building id and name, a room id and name, and a select flag; Serializable.
 */
package io.dcloud.H52915761.core.service.entity;

import java.io.Serializable;

public class House implements Serializable {
    public String buildingId;
    public String buildingName;
    public String roomId;
    public String roomName;
    public boolean select;
}
