/*
 * Pairs each debug command with a numeric code and a Chinese description of its effect, ranging
 * from clearing band data or parameters to powering off.
 */
package app.device;

public enum DebugCmd {

    CMD1(0x01, "清除手环数据和参数，并关机"),
    CMD2(0x02, "清除手环数据"),
    CMD3(0x03, "清除手环参数"),
    CMD4(0x04, "关机"),
    ;


    DebugCmd(int cmd, String des) {
        this.cmdCode = cmd;
        this.description = des;
    }

    public int cmdCode;
    public String description;

    @Override
    public final String toString() {
        return "DebugCmd{" +
                "cmd=" + cmdCode +
                ", des='" + description + '\'' +
                '}';
    }
}
