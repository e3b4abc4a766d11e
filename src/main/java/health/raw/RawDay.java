/*
 * Gathers one day's decoded record: its date, the basic and pulse blocks, a RawHeart and the
 * per-minute arrays, all set by the full constructor. The step values come from an optional field,
 * so they are attached afterwards with setExtraData rather than passed to the constructor. All
 * arrays and blocks are held by reference, so the getters return the same objects the decoder
 * supplied.
 */
package health.raw;

import health.data.DateRecord;

/**
 * One day's record as decoded from its tagged fields. The per-minute step values come in an
 * optional field of their own, set apart through setExtraData.
 */
public class RawDay {
    private DateRecord date;
    private RawBasic rawBasic;
    private int[] rawHeartRates;
    private int[] heartRates;
    private int[] respirationRates;
    private int[] sleepValues;
    private int[] highLowValues;
    private RawBlood rawBlood;
    private RawHeart rawHeart;
    /**
     * extraData stays null for a day whose record has no step field, so getExtraData must be
     * null-checked.
     */
    private int[] extraData;

    /**
     * Leaves every field null, and no setters exist except for extraData, so the other getters
     * then all return null.
     */
    public RawDay() {
    }

    /**
     * Arguments are positional, and the five int arrays share one type, so passing heartRates
     * where respirationRates belongs compiles silently.
     */
    public RawDay(DateRecord date, RawBasic rawBasic, int[] rawHeartRates, int[] heartRates, int[] respirationRates,
                  int[] sleepValues, int[] highLowValues, RawBlood rawBlood, RawHeart rawHeart) {
        this.date = date;
        this.rawBasic = rawBasic;
        this.rawHeartRates = rawHeartRates;
        this.heartRates = heartRates;
        this.respirationRates = respirationRates;
        this.sleepValues = sleepValues;
        this.highLowValues = highLowValues;
        this.rawBlood = rawBlood;
        this.rawHeart = rawHeart;
    }

    /**
     * Can be called at any time after construction, and a later call replaces the earlier array.
     */
    public void setExtraData(int[] extraData) {
        this.extraData = extraData;
    }

    public int[] getExtraData() {
        return extraData;
    }

    public DateRecord getDate() {
        return date;
    }

    public RawBasic getRawBasic() {
        return rawBasic;
    }

    public RawBlood getRawBlood() {
        return rawBlood;
    }

    public RawHeart getRawHeart() {
        return rawHeart;
    }

    /**
     * rawHeartRates and heartRates are separate arrays from separate arguments; nothing here
     * derives one from the other.
     */
    public int[] getRawHeartRates() {
        return rawHeartRates;
    }

    public int[] getHeartRates() {
        return heartRates;
    }

    public int[] getRespirationRates() {
        return respirationRates;
    }

    public int[] getSleepValues() {
        return sleepValues;
    }

    public int[] getHighLowValues() {
        return highLowValues;
    }
}
