/*
 * Reverses the text encoding that ResultSerializer produces: the text is URL-decoded, each char is
 * turned back into one byte and the bytes are read as a serialized UserDateInfo.
 */
package ble.util;

import health.data.UserDateInfo;

import java.io.ByteArrayInputStream;
import java.io.ObjectInputStream;
import java.net.URLDecoder;

public final class RecordDeserializer {

    public static UserDateInfo deserialize(String encodedStr) {
        UserDateInfo result = null;

        try {
            // Any failure while decoding, reading or casting is swallowed and null is returned, so
            // callers must check for null.
            String str = URLDecoder.decode(encodedStr, "UTF-8");
            // ISO-8859-1 maps each char in the range 0..255 to exactly one byte, which restores
            // the serialized bytes that were turned into text the same way.
            ByteArrayInputStream bais = new ByteArrayInputStream(str.getBytes("ISO-8859-1"));
            ObjectInputStream ois = new ObjectInputStream(bais);
            result = (UserDateInfo) ois.readObject();

            ois.close();
            bais.close();
        } catch (Exception ignored) {}

        return result;
    }

}
