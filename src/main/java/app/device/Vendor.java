/*
 * Links each vendor constant to a lowercase text label exposed by getText.
 */
package app.device;

public enum Vendor {

    UNKONW("unkonw"),

    NORIC("noric"),

    HUITOP("huitop"),
    ;

    Vendor(String text) {
        this.text = text;
    }

    String text;

    public final String getText() {
        return text;
    }

}
