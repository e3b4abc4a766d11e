/*
 * Holds one record of raw per-interval readings received in packages: its date and time, the
 * package count and index, rate, sport and step values, high and low values, a wear value, two
 * temperatures, calorie and distance values, a calculation type and two drink strings. A record is
 * built by one of three constructors and then completed through setters. rateValue has a getter
 * but no setter, so only a constructor can give it a value. wear and both temperatures have
 * setters but no getters. ExtendedOriginData builds on this class and reads its public fields
 * directly.
 */
package health.data;

public class OriginData {
    /**
     * These five fields are public, so subclasses and callers use them directly. calValue and
     * disValue also have a getter and a setter, calcType has only a setter, and the two drink
     * strings have neither.
     */
    public double calValue;
    public double disValue;
    /**
     * Initialised to empty strings, so they stay non-null unless a caller assigns null.
     */
    public String drinkPartOne = "";
    public String drinkPartTwo = "";
    public int calcType;
    private String date;
    /**
     * Stored as given; no check relates packageNumber to allPackage.
     */
    private int allPackage;
    private int packageNumber;
    private DateRecord mTime;
    private int rateValue;
    private int sportValue;
    private int stepValue;
    private int highValue;
    private int lowValue;
    private int wear;
    private double tempOne;
    private double tempTwo;


    /**
     * Leaves every numeric field at 0, date and mTime null, and the drink strings empty; setters
     * fill the rest.
     */
    public OriginData() {
    }

    public int getAllPackage() {
        return allPackage;
    }

    public double getCalValue() {
        return calValue;
    }

    public String getDate() {
        return date;
    }

    public double getDisValue() {
        return disValue;
    }

    public int getHighValue() {
        return highValue;
    }

    public int getLowValue() {
        return lowValue;
    }

    public int getPackageNumber() {
        return packageNumber;
    }

    public int getRateValue() {
        return rateValue;
    }

    public int getSportValue() {
        return sportValue;
    }

    public int getStepValue() {
        return stepValue;
    }

    public DateRecord getMTime() {
        return mTime;
    }

    public void setAllPackage(int allPackage) {
        this.allPackage = allPackage;
    }

    public void setCalValue(double calValue) {
        this.calValue = calValue;
    }

    public void setCalcType(int calcType) {
        this.calcType = calcType;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setDisValue(double disValue) {
        this.disValue = disValue;
    }

    public void setHighValue(int highValue) {
        this.highValue = highValue;
    }

    public void setLowValue(int lowValue) {
        this.lowValue = lowValue;
    }

    public void setPackageNumber(int packageNumber) {
        this.packageNumber = packageNumber;
    }

    public void setSportValue(int sportValue) {
        this.sportValue = sportValue;
    }

    public void setMTime(DateRecord mTime) {
        this.mTime = mTime;
    }

    public void setStepValue(int stepValue) {
        this.stepValue = stepValue;
    }

    public void setWear(int wear) {
        this.wear = wear;
    }

    public void setTempOne(double tempOne) {
        this.tempOne = tempOne;
    }

    public void setTempTwo(double tempTwo) {
        this.tempTwo = tempTwo;
    }

    @Override
    public String toString() {
        // Prints every field, including wear and the two temperatures, which have no getters.
        return "OriginData{" +
                "date='" + date + '\'' +
                ", allPackage=" + allPackage +
                ", packageNumber=" + packageNumber +
                ", mTime=" + mTime +
                ", rateValue=" + rateValue +
                ", sportValue=" + sportValue +
                ", stepValue=" + stepValue +
                ", highValue=" + highValue +
                ", lowVaamlue=" + lowValue +
                ", wear=" + wear +
                ", tempOne=" + tempOne +
                ", tempTwo=" + tempTwo +
                ", calValue=" + calValue +
                ", disValue=" + disValue +
                ", calcType=" + calcType +
                ", drinkPartOne='" + drinkPartOne + '\'' +
                ", drinkPartTwo='" + drinkPartTwo + '\'' +
                '}';
    }

    /**
     * Sets the nine core values; wear, both temperatures, calValue, disValue and calcType stay 0.
     */
    public OriginData(String date, int allPackage, int packageNumber, DateRecord mTime, int rateValue, int sportValue,
                      int stepValue, int highValue, int lowValue) {
        this.date = date;
        this.allPackage = allPackage;
        this.packageNumber = packageNumber;
        this.mTime = mTime;
        this.rateValue = rateValue;
        this.sportValue = sportValue;
        this.stepValue = stepValue;
        this.highValue = highValue;
        this.lowValue = lowValue;
    }

    /**
     * Takes both temperatures as int and widens them to double on assignment, so a value passed as
     * 36 is stored as 36.0 and no fraction can be given here. calcType is the only numeric field
     * this constructor leaves at 0.
     */
    public OriginData(String date, int allPackage, int packageNumber, DateRecord mTime, int rateValue, int sportValue,
                      int stepValue, int highValue, int lowValue, int wear, int tempOne, int tempTwo, double disValue, double calValue) {
        this.allPackage = allPackage;
        this.packageNumber = packageNumber;
        this.date = date;
        this.mTime = mTime;
        this.rateValue = rateValue;
        this.sportValue = sportValue;
        this.stepValue = stepValue;
        this.highValue = highValue;
        this.lowValue = lowValue;
        this.wear = wear;
        this.tempOne = tempOne;
        this.tempTwo = tempTwo;
        this.disValue = disValue;
        this.calValue = calValue;
    }


}
