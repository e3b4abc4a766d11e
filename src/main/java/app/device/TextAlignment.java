/*
 * Maps seven text placements to codes 1 to 7, and fromValue maps a code back to its placement.
 */
package app.device;

public enum TextAlignment {

    CENTER_TOP(1),

    CENTER_CENTER(2),

    CENTER_BOTTOM(3),

    LEFT_TOP(4),

    RIGHT_TOP(5),

    LEFT_BOTTOM(6),

    RIGHT_BOTTOM(7);


    int value;

    TextAlignment(int value) {
        this.value = value;
    }

    /**
     * Each code from 1 to 7 returns its own constant, while 0, 8 or any other value falls back to
     * CENTER_CENTER instead of throwing, so a bad code shows as centred text.
     */
    public static TextAlignment fromValue(int value) {
        switch (value) {
            case 1: {

                return CENTER_TOP;
            }
            case 2:
                return CENTER_CENTER;

            case 3:
                return CENTER_BOTTOM;

            case 4:
                return LEFT_TOP;

            case 5:
                return RIGHT_TOP;

            case 6:
                return LEFT_BOTTOM;

            case 7:
                return RIGHT_BOTTOM;

        }

        return CENTER_CENTER;
    }
}
