/*
 * Extends the per-interval origin record with eleven int arrays of extra readings. The arrays are
 * public and each also has a setter, which stores the caller's array reference without copying, so
 * later changes by the caller show through. Only ecgs and ppgs have getters. toString prints the
 * inherited record first and then every array.
 */
package health.data;

import java.util.Arrays;

public class ExtendedOriginData extends OriginData {

    /**
     * Any of these arrays may be null; Arrays.toString prints null for it instead of throwing.
     */
    public int[] gesture;
    public int[] ppgs;
    public int[] ecgs;
    public int[] resRates;
    public int[] sleepStates;
    public int[] oxygens;
    public int[] apneaResults;
    public int[] hypoxiaTimes;
    public int[] cardiacLoads;
    public int[] isHypoxias;
    public int[] corrects;

    public void setIsHypoxias(int[] isHypoxias) {
        this.isHypoxias = isHypoxias;
    }

    public void setEcgs(int[] ecgs) {
        this.ecgs = ecgs;
    }

    public void setGesture(int[] gesture) {
        this.gesture = gesture;
    }

    public void setHypoxiaTimes(int[] hypoxiaTimes) {
        this.hypoxiaTimes = hypoxiaTimes;
    }

    public void setCorrects(int[] corrects) {
        this.corrects = corrects;
    }

    public void setOxygens(int[] oxygens) {
        this.oxygens = oxygens;
    }

    public void setPpgs(int[] ppgs) {
        this.ppgs = ppgs;
    }

    public void setResRates(int[] resRates) {
        this.resRates = resRates;
    }

    public void setSleepStates(int[] sleepStates) {
        this.sleepStates = sleepStates;
    }

    /**
     * Starts with super.toString() and then prints calValue, disValue, calcType and the two drink
     * strings again, so those five values appear twice in the output.
     */
    @Override
    public String toString() {
        return "OriginData3{" +
                "originData=" + super.toString() +
                "gesture=" + Arrays.toString(gesture) +
                ", ppgs=" + Arrays.toString(ppgs) +
                ", ecgs=" + Arrays.toString(ecgs) +
                ", resRates=" + Arrays.toString(resRates) +
                ", sleepStates=" + Arrays.toString(sleepStates) +
                ", oxygens=" + Arrays.toString(oxygens) +
                ", apneaResults=" + Arrays.toString(apneaResults) +
                ", hypoxiaTimes=" + Arrays.toString(hypoxiaTimes) +
                ", cardiacLoads=" + Arrays.toString(cardiacLoads) +
                ", isHypoxias=" + Arrays.toString(isHypoxias) +
                ", corrects=" + Arrays.toString(corrects) +
                ", calValue=" + calValue +
                ", disValue=" + disValue +
                ", calcType=" + calcType +
                ", drinkPartOne='" + drinkPartOne + '\'' +
                ", drinkPartTwo='" + drinkPartTwo + '\'' +
                '}';
    }

    /**
     * Returns the stored array itself, so writes through the result change this object; getPpgs
     * behaves the same way.
     */
    public int[] getEcgs() {
        return ecgs;
    }

    public int[] getPpgs() {
        return ppgs;
    }

    public void setApneaResults(int[] apneaResults) {
        this.apneaResults = apneaResults;
    }


    public void setCardiacLoads(int[] cardiacLoads) {
        this.cardiacLoads = cardiacLoads;
    }

}
