package io.dcloud.H52915761.core.home.park.entity;

/** A parking record (getParkRecord); no caller reads a field yet. */
public class ParkRecord {
}
