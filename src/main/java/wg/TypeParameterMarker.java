package wg;

/**
 * A marker supertype of TypeParameterDescriptor.
 */
public interface TypeParameterMarker {
}
