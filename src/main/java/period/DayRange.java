/*
 * An enum of three day offsets, each constant carrying the int that fromValue matches.
 */
package period;

/**
 * A stored day counted back from today: 0 today, 1 yesterday, 2 the day before.
 */
public enum DayRange {

    TODAY(0),
    YESTERDAY(1),
    BEFORE_YESTERDAY(2);

    private int value;

    DayRange(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    /**
     * Values with no day fall back to TODAY.
     */
    public static DayRange fromValue(int value) {
        // Searches the three constants in order. For example, fromValue(1) gives YESTERDAY, while
        // 3 or -1 reaches the fallback.
        for (DayRange range : values()) {
            if (range.value == value) {
                return range;
            }
        }
        return TODAY;
    }
}
