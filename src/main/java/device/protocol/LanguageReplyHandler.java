/*
 * Decodes a language reply into LanguageData for the LanguageSink. Any reply of 3 or more bytes
 * supplies a legacy code in byte 2, and in a reply of exactly 20 bytes a non-zero byte 4 replaces
 * it using the extended table. cancelOperation follows the base cancel step with a
 * sendDataWithResult for BleUuids.LANGUAGE.
 */
package device.protocol;

import base.Callback;
import app.device.LanguageType;
import app.device.OperateResult;
import app.ui.Connection;
import ble.base.BaseOperation;
import ble.command.LanguageSink;
import channel.Channel;
import health.data.LanguageData;
import constants.BleUuids;

public final class LanguageReplyHandler extends BaseOperation {

    LanguageSink callback;
    
    @Override
    public final void handleResponse(byte[] data, Callback sink) {
        this.callback = (LanguageSink) sink;
        this.handleRawData(data);
    }
    
    @Override
    public final void handleRawData(byte[] data) {
        LanguageData languageRet = new LanguageData();
        // The reply is too short to hold status and language, so status is UNKNOW and no language
        // is set, but the sink is still called.
        if (data.length < 3) {
            languageRet.setStauts(OperateResult.UNKNOW);
        } else {
            int status = data[1];
            int lang = data[2];
            // Byte 1 means 0 fail, 1 success, else UNKNOW; byte 2 knows only 0 for Chinese and 1
            // for English.
            languageRet.setStauts(status == 0 ? OperateResult.OPRATE_FAIL : (status == 1 ? OperateResult.OPRATE_SUCCESS : OperateResult.UNKNOW));
            languageRet.setLanguage(lang == 0 ? LanguageType.CHINA : (lang == 1 ? LanguageType.ENGLISH : LanguageType.UNKONW));

            // 新的语言类型, 数据长度为20
            if (data.length == 20) {
                int newLang = data[4];
                // A byte 4 of 0 keeps the legacy language taken from byte 2.
                if (newLang != 0) {
                    // Codes not in the switch, 0x02 among them, resolve to ENGLISH. For example,
                    // 0x13 gives ENGLISH and 0x0c gives traditional Chinese.
                    LanguageType language = LanguageType.ENGLISH;
                    switch (newLang) {
                        case 0x01: language = LanguageType.CHINA; break;
                        case 0x03: language = LanguageType.JAPAN; break;
                        case 0x04: language = LanguageType.KOREA; break;
                        case 0x05: language = LanguageType.DEUTSCH; break;
                        case 0x06: language = LanguageType.RUSSIA; break;
                        case 0x07: language = LanguageType.SPANISH; break;
                        case 0x08: language = LanguageType.ITALIA; break;
                        case 0x09: language = LanguageType.FRENCH; break;
                        case 0x0a: language = LanguageType.VIETNAM; break;
                        case 0x0b: language = LanguageType.PORTUGUESA; break;
                        case 0x0c: language = LanguageType.CHINA_TRADITIONAL; break;
                        case 0x0d: language = LanguageType.THAI; break;
                        case 0x0e: language = LanguageType.POLISH; break;
                        case 0x0f: language = LanguageType.SWEDISH; break;
                        case 0x10: language = LanguageType.TURKISH; break;
                        case 0x11: language = LanguageType.DUTCH; break;
                        case 0x12: language = LanguageType.CZECH; break;
                    }
                    languageRet.setLanguage(language);
                }
            }
        }

        this.callback.onLanguageData(languageRet);
    }

    @Override
    public final void cancelOperation(Connection con, String reportAddr, Channel channel) {
        super.cancelOperation(con, reportAddr, channel);
        // The LANGUAGE send is issued after the base cancel step, not instead of it.
        super.sendDataWithResult(BleUuids.LANGUAGE, con, reportAddr, channel);
    }
    
}
