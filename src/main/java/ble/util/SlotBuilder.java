/*
 * Turns a day's device records into per-half-hour results, using 48 slots indexed by
 * (hour*60+minute)/30. Heart-rate style readings are averaged per slot, and sport step, count,
 * distance and calorie values are summed per slot. Blood-pressure pairs are filtered by range, and
 * step values are totalled. The dated records all use DateUtil.isValidDateMinute, and type 0
 * limits output to slots up to the current time of day.
 */
package ble.util;

import health.data.DateRecord;
import health.data.ExtendedOriginData;
import health.data.HalfHourBpData;
import health.data.HalfHourRateData;
import health.data.HalfHourSportData;
import health.data.OriginData;

import java.util.ArrayList;
import java.util.List;

public final class SlotBuilder {

    // Averages the readings of each half-hour slot; readings outside 30..200 are skipped.
    public static List<HalfHourRateData> averageSlots(
            List<ExtendedOriginData> recordList, int type) {
        List<HalfHourRateData> rateDataList = new ArrayList<>();
        // The day of every produced slot is taken from this single record, so all input is assumed
        // to belong to one day.
        DateRecord time = null;
        int index = 0;
        final int SIZE_OF_SLOTS = 48;
        int[] primarySums = new int[SIZE_OF_SLOTS];
        int[] primaryCounts = new int[SIZE_OF_SLOTS];
        int[] secondarySums = new int[SIZE_OF_SLOTS];
        int[] secondaryCounts = new int[SIZE_OF_SLOTS];

        for (ExtendedOriginData origin : recordList) {
            DateRecord currTime = origin.getMTime();
            if (null == currTime)
                continue;
            // The first record with a valid date supplies the day, but readings from records with
            // invalid dates are still added to their slots.
            if (null == time && DateUtil.isValidDateMinute(currTime.getDateValue()))
                time = origin.getMTime();
            // For 13:45 this gives (780+45)/30 = 27, and hours 0..23 keep the index within 0..47.
            int index2 = (currTime.getHour() * 60 + currTime.getMinute()) / 30;
            int[] primaryValues = origin.getPpgs();
            int[] secondaryValues = origin.getEcgs();

            for (int i = 0; i < primaryValues.length; i++) {
                int temp = primaryValues[i];
                if (temp <= 200 && temp >= 30) {
                    primarySums[index2] += temp;
                    primaryCounts[index2]++;
                }
            }

            for (int i = 0; i < secondaryValues.length; i++) {
                int temp = secondaryValues[i];
                if (temp <= 200 && temp >= 30) {
                    secondarySums[index2] += temp;
                    secondaryCounts[index2]++;
                }
            }
        }
        // With no record of a valid date there is no day to put the slots in.
        if (null == time)
            return rateDataList;
        // With type 0 the output stops at the current slot, so at 10:20 slots 0..20 are produced.
        // Any other type covers all 48 slots.
        if (type == 0) {
            index = (DateRecord.getCurrentHour() * 60 + DateRecord.getCurrentMinute()) / 30;
        } else {
            index = SIZE_OF_SLOTS - 1;
        }
        for (int i = 0; i <= index; i++) {
            DateRecord recordTime = new DateRecord();
            recordTime.setYear(time.getYear());
            recordTime.setMonth(time.getMonth());
            recordTime.setDay(time.getDay());
            recordTime.setHour(i / 2);
            recordTime.setMinute(i % 2 == 0 ? 0 : 30);
            int average;

            // Both reading lists are pooled and divided with integer truncation. For example,
            // primary readings 70 and 80 plus a secondary reading of 72 give 222/3 = 74.
            if ((primarySums[i] + secondarySums[i]) == 0)
                average = 0;
            else if ((primaryCounts[i] + secondaryCounts[i]) == 0)
                average = 0;
            else average = (primarySums[i] + secondarySums[i]) / (primaryCounts[i] + secondaryCounts[i]);
            // A slot whose readings were all filtered out averages to 0 and is left out of the
            // list.
            if (average != 0) {
                HalfHourRateData slotData = new HalfHourRateData(recordTime, average);
                slotData.setSecondaryCount(secondaryCounts[i]);
                slotData.setPrimaryCount(primaryCounts[i]);
                rateDataList.add(slotData);
            }
        }

        return rateDataList;
    }

    public static List<HalfHourSportData> sumSlots(
            List<? extends OriginData> recordList, int type) {
        List<HalfHourSportData> dataList = new ArrayList<>();
        DateRecord time = null;
        int sportCount = 0;
        int countTmp = 0;
        int index = 0;
        final int SIZE_OF_SLOTS = 48;
        int[] arrSportCount = new int[SIZE_OF_SLOTS];
        int[] arrCount = new int[SIZE_OF_SLOTS];
        double[] arrSportDistance = new double[SIZE_OF_SLOTS];
        double[] arrSportCal = new double[SIZE_OF_SLOTS];

        for (OriginData origin : recordList) {
            DateRecord currTime = origin.getMTime();
            if (null == currTime)
                continue;
            // Unlike averageSlots, the day comes from the last record that has a time, even when
            // its date is invalid.
            time = currTime;
            if (DateUtil.isValidDateMinute(time.getDateValue())) {
                int slot = time.getHour();
                int minute = time.getMinute();
                slot = (slot * 60 + minute) / 30;
                sportCount = origin.getStepValue();
                countTmp = origin.getSportValue();
                double sportDistanceNew = origin.getDisValue();
                double sportCal = origin.getCalValue();

                arrSportCount[slot] += sportCount;
                arrCount[slot] += countTmp;
                arrSportDistance[slot] += sportDistanceNew;
                arrSportCal[slot] += sportCal;
            }
        }
        if (null == time)
            return dataList;
        if (type == 0) {
            index = (DateRecord.getCurrentHour() * 60 + DateRecord.getCurrentMinute()) / 30;
        } else {
            index = SIZE_OF_SLOTS - 1;
        }
        for (int i = 0; i <= index; i++) {
            DateRecord recordTime = new DateRecord();
            recordTime.setYear(time.getYear());
            recordTime.setMonth(time.getMonth());
            recordTime.setDay(time.getDay());
            recordTime.setHour(i / 2);
            recordTime.setMinute(i % 2 == 0 ? 0 : 30);
            String recordTimeInt = recordTime.getDateValue();
            if (!DateUtil.isValidDateMinute(recordTimeInt))
                continue;
            // A slot is dropped when its summed sport value is 0, even if its steps, distance or
            // calories are not zero.
            if (arrCount[i] == 0)
                continue;
            HalfHourSportData data = new HalfHourSportData(
                    recordTime, arrSportCount[i], arrCount[i], arrSportCal[i], arrSportDistance[i]);
            dataList.add(data);
        }

        return dataList;
    }

    /**
     * A pair is kept only when the high value is within 60..300 and the low value is within
     * 20..200, both inclusive. Each kept pair keeps its record's own time, with no grouping into
     * slots.
     */
    public static List<HalfHourBpData> filterValidReadings(List<? extends OriginData> recordList) {
        List<HalfHourBpData> result = new ArrayList<>();

        for (OriginData origin : recordList) {
            DateRecord currTime = origin.getMTime();
            if (null == currTime)
                continue;
            if (DateUtil.isValidDateMinute(currTime.getDateValue())) {
                int data1;
                int data2;
                boolean isValid;
                data1 = origin.getHighValue();
                data2 = origin.getLowValue();
                isValid = 60 <= data1 && data1 <= 300;
                isValid = isValid && (20 <= data2 && data2 <= 200);
                if (isValid)
                    result.add(new HalfHourBpData(currTime, data1, data2));
            }
        }

        return result;
    }

    /**
     * Adds the step values of records with a valid date. It returns 0 for an empty list or when no
     * record qualifies.
     */
    public static int sumFirstValues(List<? extends OriginData> recordList) {
        int sportCountNew = 0;
        DateRecord recordTime;
        for (OriginData origin : recordList) {
            recordTime = origin.getMTime();
            if (null == recordTime)
                continue;
            if (DateUtil.isValidDateMinute(recordTime.getDateValue())) {
                sportCountNew += origin.getStepValue();
            }
        }
        return sportCountNew;
    }

}
