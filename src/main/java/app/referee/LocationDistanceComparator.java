/*
 * Orders referee location entries by straight-line distance from a shared origin, nearest first.
 * Each comparison parses both entries' coordinate strings into platform Location objects and
 * measures them with Location.distanceBetween, so origin must be assigned before any sort runs.
 */
package app.referee;

import android.location.Location;

import com.torlanix.data.model.referee.RefereeLocationListInfo;

import java.util.Comparator;

public final class LocationDistanceComparator implements Comparator {
    public Coordinates origin;

    public static final class Coordinates {
        public double latitude;
        public double longitude;
    }
    /**
     * Index 0 of the returned array is the distance in meters; with three slots, indexes 1 and 2
     * receive the initial and final bearings.
     */
    public float[] distancesFromOrigin(Location loc) {
        Double loc_latitude = loc.getLatitude();
        Double loc_longitude = loc.getLongitude();
        Double org_latitude = origin.latitude;
        Double org_longitude = origin.longitude;
        float[] results = new float[3];
        Location.distanceBetween(loc_latitude, loc_longitude, org_latitude, org_longitude, results);
        return results;
    }
    @Override
    public int compare(Object o1, Object o2) {
        RefereeLocationListInfo info1 = (RefereeLocationListInfo)o1;
        RefereeLocationListInfo info2 = (RefereeLocationListInfo)o2;

        // parseDouble throws on a null or non-numeric coordinate string, which aborts the whole
        // sort.
        double loc1_latitude = Double.parseDouble(info1.Latitude);
        double loc1_longitude = Double.parseDouble(info1.Longitude);
        Location loc1 = new Location("gps");
        loc1.setLatitude(loc1_latitude);
        loc1.setLongitude(loc1_longitude);

        double loc2_latitude = Double.parseDouble(info2.Latitude);
        double loc2_longitude = Double.parseDouble(info2.Longitude);
        Location loc2 = new Location("gps");
        loc2.setLatitude(loc2_latitude);
        loc2.setLongitude(loc2_longitude);

        float[] loc1_org_results = distancesFromOrigin(loc1);
        float[] loc2_org_results = distancesFromOrigin(loc2);

        // Only meters are compared: with origin 0,0, an entry at 0,0.5 (about 55 km) sorts before
        // one at 0,1 (about 111 km).
        return Float.compare(loc1_org_results[0], loc2_org_results[0]);
    }
}
