/*
 * Wraps one OpenCloseResult that stays null until setResult runs. toString is its only read-out.
 */
package health.data;

import app.device.OpenCloseResult;

/**
 * The outcome of a setting written to the watch.
 */
public class SettingResult {
    private OpenCloseResult result;

    public void setResult(OpenCloseResult result) {
        this.result = result;
    }

    @Override
    public String toString() {
        return "SettingResult{" +
                "result=" + result +
                '}';
    }
}
