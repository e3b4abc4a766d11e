/*
 * Holds one block's fields as package-private arrays that code in device.protocol sets directly.
 */
package device.protocol;

/**
 * The tagged fields of one data file block, by tag 0xB1 to 0xBD; a tag that did not come stays null.
 */
final class TlvFields {

    byte[] dateBytes;
    byte[] basicBytes;
    byte[] sectionC;
    byte[] sectionD;
    byte[] sectionE;
    byte[] sectionF;
    byte[] bloodSection;
    byte[] sectionH;
    byte[] ecgSection;
    byte[] sectionJ;
    byte[] sectionK;
    byte[] sectionL;
    byte[] sectionM;
}
