/*
 * Holds one block of RR-interval values for a date, with the block's number, the expected total
 * and a day state, all filled through setters.
 */
package health.data;

import java.util.Arrays;

public class RrIntervalData {
    private int blockNumber; //分包
    private int totalBlock; // 一共应该收到
    private DateRecord date;
    /**
     * May be null; Arrays.toString then prints null instead of throwing.
     */
    private int[] data;
    private int dayState;

    public int getBlockNumber() {
        return blockNumber;
    }

    /**
     * Returns the stored array itself, not a copy, so changes through it affect this object.
     */
    public int[] getData() {
        return data;
    }

    public void setBlockNumber(int blockNumber) {
        this.blockNumber = blockNumber;
    }

    public void setData(int[] data) {
        this.data = data;
    }

    public void setDate(DateRecord date) {
        this.date = date;
    }

    public void setDayState(int dayState) {
        this.dayState = dayState;
    }

    public void setTotalBlock(int totalBlock) {
        this.totalBlock = totalBlock;
    }

    @Override
    public String toString() {
        return "RRIntervalData{" +
                "blockNumber=" + blockNumber +
                ", totalBlock=" + totalBlock +
                ", date=" + date +
                ", data=" + Arrays.toString(data) +
                ", dayState=" + dayState +
                '}';
    }
}
