/*
 * Codes the units as NONE 0, CELSIUS 1 and FAHRENHEIT 2, readable through getValue, with no
 * reverse lookup.
 */
package app.device;

public enum TemperatureUnit {

    NONE(0),
    CELSIUS(1),
    FAHRENHEIT(2);

    private int value;

    TemperatureUnit(int value) {
        this.value = value;
    }

    public final int getValue() {
        return value;
    }
}
