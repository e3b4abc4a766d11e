package ble.util;

import android.util.Log;

import callback.ReportCallback;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.j_2;
import com.google.gson.s_2;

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

    @Override
    public final void onResponse(int code, String str) {
        if (200 <= code && code <= 300) {
            final JsonParser parser = new JsonParser();
            JsonObject rootObj;
            j_2 expireELem = null, basicTypeElem = null, oxygenTypeELem = null, hrvTypeELem = null,
                    femaleTypeElem = null, ecgELem = null;

            try {
                rootObj = (JsonObject) parser.parse(str);
                expireELem = rootObj.u("expire");
                basicTypeElem = rootObj.u("basicType");
                oxygenTypeELem = rootObj.u("oxygenType");
                hrvTypeELem = rootObj.u("hrvType");
                femaleTypeElem = rootObj.u("femaleType");
                ecgELem = rootObj.u("ecgDisearseType");
                Objects.toString(expireELem);
            } catch (s_2 ignored) {}
            final UserDateInfo info = new UserDateInfo();

            info.setDeviceNumber(owner.deviceId);
            info.setUpdateDate(DateUtil.dateOffsetString(0));
            final String expireStr = expireELem.i();
            info.setExpireDate(expireStr);
            final String basicType = basicTypeElem.i();
            info.setBasicType(basicType);
            info.setOxygenType(oxygenTypeELem.i());
            info.setHrvType(hrvTypeELem.i());
            info.setFemaleType(femaleTypeElem.i());
            info.setEcgDisearseType(ecgELem.i());

            // Java-serialize the info and URL-encode it so it can be stored as text
            try {
                final ByteArrayOutputStream baos = new ByteArrayOutputStream();
                final ObjectOutputStream oos = new ObjectOutputStream(baos);
                oos.writeObject(info);
                final String encoded = URLEncoder.encode(baos.toString("ISO-8859-1"), "UTF-8");

                oos.close();
                baos.close();
                Log.d("serial", "serialize str =" + encoded);
                owner.listener.onInfoSerialized(encoded);
            } catch (IOException e) { e.printStackTrace(); }

            if (null == basicType || basicType.equals("0")) {
                owner.listener.onBasicTypeDisabled();
            }
        }
    }

}
