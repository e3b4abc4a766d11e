package descriptors;

import descriptors.e1_2;
import descriptors.h0_2;
import descriptors.j1_2;
import descriptors.l0_2;
import descriptors.q0_2;
import descriptors.u0_2;
import descriptors.v0_2;
import descriptors.w0_2;
import descriptors.x0_2;
import descriptors.y_2;

/**
 * R is what a visit returns; D is an extra argument supplied by the caller.
 */
public interface DescriptorVisitor<R, D> {
    R visitPackageFragmentDescriptor(v0_2 descriptor, D data);
    /**
     * Parameter types do not follow the method names, e.g. visitReceiverDescriptor takes a
     * ClassDescriptor.
     */
    R visitModuleDescriptor(SubstitutedDescriptor descriptor, D data);
    R visitClassDescriptor(e1_2 descriptor, D data);
    R visitTypeAliasDescriptor(y_2 descriptor, D data);
    R visitTypeParameterDescriptor(x0_2 descriptor, D data);
    R visitConstructorDescriptor(h0_2 descriptor, D data);
    R visitPropertyGetterDescriptor(TypeParameterDescriptor descriptor, D data);
    R visitPropertySetterDescriptor(j1_2 descriptor, D data);
    R visitScriptDescriptor(q0_2 descriptor, D data);
    R visitPropertyDescriptor(w0_2 descriptor, D data);
    R visitReceiverDescriptor(ClassDescriptor descriptor, D data);

    R visitPropertyReference(l0_2 descriptor, D data);

    R visitPackageDescriptor(u0_2 descriptor, D data);
}
