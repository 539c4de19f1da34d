package com.torlanix.data.model.referee;

/**
 * One store location a referral can name (the referee location list): its name and its position,
 * which the server sends as text (LocationDistanceComparator sorts the list by distance from it).
 */
public class RefereeLocationListInfo {
    public String Name;
    public String Latitude;
    public String Longitude;

    public RefereeLocationListInfo() {
    }

    /** An entry with a name only (the list's leading "all locations" row). */
    public RefereeLocationListInfo(String name) {
        this.Name = name;
    }
}
