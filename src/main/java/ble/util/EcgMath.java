/*
 * Numeric conversions for raw readings. adjustByHeight turns a height value into a ratio using one
 * of three linear slopes, and convertWithFactor applies that ratio to a raw value divided by 1000.
 * The wrappers fix the decimal count or multiply the result further by 65.4. Every result is
 * truncated toward zero rather than rounded, except in round.
 */
package ble.util;

public class EcgMath {

    public static double convertWithFactor(int value, double factor, int scale) {
        double ratio = adjustByHeight(factor);
        // The ratio is already cut to 3 decimals. For example, factor 170 gives 0.789, so a raw
        // value scales by 0.789/1000 before the final truncation to scale decimals.
        double scaled = value * ratio / 1000;
        return truncateDecimals(scaled, scale);
    }

    public static double convertDefault(int value, double factor) {
        return convertWithFactor(value, factor, 3);
    }

    public static double convertScaled(int rawValue, double mvFactor,
                                       int decimals, boolean more_precision) {
        // more_precision keeps 3 decimals before the 65.4 multiply instead of 1, which changes the
        // value being multiplied and not just the output.
        int scale = more_precision ? 3 : 1;
        double mvValue = convertWithFactor(rawValue, mvFactor, scale);
        return truncateDecimals(mvValue * 65.4, decimals);
    }

    public static double convertSimple(int rawValue, double mvFactor, boolean more_precision) {
        return convertScaled(rawValue, mvFactor, 1, more_precision);
    }

    public static double truncateDecimals(double value, int decimals) {
        double p = Math.pow(10, decimals);
        // The int cast drops the fraction toward zero, so 1.29 at 1 decimal gives 1.2 and -1.29
        // gives -1.2. Products beyond int range saturate at Integer.MAX_VALUE or MIN_VALUE.
        int truncated = (int) (value * p);
        return truncated * 1.0 / p;
    }

    /** Rounds half up to the given number of decimals. */
    public static double round(double value, int decimals) {
        double p = Math.pow(10, decimals);
        return Math.round(value * p) / p;
    }

    public static double adjustByHeight(double heightParam) {
        // Three bands apply: below 155 uses 20/42, from 155 up to below 174 uses 13/28, and 174
        // and above uses 19/42. For example, 170 gives 170*13/28 ≈ 78.93, which is divided by 100
        // and cut to 0.789.
        double calculated = (heightParam >= 155.0) ?
                ((heightParam >= 174.0) ? (heightParam * 19.000) / 42 : (heightParam * 13.000) / 28) :
                (heightParam * 20.000) / 42;
        return truncateDecimals(calculated / 100, 3);
    }
}
