/*
 * Tags each resource kind with a byte code, and values above 0x7F, such as 0xA1, are stored as
 * negative bytes after the cast, so 0xA1 holds -95.
 */
package app.device;

public enum ResourceKind {

    DEFAULT((byte) 0),
    CUSTOM((byte)2),

    SERVER((byte)1),

    A_GPS((byte)0xA1),


    G15_IMG_QR_CODE_APP_DOWNLOAD((byte)0xA2),   //APP 下载二维码
    G15_IMG_PROFILE((byte)0xA3),                // 头像
    G15_IMG_THEME_1((byte)0xA4),                // 专用主题1
    G15_IMG_THEME_2((byte)0xA5),                // 专用主题2
    ;
    public byte value;

    ResourceKind(byte value) {
        this.value = value;
    }
}
