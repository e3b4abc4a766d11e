package descriptors;

import descriptors.y_2;
import java.util.List;

import sg.g0_2;
import sg.p1_2;

public interface SubstitutedDescriptor extends y_2 {

    TypeAliasDescriptor getTypeAliasDescriptor();

    ClassDescriptor getConstructedClass();

    boolean isSubstituted();

    /**
     * Returns another SubstitutedDescriptor, so the result can be substituted again.
     */
    SubstitutedDescriptor substitute(p1_2 typeSubstitutor);

    @Override
    g0_2 getReturnType();

    @Override
    List<TypeParameterDescriptor> getTypeParameters();
}
