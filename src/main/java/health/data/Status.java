/*
 * Records one snapshot of the watch's state during a measurement, copied field by field from a
 * status frame into fifteen values. Nothing changes them after construction. No getters or setters
 * exist, so the values come back out only through toString.
 */
package health.data;

import app.device.DeviceState;

/**
 * The watch's state during a measurement, field by field as the status frame carries it.
 */
public class Status {
    private int command;
    private int commandArg;
    private int subCommand;
    private DeviceState deviceState;
    private int statePpg;
    private int stateBp;
    private int gasQuantity;
    private int gasEndTime;
    private int gasThreshold;
    private int resHigh;
    private int resLow;
    private int heartRate;
    private int bpProgress;
    private int resRate;
    private int stateMacBp;

    /**
     * Leaves every int at 0 and deviceState at null, and with no setters such an instance stays
     * that way.
     */
    public Status() {
    }

    /**
     * Takes fifteen positional arguments, of which only the fourth, deviceState, is not an int.
     * Swapping any two of the fourteen int arguments still compiles, so the caller must pass them
     * in frame order.
     */
    public Status(int command, int commandArg, int subCommand, DeviceState deviceState, int statePpg, int stateBp,
                  int gasQuantity, int gasEndTime, int gasThreshold, int resHigh, int resLow, int heartRate,
                  int bpProgress, int resRate, int stateMacBp) {
        this.command = command;
        this.commandArg = commandArg;
        this.subCommand = subCommand;
        this.deviceState = deviceState;
        this.statePpg = statePpg;
        this.stateBp = stateBp;
        this.gasQuantity = gasQuantity;
        this.gasEndTime = gasEndTime;
        this.gasThreshold = gasThreshold;
        this.resHigh = resHigh;
        this.resLow = resLow;
        this.heartRate = heartRate;
        this.bpProgress = bpProgress;
        this.resRate = resRate;
        this.stateMacBp = stateMacBp;
    }

    /**
     * Prints every field in declaration order, with deviceState shown as null for the no-argument
     * form.
     */
    @Override
    public String toString() {
        return "Status{" +
                "command=" + command +
                ", commandArg=" + commandArg +
                ", subCommand=" + subCommand +
                ", deviceState=" + deviceState +
                ", statePpg=" + statePpg +
                ", stateBp=" + stateBp +
                ", gasQuantity=" + gasQuantity +
                ", gasEndTime=" + gasEndTime +
                ", gasThreshold=" + gasThreshold +
                ", resHigh=" + resHigh +
                ", resLow=" + resLow +
                ", heartRate=" + heartRate +
                ", bpProgress=" + bpProgress +
                ", resRate=" + resRate +
                ", stateMacBp=" + stateMacBp +
                '}';
    }
}
