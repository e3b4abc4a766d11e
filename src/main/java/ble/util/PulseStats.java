/*
 * Turns stored blood records into a smoothed series of pulse rates and a regularity percentage.
 * collectRates sorts the records in place by their natural order and reads each record's
 * comma-separated pulse text. It keeps values from 30 to 210, scales them by ten, and averages
 * neighbouring pairs. regularityPercent then reports what share of the successive differences in
 * that series falls between 7 and 180.
 */
package ble.util;

import health.data.BloodRecord;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class PulseStats {

    private static double[] smoothRates(double[] data) {
        // Fewer than two values gives null, and regularityPercent treats that like an empty
        // series.
        if (2 > data.length) {
            return null;
        }

        // There are length-1 outputs, each the average of a neighbouring pair, so {600, 710, 720}
        // gives {655, 715}.
        double[] output = new double[data.length - 2 + 1];
        for (int index = 0; index < output.length; ++index) {
            int first = (int)data[index];
            int second = (int)data[index + 1];
            output[index] = (first + second) / 2;
        }
        return output;
    }

    public static double[] collectRates(List<BloodRecord> records) {
        List<Integer> ints = new ArrayList<Integer>();
        if (records != null && !records.isEmpty()) {
            // Sorts the caller's list in place before reading it, so the order of the rates
            // follows BloodRecord's natural order.
            Collections.sort(records);

            for (BloodRecord item : records) {
                int[] values = HexUtil.splitInts(item.getPulseValues());
                for (int index = 0; index < values.length; index++) {
                    int value = values[index];
                    // Values from 30 to 210 inclusive are kept and multiplied by 10, so 72 becomes
                    // 720; all other values are dropped.
                    if (value >= 30 && value <= 210) {
                        ints.add(value * 10);
                    }
                }
            }
        }

        // When no values are kept, an empty array is returned rather than null.
        if (ints.isEmpty()) {
            return new double[]{};
        }

        double[] doubles = new double[ints.size()];
        for (int i = 0; i < ints.size(); ++i) {
            doubles[i] = ints.get(i);
        }

        return smoothRates(doubles);
    }

    public static int regularityPercent(List<BloodRecord> records) {
        double[] rates = collectRates(records);
        if (rates == null || rates.length == 0) {
            return 0;
        } else {
            int index = rates.length - 1;
            // A single smoothed value has no differences, so the result is 0.
            if (index == 0) {
                return 0;
            }

            double[] differences = new double[index];
            int count = 0;
            for (int i = 0; i < index; ++i) {
                double difference = Math.abs(rates[i + 1] - rates[i]);
                differences[i] = difference;
                // Differences are on the ×10 scale, so 7 to 180 corresponds to 0.7 to 18 in
                // original units. The integer percent is truncated, so 2 counted out of 3 gives
                // 66.
                if (difference >= 7 && difference <= 180) {
                    ++count;
                }
            }

            return count * 100 / index;
        }
    }
}
