package sg;

/**
 * A type substitutor.
 */
public interface p1_2 {
}
