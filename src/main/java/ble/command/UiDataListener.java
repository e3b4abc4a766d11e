/*
 * Four overloads of onUiData, chosen at compile time by the parsed type, so a sender calls the one
 * for the kind it parsed and an implementer must handle all four.
 */
package ble.command;

import base.Callback;
import health.data.UiDataCustomFileInfo;
import health.data.UiDataCustomStyle;
import health.data.UiDataG15Image;
import health.data.UiDataServerInfo;

/**
 * Receives the watch's dial data descriptions, one overload per kind.
 */
public interface UiDataListener extends Callback {
    void onUiData(UiDataServerInfo info);
    void onUiData(UiDataCustomStyle style);
    void onUiData(UiDataCustomFileInfo fileInfo);
    void onUiData(UiDataG15Image image);
}
