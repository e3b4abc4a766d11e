/*
 * Holds one day's pulse block. The arrays are stored by reference as passed, and the getters hand
 * back those same arrays, so a caller that edits one changes this object too.
 */
package health.raw;

/**
 * The pulse block of one day's record: its rate byte, the five scatter bits, the 50 pulse values
 * (10 per minute) and the variation computed for each minute.
 */
public class RawBlood {
    private int rate;
    private int[] scatter;
    private int[] sequences;
    private int[] hrVariations;

    /**
     * Leaves rate at 0 and every array null, so the getters must be null-checked after this form.
     */
    public RawBlood() {
    }

    /**
     * scatter is kept but has no getter.
     */
    public RawBlood(int rate, int[] scatter, int[] sequences, int[] hrVariations) {
        this.rate = rate;
        this.scatter = scatter;
        this.sequences = sequences;
        this.hrVariations = hrVariations;
    }

    public int getRate() {
        return rate;
    }

    public int[] getSequences() {
        return sequences;
    }

    public int[] getHrVariations() {
        return hrVariations;
    }
}
