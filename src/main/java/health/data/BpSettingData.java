/*
 * Holds the result of a blood-pressure setting read or write: a batch result, a detect model and
 * the high and low pressures, all given at construction. An angio-adjuster flag and its progress
 * are filled only by setters. Every field can be replaced later through its setter, and toString
 * prints all six.
 */
package health.data;

import app.device.BatchResult;
import app.device.DetectModel;

public class BpSettingData {
    private BatchResult status;
    private DetectModel model;
    private int highPressure;
    private int lowPressure;
    /**
     * Not a constructor argument, so it reads 0 in toString until setAngioAdjusterProgress is
     * called.
     */
    private int angioAdjusterProgress;
    /**
     * Likewise false until setAngioAdjuster runs.
     */
    private boolean isAngioAdjuster;

    /**
     * Takes the four core values as given; no check ties highPressure to lowPressure.
     */
    public BpSettingData(BatchResult status, DetectModel model, int highPressure, int lowPressure) {
        this.status = status;
        this.model = model;
        this.highPressure = highPressure;
        this.lowPressure = lowPressure;
    }

    public void setAngioAdjuster(boolean angioAdjuster) {
        isAngioAdjuster = angioAdjuster;
    }

    public void setAngioAdjusterProgress(int angioAdjusterProgress) {
        this.angioAdjusterProgress = angioAdjusterProgress;
    }

    public void setHighPressure(int highPressure) {
        this.highPressure = highPressure;
    }

    public void setLowPressure(int lowPressure) {
        this.lowPressure = lowPressure;
    }

    public void setModel(DetectModel model) {
        this.model = model;
    }

    public void setStatus(BatchResult status) {
        this.status = status;
    }

    @Override
    public String toString() {
        return "BpSettingData{" +
                "status=" + status +
                ", model=" + model +
                ", highPressure=" + highPressure +
                ", lowPressure=" + lowPressure +
                ", angioAdjusterProgress=" + angioAdjusterProgress +
                ", isAngioAdjuster=" + isAngioAdjuster +
                '}';
    }
}
