/*
 * Holds the seven values of one type-2 reply, in order, fixed at construction and exposed only
 * through toString.
 */
package health.data;

/**
 * The seven values of a type-2 reply, in the order the parser hands them over.
 */
public class PulseData {
    private int valueOne;
    private int valueTwo;
    /**
     * valueThree, valueFour and valueSix are long, so they keep values above Integer.MAX_VALUE
     * (2,147,483,647) positive, which the int fields could not.
     */
    private long valueThree;
    private long valueFour;
    private int valueFive;
    private long valueSix;
    private int valueSeven;

    /**
     * Arguments are purely positional, so swapping two adjacent values of the same type compiles
     * silently. The parser must pass them in reply order.
     */
    public PulseData(int valueOne, int valueTwo, long valueThree, long valueFour, int valueFive, long valueSix, int valueSeven) {
        this.valueOne = valueOne;
        this.valueTwo = valueTwo;
        this.valueThree = valueThree;
        this.valueFour = valueFour;
        this.valueFive = valueFive;
        this.valueSix = valueSix;
        this.valueSeven = valueSeven;
    }

    @Override
    public String toString() {
        return "PulseData{" +
                "valueOne=" + valueOne +
                ", valueTwo=" + valueTwo +
                ", valueThree=" + valueThree +
                ", valueFour=" + valueFour +
                ", valueFive=" + valueFive +
                ", valueSix=" + valueSix +
                ", valueSeven=" + valueSeven +
                '}';
    }
}
