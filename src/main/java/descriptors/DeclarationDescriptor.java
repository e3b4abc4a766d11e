/*
 * Lets a declaration name the descriptor that contains it, so callers can walk outward.
 */
package descriptors;

/**
 * A declaration with a containing descriptor; ClassDescriptor, ValueDescriptor and
 * ReceiverParameterDescriptor narrow its type.
 */
public interface DeclarationDescriptor {

    DeclarationDescriptor getContainingDescriptor();
}
