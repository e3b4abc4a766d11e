package descriptors;

/**
 * A parameter declaration; ReceiverParameterDescriptor extends it.
 */
public interface j0_2 extends n_2 {
}
