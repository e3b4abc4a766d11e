/*
 * Holds one day's basic block, fixed by the full constructor and read through getters. extra has
 * no getter and appears nowhere else, since this class has no toString.
 */
package health.raw;

/**
 * The basic block of one day's record: four 16-bit words and two bytes.
 */
public class RawBasic {
    private int code;
    private int count;
    private int rawTempOne;
    private int rawTempTwo;
    private int flag;
    private int extra;

    /**
     * Leaves all six values at 0.
     */
    public RawBasic() {
    }

    public RawBasic(int code, int count, int rawTempOne, int rawTempTwo, int flag, int extra) {
        this.code = code;
        this.count = count;
        this.rawTempOne = rawTempOne;
        this.rawTempTwo = rawTempTwo;
        this.flag = flag;
        this.extra = extra;
    }

    public int getCode() {
        return code;
    }

    public int getCount() {
        return count;
    }

    /**
     * Both raw temperature words come back exactly as stored, with no scaling applied here, so any
     * conversion happens in the caller.
     */
    public int getRawTempOne() {
        return rawTempOne;
    }

    public int getRawTempTwo() {
        return rawTempTwo;
    }

    public int getFlag() {
        return flag;
    }
}
