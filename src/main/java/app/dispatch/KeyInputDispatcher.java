/*
 * Takes key events on the background handler, calls Toaster's show for newline or carriage-return
 * characters, then passes every key to the subclass's onInputChar.
 */
package app.dispatch;

import app.ui.Toaster;

public abstract class KeyInputDispatcher extends MessageDispatcher {

    @Override
    public String getTag() {
        return KeyInputDispatcher.class.getSimpleName();
    }

    @Override
    public void onBackgroundMessage(Object... args) {
        // Expects args[0] to be the key code and args[1] the character, both as Integers.
        int keyCode = (int) args[0];
        int unicodeChar = (int) args[1];
        if (unicodeChar == '\n' || unicodeChar == '\r') {
            Toaster.getInstance(null).show();
        }
        onInputChar(keyCode, unicodeChar);
    }

    protected abstract void onInputChar(int keyCode, int unicodeChar);

}
