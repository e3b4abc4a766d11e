/*
 * Describes a callable declaration: dispatch, extension and context receivers, type and value
 * parameters, return type, overridden callables and its original. It is also Substitutable as a
 * CallableDescriptor and carries per-key user data.
 */
package descriptors;

import java.util.Collection;
import java.util.List;
import sg.KotlinType;

public interface CallableDescriptor extends DeclarationDescriptor, DeclarationDescriptorWithVisibility,
        Substitutable<CallableDescriptor> {

    <V> V getUserData(Key<V> key);

    ReceiverParameter getDispatchReceiverParameter();

    boolean declaresDefaultValue();

    ReceiverParameter getExtensionReceiverParameter();

    List<ReceiverParameter> getContextReceiverParameters();

    List<TypeParameterDescriptor> getTypeParameters();

    KotlinType getReturnType();

    List<ValueParameterDescriptor> getValueParameters();

    Collection<? extends CallableDescriptor> getOverriddenDescriptors();

    /**
     * Returns a CallableDescriptor; FunctionDescriptor adds getOriginalFunction rather than
     * narrowing this.
     */
    CallableDescriptor getOriginal();

    /**
     * Empty marker type whose V fixes the type that getUserData returns for that key.
     */
    public interface Key<V> {
    }
}
