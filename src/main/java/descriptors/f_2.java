package descriptors;

/**
 * A class's kind.
 */
public interface f_2 {
}
