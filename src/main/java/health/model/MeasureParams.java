/*
 * Carries one round's parameters, fixed at construction and read back through getters.
 */
package health.model;

/**
 * The parameters of one round of a multi-round measurement or sync: the round, the mode sent in
 * the command, whether no further round follows, and the number of rounds.
 */
public class MeasureParams {
    private int round;
    private int mode;
    private boolean finished;
    private int roundCount;

    /**
     * Nothing checks round against roundCount or derives finished from them, so the caller must
     * keep the three consistent.
     */
    public MeasureParams(int round, int mode, boolean finished, int roundCount) {
        this.round = round;
        this.mode = mode;
        this.finished = finished;
        this.roundCount = roundCount;
    }

    public int getRound() {
        return round;
    }

    public int getMode() {
        return mode;
    }

    public boolean isFinished() {
        return finished;
    }

    public int getRoundCount() {
        return roundCount;
    }
}
