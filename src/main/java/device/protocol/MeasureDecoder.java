/*
 * Turns one measurement frame into a MeasureResult and reports it to the MeasureListener given as
 * the callback. The frame must hold at least nine bytes, since bytes 2 to 8 are read with no
 * length check.
 */
package device.protocol;

import base.Callback;
import ble.base.BaseOperation;
import ble.command.MeasureListener;
import ble.util.FloatParser;
import ble.util.HexUtil;
import health.data.MeasureResult;

public class MeasureDecoder extends BaseOperation {
    public final String tag = MeasureDecoder.class.getSimpleName();
    MeasureListener listener;

    @Override
    public final void handleResponse(byte[] raw, Callback callback) {
        // The cast throws ClassCastException if the callback is not a MeasureListener.
        this.listener = (MeasureListener)callback;
        String[] b = HexUtil.bytesToHexArray(raw);
        int[] b1 = HexUtil.bytesToIntArray(raw);
        int hr = b1[2];
        int hrv = b1[3];
        int qt = b1[4];
        // Bytes 5 and 6 form a little-endian value, with byte 6's hex text first; bytes 7 and 8
        // below work the same way.
        String qtHex = b[6] + b[5];
        int qtF = Integer.valueOf(qtHex, 16);
        String sdnnHex = b[8] + b[7];
        int sdnnF = Integer.valueOf(sdnnHex, 16);
        // Both two-byte values are tenths, so a raw 4000 becomes 400.0 before
        // FloatParser.parseFloatOneDecimal is applied to its text form.
        float sdnn = (float) ((sdnnF * 1f) / 10);
        float qtValue = (float) ((qtF * 1f) / 10);
        sdnn = FloatParser.parseFloatOneDecimal(String.valueOf(sdnn));
        qtValue = FloatParser.parseFloatOneDecimal(String.valueOf(qtValue));
        MeasureResult result = new MeasureResult(hr, hrv, qt, qtValue, sdnn);
        if(listener !=null)listener.onMeasureResult(result);
    }
}
