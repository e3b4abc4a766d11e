/*
 * Two flags, whether the blood-pressure function is supported and whether it is on, both false
 * until their setters run.
 */
package health.data;

public class BpFunctionData {
    private boolean isSupport = false;
    private boolean isOpen = false;

    public void setOpen(boolean open) {
        isOpen = open;
    }

    public void setSupport(boolean support) {
        isSupport = support;
    }

    @Override
    public String toString() {
        return "BpFunctionData{" +
                "isSupport=" + isSupport +
                ",isOpen=" + isOpen +
                '}';
    }
}
