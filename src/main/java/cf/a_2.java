package cf;

/**
 * A marker supertype of ReceiverParameterDescriptor.
 */
public interface a_2 {
}
