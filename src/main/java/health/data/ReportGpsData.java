/*
 * Holds one report flag, fixed at construction, which toString prints as isReport.
 */
package health.data;

/**
 * GPS数据返回 实体类
 */
public class ReportGpsData {

    boolean report;

    public ReportGpsData(boolean report) {
        this.report = report;
    }

    @Override
    public String toString() {
        return "ReportGpsData{" +
                "isReport=" + report +
                '}';
    }
}
