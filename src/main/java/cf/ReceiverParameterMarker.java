package cf;

/**
 * A marker supertype of ReceiverParameterDescriptor.
 */
public interface ReceiverParameterMarker {
}
