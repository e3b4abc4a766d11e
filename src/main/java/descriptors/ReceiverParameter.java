package descriptors;

/**
 * A receiver parameter.
 */
public interface ReceiverParameter {
}
