/*
 * Holds a low-power mode reply as eight plain int codes fixed at construction.
 */
package health.data;

public class LowPowerData {
    private int readState;
    private int oprateType;
    private int openState;
    private int setting1;
    private int setting2;
    private int setting3;
    private int setting4;
    private int setting5;

    public LowPowerData(int readState, int oprateType, int openState, int setting1, int setting2, int setting3, int setting4, int setting5) {
        this.readState = readState;
        this.oprateType = oprateType;
        this.openState = openState;
        this.setting1 = setting1;
        this.setting2 = setting2;
        this.setting3 = setting3;
        this.setting4 = setting4;
        this.setting5 = setting5;
    }

    @Override
    public String toString() {
        // Shows each code as a label. Only the value 1 maps to the first label, so any other
        // value, for example 0 or 2, prints the second. setting1 to setting5 are not printed.
        return "LowPowerData{" +
                "oprateType=" + (oprateType == 1 ? "设置" : "读取") +
                ",readState=" + (readState == 1 ? "成功" : "失败") +
                ",openState=" + (openState == 1 ? "开" : "关") +
                '}';
    }
}
