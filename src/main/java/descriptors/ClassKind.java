package descriptors;

/**
 * A class's kind.
 */
public interface ClassKind {
}
