package descriptors;

import descriptors.n_2;
import sg.g1_2;
import sg.o0_2;

public interface DeclarationDescriptorWithSource extends n_2 {

    /**
     * Subinterfaces narrow this return type, as TypeParameterDescriptor and ClassDescriptor do.
     */
    DeclarationDescriptorWithSource getOriginal();

    g1_2 getContainingDeclaration();

    o0_2 getName();
}
