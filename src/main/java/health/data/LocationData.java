/*
 * Holds one position fix, fixed at construction and read out only through toString.
 */
package health.data;

/**
 * A position fix from the watch: whether it is located, longitude and latitude in degrees, and the
 * number of satellites.
 */
public class LocationData {
    private boolean located;
    private double longitude;
    private double latitude;
    private int stars;

    /**
     * Values are stored as passed, with no range check on longitude or latitude, and the
     * coordinates are kept even when located is false.
     */
    public LocationData(boolean located, double longitude, double latitude, int stars) {
        this.located = located;
        this.longitude = longitude;
        this.latitude = latitude;
        this.stars = stars;
    }

    @Override
    public String toString() {
        return "LocationData{" +
                "located=" + located +
                ", longitude=" + longitude +
                ", latitude=" + latitude +
                ", stars=" + stars +
                '}';
    }
}
