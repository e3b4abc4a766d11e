package descriptors;

/**
 * A visibility.
 */
public interface u_2 {
}
