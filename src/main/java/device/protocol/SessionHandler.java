/*
 * Routes frames by header byte. Frames headed -106 build a batch of list packets. On the closing
 * frame PacketParser extracts two id lists, and frame type 2 or 3 hands the first or second list
 * to its page reader. The reader also gets the connection set by link and the listener. Frames
 * headed -105 are page replies, passed to the reader whose type matches byte 1.
 */
package device.protocol;

import app.ui.Connection;
import ble.base.BaseOperation;
import ble.command.GenericCallback;
import ble.util.HexUtil;
import ble.util.PacketParser;
import channel.Channel;
import health.data.EcgDetectResult;
import java.util.ArrayList;
import java.util.List;

public final class SessionHandler extends BaseOperation {
    PacketParser session;
    PageStreamReader sleepParser = new PageStreamReader();
    ChunkedPageReader heartParser = new ChunkedPageReader();
    List<byte[]> packets = new ArrayList<>();
    public GenericCallback<List<EcgDetectResult>> listener;
    Connection client;
    String address;
    Channel channel;

    /** The watch that the page requests of the next session end go to. */
    public final void link(Connection client, String address, Channel channel) {
        this.client = client;
        this.address = address;
        this.channel = channel;
    }

    @Override
    public final void handleRawData(byte[] value) {
        // The base handling runs on every frame before routing.
        super.handleRawData(value);

        byte header = value[0];
        byte subType;
        if (header == -106) {
            byte frameType = value[1];
            subType = value[2];
            HexUtil.bytesToHexList(value);
            // Sub-type 1 starts a new batch and drops earlier packets. Sub-type 2 appends.
            // Sub-type 3 parses everything collected so far and reads the records of its ids;
            // sub-type 4 reports that there are none.
            if (subType == 1) {
                this.packets.clear();
                this.packets.add(value);
            } else if (subType == 2) {
                this.packets.add(value);
            } else if (subType == 3) {
                // The batch is not cleared here; the next sub-type-1 frame does that.
                this.session = new PacketParser(this.packets);
                this.session.getFirstIds();
                this.session.getSecondIds();
                // Byte 1 picks which id list and reader serve this batch; any other type parses
                // ids but starts no reader.
                if (frameType == 2) {
                    sleepParser.start(session.getFirstIds(), client, address, channel, listener);
                }

                if (frameType == 3) {
                    heartParser.start(session.getSecondIds(), client, address, channel, listener);
                }
            } else if (subType == 4) {
                if (listener != null) listener.onValue(new ArrayList<EcgDetectResult>());
            }
        } else if (header == -105) {
            subType = value[1];
            if (subType == 2) {
                // Only types 2 and 3 are routed; any other page reply passes only through the base
                // handling.
                this.sleepParser.handleRawData(value);
            } else if (subType == 3) {
                this.heartParser.handleRawData(value);
            }
        }

    }
}
