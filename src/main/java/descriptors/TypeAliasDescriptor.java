/*
 * Type alias declaration with source, visibility and member traits, substitutable as its own type,
 * with declared type parameters and a nested-classifier flag.
 */
package descriptors;

import java.util.List;

public interface TypeAliasDescriptor extends DeclarationDescriptorWithSource, DeclarationDescriptorWithVisibility,
        MemberDescriptor, Substitutable<TypeAliasDescriptor> {

    List<TypeParameterDescriptor> getDeclaredTypeParameters();

    boolean isNestedClassifier();
}
