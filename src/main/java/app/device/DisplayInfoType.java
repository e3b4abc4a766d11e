/*
 * Maps each displayable item to an int code, and fromValue turns a code back into its constant.
 */
package app.device;

public enum DisplayInfoType {

    NONE(0),
    DATE_STYLE_1(1),
    DATE_STYLE_2(2),
    STEP(3),
    SLEEP(4),
    HEART(5),
    KCAL(6),
    DISTANCE(7),
    BLUETOOTH_BATTERY(8),

    TIME(99);


    /**
     * This field is package-private and has no getter, so only code in app.device can read a
     * constant's code.
     */
    int value;

    DisplayInfoType(int value) {
        this.value = value;
    }

    /**
     * Codes 0 to 8 and 99 map directly, while any other value (for example 42) falls through the
     * switch to NONE, so an unknown code cannot be told apart from an explicit 0.
     */
    public static DisplayInfoType fromValue(int value) {
        switch (value) {
            case 0:
                return NONE;
            case 1:
                return DATE_STYLE_1;
            case 2:
                return DATE_STYLE_2;
            case 3:
                return STEP;
            case 4:
                return SLEEP;
            case 5:
                return HEART;
            case 6:
                return KCAL;
            case 7:
                return DISTANCE;
            case 8:
                return BLUETOOTH_BATTERY;
            case 99:
                return TIME;
        }
        return NONE;
    }
}
