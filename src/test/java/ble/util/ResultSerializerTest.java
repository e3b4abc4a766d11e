/*
 * Checks how ResultSerializer hands a server reply to the listener of DeviceInfoReporter: any 200
 * reply is stored, then refused unless it parses with basicType "1", and a non-200 status calls
 * nothing.
 */
package ble.util;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import callback.ResponseListener;
import health.data.PwdData;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class ResultSerializerTest {

    @Test
    public void aReplyWithoutBasicTypeRefusesAsARefusalDoes() {
        List<String> got = new ArrayList<>();
        DeviceInfoReporter reporter = new DeviceInfoReporter(new PwdData(), "mac", new HashMap<>(), "", new ResponseListener() {
            public void onInfoSerialized(String value) { got.add("stored"); }
            public void onBufferContent(String value) { got.add("sent"); }
            public void onBasicTypeDisabled() { got.add("refused"); }
        });
        // The four replies cover basicType 0, an object without the field, plain text and cut-off
        // JSON; none may throw, and each stores and then refuses.
        for (String reply : new String[]{"{\"basicType\":\"0\"}", "{}", "refused", "{"}) {
            got.clear();
            new ResultSerializer(reporter).onResponse(200, reply);
            assertEquals(reply, Arrays.asList("stored", "refused"), got);
        }
        got.clear();
        new ResultSerializer(reporter).onResponse(200, "{\"basicType\":\"1\"}");
        assertEquals(Arrays.asList("stored"), got);
        got.clear();
        // Status 500 neither stores nor refuses, even with a body that refuses at 200.
        new ResultSerializer(reporter).onResponse(500, "{}");
        assertEquals(0, got.size());
    }
}
