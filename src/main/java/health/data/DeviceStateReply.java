/*
 * Carries the watch's module status, device status and a result code, each stored by its own
 * setter as the reply is decoded. No getters exist, so toString is the only read-out, and any
 * field never set prints as null or 0.
 */
package health.data;

import app.device.DeviceStatus;
import app.device.ModuleStatus;

/**
 * The watch's answer on its module state; fields stay null or 0 for a short reply.
 */
public class DeviceStateReply {
    private ModuleStatus moduleStatus;
    private DeviceStatus deviceStatus;
    private int code;

    public void setModuleStatus(ModuleStatus moduleStatus) {
        this.moduleStatus = moduleStatus;
    }

    public void setDeviceStatus(DeviceStatus deviceStatus) {
        this.deviceStatus = deviceStatus;
    }

    public void setCode(int code) {
        this.code = code;
    }

    @Override
    public String toString() {
        return "DeviceStateReply{" +
                "moduleStatus=" + moduleStatus +
                ", deviceStatus=" + deviceStatus +
                ", code=" + code +
                '}';
    }
}
