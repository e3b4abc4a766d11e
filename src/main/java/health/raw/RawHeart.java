/*
 * Holds one day's six per-minute oxygen-block arrays, set once by the constructor and read through
 * the getters. The arrays are stored and returned as the same objects, so a caller that changes a
 * returned array changes this record.
 */
package health.raw;

/**
 * The oxygen block of one day's record, one array of five per-minute values per kind.
 */
public class RawHeart {
    private int[] oxygenValues;
    private int[] apneaValues;
    private int[] hypoxias;
    private int[] hypoxiaTimes;
    private int[] cardiacLoads;
    private int[] temps;

    /**
     * Takes the arrays in the same order as the getters. Nothing here checks their lengths or
     * whether they are null.
     */
    public RawHeart(int[] oxygenValues, int[] apneaValues, int[] hypoxias, int[] hypoxiaTimes, int[] cardiacLoads, int[] temps) {
        this.oxygenValues = oxygenValues;
        this.apneaValues = apneaValues;
        this.hypoxias = hypoxias;
        this.hypoxiaTimes = hypoxiaTimes;
        this.cardiacLoads = cardiacLoads;
        this.temps = temps;
    }

    public int[] getOxygenValues() {
        return oxygenValues;
    }

    public int[] getApneaValues() {
        return apneaValues;
    }

    public int[] getHypoxias() {
        return hypoxias;
    }

    public int[] getHypoxiaTimes() {
        return hypoxiaTimes;
    }

    public int[] getCardiacLoads() {
        return cardiacLoads;
    }

    public int[] getTemps() {
        return temps;
    }
}
