/*
 * Pairs one packet header with its payload bytes for a FrameCodec owner.
 */
package device.protocol;

final class FrameBuffer {

    final FrameCodec owner;

    DataFileHead frameHead;
    byte[] payload;


    FrameBuffer(FrameCodec owner) {
        this.owner = owner;
    }
}
