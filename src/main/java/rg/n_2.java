package rg;

/**
 * A type parameter's variance.
 */
public interface n_2 {
}
