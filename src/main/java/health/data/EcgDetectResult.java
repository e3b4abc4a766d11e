/*
 * Collects one ECG measurement result: a success flag, its DataFormSource and time, sampling and
 * drawing frequencies, duration, a lead sign, several signal arrays, result codes, averaged heart,
 * respiration, HRV and QT values, and a progress count. Setters store each value or array
 * reference as given, so an array the caller keeps editing stays shared with this object. toString
 * keeps the log short by printing only the lengths of originSign and filterSignals and leaving out
 * rawSignals and the four wave arrays.
 */
package health.data;

import app.device.DataFormSource;
import java.util.Arrays;

public class EcgDetectResult {
    private boolean success;
    private DataFormSource type;
    private DateRecord timeBean;
    private int frequency;
    private int drawFrequency;
    private int duration;
    private int leadSign;
    private int[] originSign;//原始信号
    /**
     * Package-private, unlike most fields here, so code in health.data can read or write it
     * directly as well as through setRawSignals.
     */
    int[] rawSignals;
    private int[] filterSignals;//滤波信号
    private int[] result8;
    private int[] diseaseResult;
    private int aveHeart;
    private int aveResRate;
    private int aveHrv;
    private int aveQt;
    private int progress;
    /**
     * The four wave arrays are package-private and set one at a time, and none of them appears in
     * toString.
     */
    int[] ecgWave1;
    int[] ecgWave2;
    int[] ecgWave3;
    int[] ecgWave4;

    public void setAveHeart(int aveHeart) {
        this.aveHeart = aveHeart;
    }

    public void setAveHrv(int aveHrv) {
        this.aveHrv = aveHrv;
    }

    public void setAveQt(int aveQt) {
        this.aveQt = aveQt;
    }

    public void setAveResRate(int aveResRate) {
        this.aveResRate = aveResRate;
    }

    public void setEcgWave2(int[] ecgWave2) {
        this.ecgWave2 = ecgWave2;
    }

    public void setEcgWave1(int[] ecgWave1) {
        this.ecgWave1 = ecgWave1;
    }

    public void setEcgWave3(int[] ecgWave3) {
        this.ecgWave3 = ecgWave3;
    }

    public void setEcgWave4(int[] ecgWave4) {
        this.ecgWave4 = ecgWave4;
    }

    public void setDiseaseResult(int[] diseaseResult) {
        this.diseaseResult = diseaseResult;
    }

    public void setDrawFrequency(int drawFrequency) {
        this.drawFrequency = drawFrequency;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public void setFrequency(int frequency) {
        this.frequency = frequency;
    }

    public void setLeadSign(int leadSign) {
        this.leadSign = leadSign;
    }

    public void setOriginSign(int[] originSign) {
        this.originSign = originSign;
    }

    public void setRawSignals(int[] rawSignals) {
        this.rawSignals = rawSignals;
    }

    public void setProgress(int progress) {
        this.progress = progress;
    }

    public void setResult8(int[] result8) {
        this.result8 = result8;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public void setTimeBean(DateRecord timeBean) {
        this.timeBean = timeBean;
    }

    public void setType(DataFormSource type) {
        this.type = type;
    }

    /**
     * A null originSign or filterSignals prints as 0, the same as an empty array. result8 and
     * diseaseResult go through Arrays.toString, which prints "null" for a null array and every
     * element otherwise.
     */
    @Override
    public String toString() {
        return "EcgDetectResult{" +
                "isSuccess=" + success +
                ", type=" + type +
                ", timeBean=" + timeBean +
                ", frequency=" + frequency +
                ", drawfrequency=" + drawFrequency +
                ", duration=" + duration +
                ", leadSign=" + leadSign +
                ", originSign=" + (originSign == null ? 0 : originSign.length) +
                ", filterSignals=" + (filterSignals == null ? 0 : filterSignals.length) +
                ", result8=" + Arrays.toString(result8) +
                ", diseaseResult=" + Arrays.toString(diseaseResult) +
                ", aveHeart=" + aveHeart +
                ", aveResRate=" + aveResRate +
                ", aveHrv=" + aveHrv +
                ", aveQT=" + aveQt +
                ", progress=" + progress +
                '}';
    }
}
