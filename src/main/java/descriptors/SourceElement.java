/*
 * Source element that reports its containing SourceFile. NO_SOURCE is a shared instance whose
 * getContainingFile returns SourceFile.NO_SOURCE_FILE, or throws IllegalStateException when that
 * is null, and whose toString gives a fixed label.
 */
package descriptors;

public interface SourceElement {
    public static final SourceElement NO_SOURCE = new SourceElement() {
        // Always throws an IllegalStateException; the message names getContainingFile, and the
        // index argument does not change it.
        private static void throwNotNull(int index) {
            String message = String.format("@NotNull method %s.%s must not return null",
                    "kotlin/reflect/jvm/internal/impl/descriptors/SourceElement$1", "getContainingFile");
            throw new IllegalStateException(message);
        }

        @Override
        public SourceFile getContainingFile() {
            SourceFile sourceFile = SourceFile.NO_SOURCE_FILE;
            // SourceFile.NO_SOURCE_FILE can be null; then an IllegalStateException is raised instead of
            // returning null.
            if (sourceFile != null) {
                return sourceFile;
            }
            throwNotNull(0);
            // Unreachable because throwNotNull always throws; the statement lets the method end in
            // a throw as Java requires.
            throw null;
        }

        @Override
        public String toString() {
            return "NO_SOURCE";
        }
    };

    SourceFile getContainingFile();
}
