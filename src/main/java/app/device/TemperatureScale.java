/*
 * Maps C and F to codes 0 and 1, and fromValue returns C for 0 and also for any unrecognised code,
 * such as 5.
 */
package app.device;

public enum TemperatureScale {

    C(0),
    F(1);

    private int value;

    TemperatureScale(int value) {
        this.value = value;
    }

    public static TemperatureScale fromValue(int value) {
        switch (value) {
            case 0:
                return C;

            case 1:
                return F;
        }
        return C;
    }
}
