package device.protocol;

import ble.base.BaseOperation;
import ble.util.HexUtil;
import ble.util.PacketParser;
import java.util.ArrayList;
import java.util.List;

/**
 * Collects multi-packet sessions and routes page data to the sleep and heart readers.
 */
public final class SessionHandler extends BaseOperation {
    PacketParser session;
    PageStreamReader sleepParser = new PageStreamReader();
    ChunkedPageReader heartParser = new ChunkedPageReader();
    List<byte[]> packets = new ArrayList<>();

    @Override
    public final void handleRawData(byte[] value) {
        super.handleRawData(value);

        byte header = value[0];
        byte subType;
        // Header -106 frames carry the frame type at byte 1 and the sub-type at byte 2.
        if (header == -106) {
            byte frameType = value[1];
            subType = value[2];
            HexUtil.bytesToHexList(value);
            // Sub-type 1 starts a new batch and drops earlier packets. Sub-type 2 appends.
            // Sub-type 3 parses everything collected so far.
            if (subType == 1) {
                this.packets.clear();
                this.packets.add(value);
            } else if (subType == 2) {
                this.packets.add(value);
            } else if (subType == 3) {
                this.session = new PacketParser(this.packets);
                this.session.getFirstIds();
                this.session.getSecondIds();
                if (frameType == 2) {
                    throw null;
                }

                if (frameType == 3) {
                    throw null;
                }
            } else if (subType == 4) {
                throw null;
            }
        } else if (header == -105) {
            subType = value[1];
            if (subType == 2) {
                this.sleepParser.handleRawData(value);
            } else if (subType == 3) {
                this.heartParser.handleRawData(value);
            }
        }

    }
}
