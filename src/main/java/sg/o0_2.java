package sg;

/**
 * A name.
 */
public interface o0_2 {
}
