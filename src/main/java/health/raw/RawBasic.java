package health.raw;

/**
 * The basic block of one day's record: four 16-bit words and two bytes.
 */
public class RawBasic {
    private int code;
    private int count;
    private int rawFirst;
    private int rawSecond;
    private int flag;
    private int extra;

    public RawBasic() {
    }

    public RawBasic(int code, int count, int rawFirst, int rawSecond, int flag, int extra) {
        this.code = code;
        this.count = count;
        this.rawFirst = rawFirst;
        this.rawSecond = rawSecond;
        this.flag = flag;
        this.extra = extra;
    }

    public int getCode() {
        return code;
    }

    public int getCount() {
        return count;
    }

    public int getRawFirst() {
        return rawFirst;
    }

    public int getRawSecond() {
        return rawSecond;
    }

    public int getFlag() {
        return flag;
    }
}
