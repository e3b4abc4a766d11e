package descriptors;

/**
 * A declaration with a visibility.
 */
public interface q_2 {

    u_2 getVisibility();
}
