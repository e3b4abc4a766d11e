package descriptors;

/**
 * The file a source element comes from.
 */
public interface b1_2 {

    /** The file of SourceElement.NO_SOURCE: no file at all. */
    b1_2 a = new b1_2() {
    };
}
