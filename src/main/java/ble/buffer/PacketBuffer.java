package ble.buffer;

/**
 * The weather reply parser keeps one of these per instance; no member of it is called.
 */
public final class PacketBuffer {

}
