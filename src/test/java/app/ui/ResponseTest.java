/*
 * Robolectric tests of the Response binder stub. asInterface returns the stub itself when the
 * binder offers a local interface; otherwise it wraps the binder in a proxy whose calls travel
 * through transact and onTransact.
 */
package app.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ResponseTest {

    /**
     * Records the last code and writes an answer into the bundle, so the test can see both that
     * the call arrived and what came back.
     */
    private static class Recorder extends Response.Stub {
        int code = -1;

        @Override
        public void onResponse(int code, Bundle bundle) {
            this.code = code;
            bundle.putString("answer", "code " + code);
        }
    }

    @Test
    public void sameProcessStubIsReturnedItself() {
        Recorder stub = new Recorder();
        assertSame(stub, Response.Stub.asInterface(stub));
    }

    @Test
    public void callThroughProxyReachesStubAndBringsBundleBack() throws RemoteException {
        Recorder stub = new Recorder();
        // A binder that hides its local interface, as a binder from another process does.
        IBinder remote = new Binder() {
            @Override
            public IInterface queryLocalInterface(String descriptor) {
                return null;
            }

            @Override
            protected boolean onTransact(int code, Parcel data, Parcel reply, int flags)
                    throws RemoteException {
                // Forwards every transaction straight to the stub, so the stub unpacks the proxy's
                // parcels as it would for a call from another process.
                return stub.onTransact(code, data, reply, flags);
            }
        };
        Response proxy = Response.Stub.asInterface(remote);
        assertTrue(proxy != stub);
        Bundle back = new Bundle();
        proxy.onResponse(7, back);
        assertEquals(7, stub.code);
        // The answer the stub wrote reaches the caller's own Bundle, which shows that the bundle
        // is read back from the reply.
        assertEquals("code 7", back.getString("answer"));
    }
}
