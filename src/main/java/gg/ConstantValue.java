package gg;

/**
 * A compile-time constant; T is the type of its value.
 */
public interface ConstantValue<T> {
}
