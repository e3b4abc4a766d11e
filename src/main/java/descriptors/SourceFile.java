package descriptors;

/**
 * The file a source element comes from.
 */
public interface SourceFile {

    /** The file of SourceElement.NO_SOURCE: no file at all. */
    SourceFile NO_SOURCE_FILE = new SourceFile() {
    };
}
