/*
 * Base type for the per-operation device handlers that OperationFactory returns. Every hook except
 * sendDataWithResult and setContext has an empty body, so a handler acts only on the hooks its
 * subclass overrides, and calling any other hook does nothing. sendDataWithResult writes a command
 * to the shared service's write characteristic, and the factory calls setContext on each handler
 * before returning it.
 */
package ble.base;

import android.content.Context;

import app.device.DetectModel;
import app.ui.Connection;
import ble.util.HexUtil;
import base.Callback;
import config.BleUuidHelper;
import constants.BleUuids;
import channel.Channel;
import health.data.DateRecord;

public abstract class BaseOperation {

    /**
     * Set by the factory through setContext before the handler is returned; it is null when the
     * factory's own context was never set.
     */
    public Context context;

    /**
     * 发送原始数据，默认不处理
     *
     * @param client        通道管理者
     * @param address       连接地址
     * @param dataCallback  发送回调
     * @param data          发送数据
     */
    public void sendRawData(Connection client, String address, Channel dataCallback, byte[] data) {

    }

    /**
     * 发送数据，返回0
     *
     * @param command         发送内容
     * @param client         通道管理者
     * @param address        连接地址
     * @param callback       发送回调
     * @return
     */
    public int sendDataWithResult(byte[] command, Connection client, String address, Channel callback) {
        // The same command array goes through both helpers and is then written; neither helper's
        // return value is used.
        BleUuidHelper.process(BleUuids.NOTIFY_UUID, command);
        HexUtil.bytesToHexList(command);
        client.write(address, BleUuids.SERVICE_UUID, BleUuids.WRITE_UUID, command, callback);
        // Returns 0 whether or not the write succeeds; the method neither waits for the write nor
        // reflects its outcome.
        return 0;
    }

    /**
     * 解析结果
     * @param data
     * @param callback
     */
    public void handleResponse(byte[] data, Callback callback) {

    }

    /**
     * 原始数据
     *
     * @param message  返回内容
     */
    public void handleRawData(byte[] message) {

    }


    public void verifyPasswordOp(Connection client, String address, Channel callback, String password, boolean saveStatus, DateRecord calendarTime) {

    }

    public void readData(Connection client, String address, Channel callback) {

    }

    public void readSportModel(Connection client, String address, Channel callback) {

    }

    public void startOperation(Connection client, String address, Channel callback, DetectModel detectModel) {

    }

    public void startHeartRead(Connection client, String address, Channel callback) {

    }

    public void stopHeartRead(Connection client, String address, Channel callback) {

    }

    /**
     * Final so that subclasses cannot change how the factory attaches the context.
     */
    public final void setContext(Context context) {
        this.context = context;
    }

    public void cancelOperation(Connection client, String address, Channel callback){

    }

}
