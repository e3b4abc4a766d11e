/*
 * Holds one blood-oxygen origin record together with its pack position, a date string, a
 * DateRecord time, and per-record readings: heart, sport, oxygen, apnea, hypoxia, hypopnea,
 * cardiac load, HR variation, steps, respiration and temp1. Three constructors fill different
 * subsets of these fields. Setters change single readings, and getters expose the pack numbers,
 * the date and the time.
 */
package health.data;

public class Spo2hOriginData {

    private int allPackNumber;//总包数
    private int currentPackNumber;//当前包编号
    private String date;//日期

    private DateRecord mTime;
    private int heartValue;
    private int sportValue;
    private int oxygenValue;
    private int apneaResult;
    /**
     * Stored as an int, not a boolean, so the isHypoxia entry in toString prints a number.
     */
    private int hypoxia;//是否低氧
    private int hypoxiaTime;//低氧时间
    private int hypopnea;
    private int cardiacLoad;//心脏负荷
    private int hrVariation;
    private int stepValue;
    private int respirationRate;//呼吸率
    private int temp1;


    /**
     * Sets only the date, the time, the oxygen value and the two pack numbers. Every other reading
     * stays 0 until its setter runs.
     */
    public Spo2hOriginData(String date, DateRecord mTime, int oxygenValue, int allPackNumber, int currentPackNumber) {
        this.date = date;
        this.mTime = mTime;
        this.oxygenValue = oxygenValue;
        this.allPackNumber = allPackNumber;
        this.currentPackNumber = currentPackNumber;
    }

    public int getAllPackNumber() {
        return allPackNumber;
    }

    public int getCurrentPackNumber() {
        return currentPackNumber;
    }

    public String getDate() {
        return date;
    }

    /**
     * Returns the stored reference. After the no-argument constructor it is null unless setMTime
     * has been called.
     */
    public DateRecord getMTime() {
        return mTime;
    }

    public void setApneaResult(int apneaResult) {
        this.apneaResult = apneaResult;
    }

    public void setCardiacLoad(int cardiacLoad) {
        this.cardiacLoad = cardiacLoad;
    }

    /**
     * Replaces only the date string. mTime is a separate field and is not updated to match.
     */
    public void setDate(String date) {
        this.date = date;
    }

    public void setHeartValue(int heartValue) {
        this.heartValue = heartValue;
    }

    public void setHypopnea(int hypopnea) {
        this.hypopnea = hypopnea;
    }

    public void setHypoxiaTime(int hypoxiaTime) {
        this.hypoxiaTime = hypoxiaTime;
    }

    public void setHypoxia(int hypoxia) {
        this.hypoxia = hypoxia;
    }

    public void setOxygenValue(int oxygenValue) {
        this.oxygenValue = oxygenValue;
    }

    public void setRespirationRate(int respirationRate) {
        this.respirationRate = respirationRate;
    }

    public void setSportValue(int sportValue) {
        this.sportValue = sportValue;
    }


    public void setStepValue(int stepValue) {
        this.stepValue = stepValue;
    }

    public void setTemp1(int temp1) {
        this.temp1 = temp1;
    }

    public void setHrVariation(int hrVariation) {
        this.hrVariation = hrVariation;
    }

    public void setMTime(DateRecord mTime) {
        this.mTime = mTime;
    }

    /**
     * Wraps allPackNumber, currentPackNumber and date in single quotes, so a null date prints as
     * 'null'.
     */
    @Override
    public String toString() {
        return "Spo2hOriginData{" +                "allPackNumber='" + allPackNumber + '\'' +
                "currentPackNumber='" + currentPackNumber + '\'' +
                "date='" + date + '\'' +
                ", mTime=" + mTime +
                ", heartValue=" + heartValue +
                ", sportValue=" + sportValue +
                ", oxygenValue=" + oxygenValue +
                ", apneaResult=" + apneaResult +
                ", isHypoxia=" + hypoxia +
                ", hypoxiaTime=" + hypoxiaTime +
                ", hypopnea=" + hypopnea +
                ", cardiacLoad=" + cardiacLoad +
                ", hRVariation=" + hrVariation +
                ", stepValue=" + stepValue +
                ", respirationRate=" + respirationRate +
                ", temp1=" + temp1 +
                '}';
    }

    /**
     * Argument order differs from field order: date and mTime come first, and the two pack numbers
     * come last, after temp1. Because most parameters are ints, swapping two of them still
     * compiles and silently fills the wrong fields.
     */
    public Spo2hOriginData(String date, DateRecord mTime, int heartValue, int sportValue, int oxygenValue, int apneaResult, int hypoxia, int hypoxiaTime, int hypopnea, int cardiacLoad, int hrVariation, int stepValue, int respirationRate, int temp1, int allPackNumber, int currentPackNumber) {
        this.date = date;
        this.mTime = mTime;
        this.heartValue = heartValue;
        this.sportValue = sportValue;
        this.oxygenValue = oxygenValue;
        this.apneaResult = apneaResult;
        this.hypoxia = hypoxia;
        this.hypoxiaTime = hypoxiaTime;
        this.hypopnea = hypopnea;
        this.cardiacLoad = cardiacLoad;
        this.hrVariation = hrVariation;
        this.stepValue = stepValue;
        this.respirationRate = respirationRate;
        this.temp1 = temp1;
        this.allPackNumber = allPackNumber;
        this.currentPackNumber = currentPackNumber;
    }


    /**
     * Leaves date and mTime null and every int 0, so toString then prints date='null'.
     */
    public Spo2hOriginData() {
    }
}
