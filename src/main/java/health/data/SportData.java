/*
 * Holds one sport reading: a step count, dis and kcal as doubles, a calcType code and three
 * triaxial axis values. There are getters for step and dis and setters for every field, and
 * toString prints all seven.
 */
package health.data;

/**
 * 运动类数据返回的实体类
 */
public class SportData {
    private int step;
    private double dis;
    private double kcal;
    private int calcType;
    private int triaxialX;
    private int triaxialY;
    private int triaxialZ;

    public double getDis() {
        return dis;
    }


    public int getStep() {
        return step;
    }

    public void setCalcType(int calcType) {
        this.calcType = calcType;
    }

    public void setDis(double dis) {
        this.dis = dis;
    }

    public void setKcal(double kcal) {
        this.kcal = kcal;
    }

    public void setStep(int step) {
        this.step = step;
    }


    /**
     * Each axis is set on its own, so a reading is complete only after all three setters have run.
     * Any axis not set stays 0.
     */
    public void setTriaxialX(int triaxialX) {
        this.triaxialX = triaxialX;
    }

    public void setTriaxialY(int triaxialY) {
        this.triaxialY = triaxialY;
    }

    public void setTriaxialZ(int triaxialZ) {
        this.triaxialZ = triaxialZ;
    }

    @Override
    public String toString() {
        return "SportData{" +
                "step=" + step +
                ", dis=" + dis +
                ", kcal=" + kcal +
                ", calcType=" + calcType +
                ", triaxialX=" + triaxialX +
                ", triaxialY=" + triaxialY +
                ", triaxialZ=" + triaxialZ +
                '}';
    }
}
