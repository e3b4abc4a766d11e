/*
 * Callback that receives a LanguageData value through its single onLanguageData method.
 */
package ble.command;

import base.Callback;
import health.data.LanguageData;

public interface LanguageSink extends Callback {
    void onLanguageData(LanguageData data);
}
