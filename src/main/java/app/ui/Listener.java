/*
 * A one-method callback whose implementers receive onComplete, which takes no arguments.
 */
package app.ui;

public interface Listener {
     void onComplete();
}
