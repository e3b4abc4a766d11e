/*
 * Decodes a weather-setting response into a WeatherStatusData and always reports it to the
 * callback passed with the response, or reports null if the packet is under 20 bytes. Byte 1
 * selects the operation kind and byte 2 its success. Bytes 3-4 hold a little-endian checksum, byte
 * 5 the on/off flag and byte 6 the temperature scale.
 */
package device.protocol;

import ble.base.BaseOperation;
import ble.buffer.PacketBuffer;
import base.Callback;
import ble.command.WeatherCallback;
import ble.util.HexUtil;
import app.device.SettingContentStatus;
import app.device.TemperatureScale;
import health.data.WeatherStatusData;

public class ResultParser extends BaseOperation {
  byte typeRead = 0x01;
  byte typeSetContent = 0x04;
  byte typeSetStatus = 0x02;
  byte typeAck = 0x03;
  WeatherCallback listener;
  private PacketBuffer buffer = new PacketBuffer();

  @Override
  public final void handleResponse(byte[] data, Callback callback) {
    super.handleResponse(data, callback);
    // The callback must be a WeatherCallback, and it is cast before the length check, so even
    // short packets are reported.
    listener = (WeatherCallback) callback;
    if (data == null || data.length < 20) {
      listener.onWeatherStatus(null);
      return;
    }
    WeatherStatusData weatherStatusData = new WeatherStatusData();
    int statusType = data[1];
    int contentStatus = data[2];
    SettingContentStatus status = null;
    // For each known type, a byte 2 of 0 maps to a failure status and any other value to success;
    // unknown types give UNKONW.
    if (statusType == typeSetStatus) {
      if (contentStatus == 0) {
        status = SettingContentStatus.READ_FAIL;
      } else {
        status = SettingContentStatus.READ_SUCCESS;
      }
    } else if (statusType == typeAck) {
      if (contentStatus == 0) {
        status = SettingContentStatus.SETTING_STATUS_FAIL;
      } else {
        status = SettingContentStatus.SETTING_STATUS_SUCCESS;
      }
    } else if (statusType == typeRead || statusType == typeSetContent) {
      if (contentStatus == 0) {
        status = SettingContentStatus.SETTING_CONTENT_FAIL;
      } else {
        status = SettingContentStatus.SETTING_CONTENT_SUCCESS;
      }
    } else {
      status = SettingContentStatus.UNKONW;
    }
    String[] arr = HexUtil.bytesToHexArray(data);
    int crc = Integer.valueOf(arr[4] + arr[3], 16);
    boolean open = false;
    if (data[5] == 0) {
      open = false;
    } else {
      open = true;
    }
    int temperatureScaleInt = data[6];
    TemperatureScale temperatureScale = null;
    // Any non-zero scale byte is treated as scale 1.
    if (temperatureScaleInt == 0) {
      temperatureScale = TemperatureScale.fromValue(0);
    } else {
      temperatureScale = TemperatureScale.fromValue(1);
    }
    weatherStatusData.setOprate(status);
    weatherStatusData.setCrc(crc);
    weatherStatusData.setOpen(open);
    weatherStatusData.setWeatherType(temperatureScale);
    listener.onWeatherStatus(weatherStatusData);
  }
}
