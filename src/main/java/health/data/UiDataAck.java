/*
 * Holds the three int values of one dial transfer acknowledgement. They are fixed at construction
 * and printed only through toString.
 */
package health.data;

/**
 * The watch's acknowledgement of a dial data transfer step.
 */
public class UiDataAck {
    private int ackType;
    private int dataKind;
    private int value;

    public UiDataAck(int ackType, int dataKind, int value) {
        this.ackType = ackType;
        this.dataKind = dataKind;
        this.value = value;
    }

    @Override
    public String toString() {
        return "UiDataAck{" +
                "ackType=" + ackType +
                ", dataKind=" + dataKind +
                ", value=" + value +
                '}';
    }
}
