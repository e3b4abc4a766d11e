/*
 * Bundles the half-hour rate, sport and blood-pressure lists for one period with a total step
 * count, all fixed at construction and read only by toString.
 */
package health.data;

import java.util.List;

public class OriginHalfHourData {

    private List<HalfHourRateData> halfHourRateDatas;
    private List<HalfHourSportData> halfHourSportDatas;
    private List<HalfHourBpData> halfHourBps;
    private int allStep;

    /**
     * Stores the three list references as passed, so later changes by the caller show in this
     * object; a null list prints as null in toString.
     */
    public OriginHalfHourData(List<HalfHourRateData> halfHourRateDatas, List<HalfHourSportData> halfHourSportDatas, List<HalfHourBpData> halfHourBps,
                              int allStep) {
        this.halfHourRateDatas = halfHourRateDatas;
        this.halfHourSportDatas = halfHourSportDatas;
        this.halfHourBps = halfHourBps;
        this.allStep = allStep;
    }

    @Override
    public String toString() {
        return "OriginHalfHourData{" +
                "halfHourRateDatas=" + halfHourRateDatas +
                "halfHourSportDatas=" + halfHourSportDatas +
                ", halfHourBps=" + halfHourBps +
                ", allStep=" + allStep +
                '}';
    }
}
