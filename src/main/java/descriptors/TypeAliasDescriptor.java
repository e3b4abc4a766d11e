package descriptors;

import descriptors.c1_2;
import descriptors.q_2;
import java.util.List;

/**
 * ClassDescriptor extends this, so every class descriptor must provide these members.
 */
public interface TypeAliasDescriptor extends DeclarationDescriptorWithSource, q_2, MemberDescriptor, c1_2<TypeAliasDescriptor> {

    List<TypeParameterDescriptor> getDeclaredTypeParameters();

    boolean isNestedClassifier();
}
