package rg;

/**
 * A type parameter's variance.
 */
public interface Variance {
}
