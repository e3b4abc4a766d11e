package descriptors;

/**
 * A class's constructor.
 */
public interface d_2 {
}
