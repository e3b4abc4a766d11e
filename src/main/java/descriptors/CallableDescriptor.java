package descriptors;

import descriptors.c1_2;
import descriptors.j1_2;
import descriptors.n_2;
import descriptors.q_2;
import descriptors.x0_2;
import java.util.Collection;
import java.util.List;
import sg.g0_2;

/**
 * Common view of a callable: its receivers, type and value parameters, return type and overridden
 * declarations.
 */
public interface CallableDescriptor extends n_2, q_2, c1_2<CallableDescriptor> {

    <V> V getUserData(Key<V> key);

    x0_2 getDispatchReceiverParameter();

    boolean declaresDefaultValue();

    x0_2 getExtensionReceiverParameter();

    List<x0_2> getContextReceiverParameters();

    List<TypeParameterDescriptor> getTypeParameters();

    g0_2 getReturnType();

    List<j1_2> getValueParameters();

    Collection<? extends CallableDescriptor> getOverriddenDescriptors();

    CallableDescriptor getOriginal();

    /**
     * Marker for user-data keys; V is the type getUserData returns for that key.
     */
    public interface Key<V> {
    }
}
