/*
 * Decodes 20-byte responses about display resources and forwards them as typed objects.
 * handleResponse stores the callback as a UiDataListener and/or UiAckListener, then branches on
 * byte 1 (type), byte 2 (resource kind) and byte 3. Type 2 with byte 3 equal to 1 yields server
 * info, custom style, file info or image info, depending on the kind. Type 3 yields a custom style
 * for kind 2, and type 1 yields an acknowledgement. Multi-byte fields are little-endian, and short
 * or unmatched packets produce nothing.
 */
package device.protocol;

import ble.base.BaseOperation;
import base.Callback;
import ble.command.UiAckListener;
import ble.command.UiDataListener;
import ble.util.HexUtil;
import app.device.DisplayInfoType;
import app.device.ResourceKind;
import app.device.ScreenType;
import app.device.TextAlignment;
import health.data.UiDataAck;
import health.data.UiDataCustomFileInfo;
import health.data.UiDataCustomStyle;
import health.data.UiDataG15Image;
import health.data.UiDataServerInfo;

public final class PacketDispatcher extends BaseOperation {
  byte typeCode = 0x02;
  byte subCode = 0x01;
  byte ackCode = 0x03;
  UiDataListener uiDataListener;
  UiAckListener uiAckListener;

  /**
   * Unpacks a custom-style record: address in bytes 4-7, length in bytes 8-10, screen type in byte
   * 11, text style in 12, display items in 13, colour in 14-16, checksum in 17-18 and package
   * number in 19.
   */
  private static UiDataCustomStyle parseCustomRecord(int[] values) {
    int packageNumber;
    int address;
    int fileLength;
    int crc;
    int screenTypeByte;
    int textStyle;
    int itemList;
    int topLeft;
    int topRight;
    int bottomLeft;
    int bottomRight;
    int color;
    int colorTuple;

    packageNumber = values[19];
    // Each byte is masked to 8 bits and shifted into place, least significant first; bytes 01 02
    // 00 00 give 0x0201 = 513.
    address = (int) ((values[4] & 0x000000FF) | ((values[5] << 8) & 0x0000FF00)
        | ((values[6] << 16) & 0x00FF0000) | ((values[7] << 24) & 0xFF000000));
    fileLength = (int) ((values[8] & 0x000000FF) | ((values[9] << 8) & 0x0000FF00)
        | ((values[10] << 16) & 0x00FF0000));
    screenTypeByte = values[11];
    textStyle = values[12];
    itemList = values[13];
    // The high nibble is the top-left item and the low nibble the top-right; 0x23 gives 2 and 3.
    topLeft = (itemList >> 4) & 0x0F;
    topRight = itemList & 0x0F;
    bottomLeft = values[14];
    bottomRight = values[15];
    // bottomLeft and bottomRight supply the colour's low and middle bytes, and byte 16 supplies
    // its high byte.
    color = bottomLeft & 0x000000FF;
    colorTuple = bottomRight & 0x000000FF;
    color = color | ((colorTuple << 8) & 0x0000FF00);
    color = color | ((values[16] << 16) & 0x00FF0000);
    int d0 = values[17];
    int d1 = values[18];
    d0 = d0 & 0x000000FF;
    d1 = d1 & 0x000000FF;
    crc = d0 | ((d1 << 8) & 0x0000FF00);
    ScreenType screenType = ScreenType.fromValue(screenTypeByte);
    // The top three bits of the style byte set the flag only when they equal 1; the low five bits
    // select the alignment.
    int v = (textStyle >> 5) & 0x07;
    boolean flag = v == 1;
    TextAlignment textAlignment = TextAlignment.fromValue(textStyle & 0x1F);
    DisplayInfoType t1 = DisplayInfoType.fromValue(topLeft);
    DisplayInfoType t2 = DisplayInfoType.fromValue(topRight);
    UiDataCustomStyle uiDataCustomStyle = new UiDataCustomStyle(address, fileLength,
        screenType, flag, textAlignment, t1, t2, color, crc, 0, packageNumber);
    return uiDataCustomStyle;
  }

  @Override
  public final void handleResponse(byte[] data, Callback callback) {
    super.handleResponse(data, callback);
    // Listeners persist across calls, so a later callback of the other kind does not clear one set
    // earlier.
    if (callback != null && callback instanceof UiDataListener) {
      uiDataListener = (UiDataListener) callback;
    }
    if (callback != null && callback instanceof UiAckListener) {
      uiAckListener = (UiAckListener) callback;
    }
    // Packets shorter than 20 bytes are dropped, but only after the listeners are stored.
    if (data == null || data.length < 20) {
      return;
    }
    int[] arr = HexUtil.bytesToIntArray(data);
    int dataKind = arr[2];
    int dataType = data[1];
    if (dataType == 2 && data[3] == 1) {
      if (dataKind == ResourceKind.SERVER.value) {
        int dataIndex = arr[1];
        int pageSize = arr[3];
        int packgeNumber = arr[19];
        int addr = (int) ((arr[4] & 0x000000FF) | ((arr[5] << 8) & 0x0000FF00)
            | ((arr[6] << 16) & 0x00FF0000) | ((arr[7] << 24) & 0xFF000000));
        int size = (int) ((arr[8] & 0x000000FF) | ((arr[9] << 8) & 0x0000FF00)
            | ((arr[10] << 16) & 0x00FF0000) | ((arr[11] << 24) & 0xFF000000));
        // Packet count (bytes 12-13), aging (14-15) and checksum (16-17) are two-byte
        // little-endian fields, while address and size take four bytes each.
        int pkgs = (int) ((arr[12] & 0x000000FF) | ((arr[13] << 8) & 0x0000FF00));
        int aging = (int) ((arr[14] & 0x000000FF) | ((arr[15] << 8) & 0x0000FF00));
        int d16 = arr[16];
        int d17 = arr[17];
        d16 = d16 & 0x000000FF;
        d17 = d17 & 0x000000FF;
        int crc = d16 | ((d17 << 8) & 0x0000FF00);
        UiDataServerInfo uiDataServerInfo = new UiDataServerInfo(dataKind, dataIndex, pageSize, addr,
            size, pkgs, aging, crc, packgeNumber);
        if (uiDataListener != null) {
          uiDataListener.onUiData(uiDataServerInfo);
        }
      } else if (dataKind == ResourceKind.CUSTOM.value) {
        UiDataCustomStyle uiDataCustomStyle = parseCustomRecord(arr);
        if (uiDataListener != null) {
          uiDataListener.onUiData(uiDataCustomStyle);
        }
      } else if (data[2] == ResourceKind.A_GPS.value) {
        // A-GPS and image records share one layout: address, size, a checksum in bytes 12-13 and
        // the package number, with zero in the unused fields.
        int packgeNumber = arr[19];
        int addr = (int) ((arr[4] & 0x000000FF) | ((arr[5] << 8) & 0x0000FF00)
            | ((arr[6] << 16) & 0x00FF0000) | ((arr[7] << 24) & 0xFF000000));
        int size = (int) ((arr[8] & 0x000000FF) | ((arr[9] << 8) & 0x0000FF00)
            | ((arr[10] << 16) & 0x00FF0000) | ((arr[11] << 24) & 0xFF000000));
        int d12 = arr[12];
        int d13 = arr[13];
        d12 = d12 & 0x000000FF;
        d13 = d13 & 0x000000FF;
        int crc = d12 | ((d13 << 8) & 0x0000FF00);
        UiDataCustomFileInfo uiDataCustomFileInfo = new UiDataCustomFileInfo(addr, size, 0, crc,
            packgeNumber, 0L);
        if (uiDataListener != null) {
          uiDataListener.onUiData(uiDataCustomFileInfo);
        }
      } else if (data[2] == ResourceKind.G15_IMG_QR_CODE_APP_DOWNLOAD.value
          || data[2] == ResourceKind.G15_IMG_PROFILE.value
          || data[2] == ResourceKind.G15_IMG_THEME_1.value
          || data[2] == ResourceKind.G15_IMG_THEME_2.value) {
        int packgeNumber = arr[19];
        int addr = (int) ((arr[4] & 0x000000FF) | ((arr[5] << 8) & 0x0000FF00)
            | ((arr[6] << 16) & 0x00FF0000) | ((arr[7] << 24) & 0xFF000000));
        int size = (int) ((arr[8] & 0x000000FF) | ((arr[9] << 8) & 0x0000FF00)
            | ((arr[10] << 16) & 0x00FF0000) | ((arr[11] << 24) & 0xFF000000));
        int d12 = arr[12];
        int d13 = arr[13];
        d12 = d12 & 0x000000FF;
        d13 = d13 & 0x000000FF;
        int crc = d12 | ((d13 << 8) & 0x0000FF00);
        UiDataG15Image uiDataG15Image = new UiDataG15Image(addr, size, 0, crc,
            packgeNumber, 0L);
        if (uiDataListener != null) {
          uiDataListener.onUiData(uiDataG15Image);
        }
      }
    } else if (dataType == 3 && data[3] == 1) {
      // Type 3 reports only kind 2, decoded with the same custom-style layout.
      if (dataKind == 2) {
        UiDataCustomStyle uiDataCustomStyle = parseCustomRecord(arr);
        if (uiDataListener != null) {
          uiDataListener.onUiData(uiDataCustomStyle);
        }
      }
    } else if (dataType == 1) {
      // Acknowledgements go out only for the server, custom and image kinds; any other kind
      // returns without a callback.
      if (dataKind != ResourceKind.SERVER.value && dataKind != ResourceKind.CUSTOM.value) {
        if (data[2] != ResourceKind.G15_IMG_QR_CODE_APP_DOWNLOAD.value
            && data[2] != ResourceKind.G15_IMG_PROFILE.value
            && data[2] != ResourceKind.G15_IMG_THEME_1.value
            && data[2] != ResourceKind.G15_IMG_THEME_2.value) {
          return;
        }
      }
      // The ack carries the fixed value 1, the kind, and byte 3.
      UiDataAck uiDataAck = new UiDataAck(1, dataKind, arr[3]);
      if (uiAckListener != null) {
        uiAckListener.onUiAck(uiDataAck);
      }
    }
  }
}
