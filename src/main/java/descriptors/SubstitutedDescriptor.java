/*
 * Derived callable descriptor that links to a TypeAliasDescriptor and the constructed
 * ClassDescriptor. It reports whether it is substituted and yields a new SubstitutedDescriptor
 * from a TypeSubstitutor.
 */
package descriptors;

import java.util.List;

import sg.KotlinType;
import sg.TypeSubstitutor;

public interface SubstitutedDescriptor extends DerivedCallableDescriptor {

    TypeAliasDescriptor getTypeAliasDescriptor();

    ClassDescriptor getConstructedClass();

    boolean isSubstituted();

    /**
     * Returns a SubstitutedDescriptor, so results can be substituted again.
     */
    SubstitutedDescriptor substitute(TypeSubstitutor typeSubstitutor);

    @Override
    KotlinType getReturnType();

    @Override
    List<TypeParameterDescriptor> getTypeParameters();
}
