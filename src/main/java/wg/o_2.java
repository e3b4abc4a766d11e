package wg;

/**
 * A marker supertype of TypeParameterDescriptor.
 */
public interface o_2 {
}
