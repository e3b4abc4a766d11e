/*
 * Handles a server reply by building a UserDateInfo for the owner's device. The fields come from
 * the reply's JSON members, and the update date comes from DateUtil. The object is Java-serialized
 * to a URL-encoded string, which goes to the owner's listener and can later be read back by
 * RecordDeserializer. The listener is also told when basicType is missing or "0".
 */
package ble.util;

import android.util.Log;

import callback.ReportCallback;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;

import health.data.UserDateInfo;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectOutputStream;
import java.net.URLEncoder;
import java.util.Objects;

final class ResultSerializer implements ReportCallback {

    final DeviceInfoReporter owner;

    ResultSerializer(DeviceInfoReporter reporter) {
        owner = reporter;
    }

    /** A member's text; null when the reply lacks it, so a reply without basicType refuses. */
    private static String text(JsonElement element) {
        return element == null || element.isJsonNull() ? null : element.getAsString();
    }

    @Override
    public final void onResponse(int code, String str) {
        // Only codes from 200 to 300 inclusive are handled, and any other code is ignored without
        // a callback.
        if (200 <= code && code <= 300) {
            final JsonParser parser = new JsonParser();
            JsonObject rootObj;
            JsonElement expireELem = null, basicTypeElem = null, oxygenTypeELem = null, hrvTypeELem = null,
                    femaleTypeElem = null, ecgELem = null;

            try {
                // If the reply is not valid JSON or is not an object, every element stays null. A
                // UserDateInfo with only the device number and date is then still serialized, and
                // the null basicType triggers onBasicTypeDisabled.
                rootObj = (JsonObject) parser.parse(str);
                expireELem = rootObj.get("expire");
                basicTypeElem = rootObj.get("basicType");
                oxygenTypeELem = rootObj.get("oxygenType");
                hrvTypeELem = rootObj.get("hrvType");
                femaleTypeElem = rootObj.get("femaleType");
                ecgELem = rootObj.get("ecgDisearseType");
                Objects.toString(expireELem);
            } catch (JsonParseException | ClassCastException ignored) {}
            final UserDateInfo info = new UserDateInfo();

            info.setDeviceNumber(owner.deviceId);
            info.setUpdateDate(DateUtil.dateOffsetString(0));
            final String expireStr = text(expireELem);
            info.setExpireDate(expireStr);
            final String basicType = text(basicTypeElem);
            info.setBasicType(basicType);
            info.setOxygenType(text(oxygenTypeELem));
            info.setHrvType(text(hrvTypeELem));
            info.setFemaleType(text(femaleTypeElem));
            info.setEcgDisearseType(text(ecgELem));

            // Java-serialize the info and URL-encode it so it can be stored as text
            try {
                final ByteArrayOutputStream baos = new ByteArrayOutputStream();
                final ObjectOutputStream oos = new ObjectOutputStream(baos);
                oos.writeObject(info);
                // ISO-8859-1 turns each byte into one char, so no byte is lost. URL-encoding then
                // gives plain text that RecordDeserializer can reverse.
                final String encoded = URLEncoder.encode(baos.toString("ISO-8859-1"), "UTF-8");

                oos.close();
                baos.close();
                Log.d("serial", "serialize str =" + encoded);
                owner.listener.onInfoSerialized(encoded);
            } catch (IOException e) { e.printStackTrace(); }

            // This runs after serialization, so the listener receives the serialized info even
            // when basic type is disabled.
            if (null == basicType || basicType.equals("0")) {
                owner.listener.onBasicTypeDisabled();
            }
        }
    }

}
