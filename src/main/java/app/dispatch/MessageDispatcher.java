/*
 * Routes varargs payloads through two Android Handlers, one on the constructing thread's Looper
 * and one on the main Looper, both calling back into this object's handleMessage. Subclasses
 * implement onBackgroundMessage and onMainMessage, which run on those threads. If the dispatcher
 * is built on the main thread, both callbacks run there.
 */
package app.dispatch;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

public abstract class MessageDispatcher implements Handler.Callback {

    private Handler backgroundHandler;
    private Handler mainHandler;

    public MessageDispatcher() {
        // The dispatcher must be built on a thread that has a Looper, otherwise it throws before
        // either handler is created.
        if (Looper.myLooper() == null) throw new IllegalStateException();
        backgroundHandler = new Handler(Looper.myLooper(), this);
        mainHandler = new Handler(Looper.getMainLooper(), this);
    }

    public final void sendToBackground(Object... args) {
        // what=1 tags the message for onBackgroundMessage, because both handlers share the same
        // callback.
        backgroundHandler.obtainMessage(1, args).sendToTarget();
    }

    public final void sendToMain(Object... args) {
        mainHandler.obtainMessage(2, args).sendToTarget();
    }

    /**
     * Dispatches by what, sending 1 to onBackgroundMessage and 2 to onMainMessage, while any other
     * code is ignored but still reported as handled by returning true.
     */
    @Override
    public boolean handleMessage(Message msg) {
        Object[] args = (Object[]) msg.obj;
        switch (msg.what) {
            case 1:
                onBackgroundMessage(args);
                break;
            case 2:
                onMainMessage(args);
                break;
        }
        return true;
    }

    public String getTag() {
        return MessageDispatcher.class.getSimpleName();
    }

    public abstract void onBackgroundMessage(Object... args);

    public abstract void onMainMessage(Object... args);

}
