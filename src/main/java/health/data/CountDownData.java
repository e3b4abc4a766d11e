/*
 * Holds the fields of one countdown timer reply: whether the operation succeeded, a timer id, two
 * separate second counts (one for the watch, one for the app), two flags and a CountPhase status.
 * Each setter stores its argument unchanged, with no range check, and toString prints all seven
 * fields on one line for logging.
 */
package health.data;

import app.device.CountPhase;

/**
 * 倒数定时器数据返回的实体类
 */
public class CountDownData {
    private boolean operateSuccess;
    private int countDownId;
    /**
     * Independent of countDownSecondApp: setting one leaves the other at its earlier value, which
     * is 0 by default.
     */
    private int countDownSecondWatch;
    private int countDownSecondApp;
    private boolean openWatchUi;
    private boolean countDownByWatch;
    /**
     * Starts null, and toString then prints "null" for it.
     */
    private CountPhase status;

    public void setCountDownByWatch(boolean countDownByWatch) {
        this.countDownByWatch = countDownByWatch;
    }

    public void setCountDownId(int countDownId) {
        this.countDownId = countDownId;
    }

    public void setCountDownSecondApp(int countDownSecondApp) {
        this.countDownSecondApp = countDownSecondApp;
    }

    public void setCountDownSecondWatch(int countDownSecondWatch) {
        this.countDownSecondWatch = countDownSecondWatch;
    }

    public void setOpenWatchUi(boolean openWatchUi) {
        this.openWatchUi = openWatchUi;
    }

    public void setOperateSuccess(boolean operateSuccess) {
        this.operateSuccess = operateSuccess;
    }

    public void setStatus(CountPhase status) {
        this.status = status;
    }

    @Override
    public String toString() {
        return "CountDownData{" +
                "isOprateSuccess=" + operateSuccess +
                ", countDownID=" + countDownId +
                ", countDownSecondWatch=" + countDownSecondWatch +
                ", countDownSecondApp=" + countDownSecondApp +
                ", isOpenWatchUI=" + openWatchUi +
                ", isCountDownByWatch=" + countDownByWatch +
                ", status=" + status +
                '}';
    }
}
