/*
 * Derived callable descriptor that adds a default-value flag and a corresponding
 * PropertyDescriptor.
 */
package descriptors;

public interface ParameterDescriptor extends DerivedCallableDescriptor {

    boolean declaresDefaultValue();

    PropertyDescriptor getCorrespondingProperty();
}
