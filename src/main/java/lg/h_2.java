package lg;

/**
 * A member scope.
 */
public interface h_2 {
}
