/*
 * Fixed ID tables filled once in the static initializer; FeatureChecker.checkFeature passes
 * EMPTY_IDS to its device-number match. PRIMARY_IDS and SECONDARY_IDS hold the same 33 values in
 * the same order, and SHORT_IDS holds a 12-value subset of them. EMPTY_IDS and NONE_IDS are both
 * zero-length.
 */
package ble.util;

public final class EcgConstants {
    public static final int[] EMPTY_IDS;
    public static final int[] PRIMARY_IDS;
    public static final int[] SECONDARY_IDS;
    public static final int[] SHORT_IDS;
    public static final int[] NONE_IDS;

    static {
        EMPTY_IDS = new int[0];
        PRIMARY_IDS = new int[]{
                301, 307, 309, 315, 327, 329, 335,
                312, 318, 321, 323, 324, 326, 328,
                332, 1011, 1022, 1029, 1039, 1057,
                1070, 1081, 1084, 1087, 1090, 1091,
                1099, 1107, 1119, 2041, 2063, 9004,
                9022};
        SECONDARY_IDS = new int[]{
                301, 307, 309, 315, 327, 329, 335,
                312, 318, 321, 323, 324, 326, 328,
                332, 1011, 1022, 1029, 1039, 1057,
                1070, 1081, 1084, 1087, 1090, 1091,
                1099, 1107, 1119, 2041, 2063, 9004,
                9022};
        SHORT_IDS = new int[]{
                307, 312, 321, 323, 324, 326, 328,
                1022, 1029, 1039, 1107, 9022};
        NONE_IDS = new int[0];
    }
}
