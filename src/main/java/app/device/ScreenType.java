/*
 * Maps screen shape and size variants to int codes, and fromValue resolves a code by linear
 * search.
 */
package app.device;

public enum ScreenType {
    ROUND_240_240(1),
    RECT_240_240(2),
    RECT_240_280(3),
    RECT_240_280_QFN(4),
    ROUND_240_240_QFN(5),

    RECT_240_295(6),

    RECT_240_295_QFN(7),

    ROUND_360_360_QFN(8),

    RECT_240_280_BLACK_QFN(9),

    RECT_80_160(10),
    RECT_135_240_QFN(12),
    RECT_172_320_QFN(13),
    RECT_167_240_QFN(14),
    RECT_240_284_QFN(15),
    RECT_240_286_QFN(16),
    RECT_320_380_QFN(17),
    RECT_200_320_QFN(18),


    ROUND_360_360(0xFF01),
    ;


    int value;

    ScreenType(int value) {
        this.value = value;
    }

    /**
     * Scans values() in declaration order and returns the first constant whose code matches, so
     * 0xFF01 gives ROUND_360_360, while a code with no constant, such as 11, falls back to
     * ROUND_240_240.
     */
    public static ScreenType fromValue(int value) {
        for (int i = 0; i < values().length; i++) {
            ScreenType screenType = values()[i];
            if (value == screenType.value)
                return screenType;
        }
        return ROUND_240_240;
    }
}
