/*
 * Holds one Toaster for the process and the last non-null application context passed to
 * getInstance; show uses that context.
 */
package app.ui;

import android.content.Context;
import android.widget.Toast;

/**
 * One toast for the whole app. The app hands over its context once; later callers may pass null.
 */
public final class Toaster {

    private static Toaster instance;

    private Context context;

    private Toaster() {
    }

    public static synchronized Toaster getInstance(Context context) {
        if (instance == null) {
            instance = new Toaster();
        }
        if (context != null) {
            instance.context = context.getApplicationContext();
        }
        return instance;
    }

    public void show() {
        // Needs a getInstance call with a non-null context first, since context stays null until
        // then.
        Toast.makeText(context, "Enter", Toast.LENGTH_SHORT).show();
    }
}
