/*
 * Holds one heart-rate reading: a state set through its setter and an int value with both a getter
 * and a setter; toString shows both.
 */
package health.data;

import app.device.HeartState;

public class HeartData {
    private HeartState heartStatus;
    private int data;

    public int getData() {
        return data;
    }

    public void setData(int data) {
        this.data = data;
    }

    public void setHeartStatus(HeartState heartStatus) {
        this.heartStatus = heartStatus;
    }

    @Override
    public String toString() {
        return "HeartData{" +
                "heartStatus=" + heartStatus +
                ", data=" + data +
                '}';
    }
}
