package health.data;

/**
 * Holds one ECG sample: heart, breath, HRV and QT values, lead and position ints, and a waveform
 * array. The measures and the waveform have getters and setters.
 */
public class EcgSingle {
    int heart;
    int breath;
    int hrv;
    int qt;
    /**
     * lead and position start at 0 and are printed by toString.
     */
    int lead;
    int position;
    /**
     * getWaveform returns this same array, not a copy, and toString leaves the waveform out.
     */
    int[] waveform;

    public int getBreath() {
        return breath;
    }

    public int getHeart() {
        return heart;
    }

    public int getHrv() {
        return hrv;
    }

    public int[] getWaveform() {
        return waveform;
    }

    public int getQt() {
        return qt;
    }

    public void setBreath(int breath) {
        this.breath = breath;
    }

    public void setHeart(int heart) {
        this.heart = heart;
    }

    public void setHrv(int hrv) {
        this.hrv = hrv;
    }

    public void setWaveform(int[] waveform) {
        this.waveform = waveform;
    }

    public void setQt(int qt) {
        this.qt = qt;
    }

    @Override
    public String toString() {
        return "EcgSingle{" +
                "position=" + position +
                ", heart=" + heart +
                ", breath=" + breath +
                ", hrv=" + hrv +
                ", qt=" + qt +
                ", lead=" + lead +
                '}';
    }
}
