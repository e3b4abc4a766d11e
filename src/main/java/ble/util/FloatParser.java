/*
 * Parses decimal text into a float cut to one decimal place toward zero, so "3.79" gives 3.7 and
 * "-3.79" gives -3.7; null, empty or non-numeric text gives 0.
 */
package ble.util;

import java.math.BigDecimal;
import java.math.RoundingMode;

public final class FloatParser {

    public static float parseFloatOneDecimal(String value) {
        if (value != null && !value.isEmpty()) {
            try {
                return (new BigDecimal(value)).setScale(1, RoundingMode.DOWN).floatValue();
            } catch (Exception ignore) {
            }
        }
        return 0f;
    }
}
