package descriptors;

import descriptors.d_2;
import descriptors.e0_2;
import descriptors.f_2;
import descriptors.g_2;
import descriptors.h1_2;
import descriptors.u_2;
import descriptors.x0_2;
import java.util.Collection;
import java.util.List;
import sg.n1_2;
import sg.o0_2;

public interface ClassDescriptor extends g_2, TypeAliasDescriptor {

    lg.h_2 getUnsubstitutedMemberScope();

    /**
     * Scope after applying typeSubstitution; getUnsubstitutedMemberScope gives the scope with no
     * substitution.
     */
    lg.h_2 getMemberScope(n1_2 typeSubstitution);

    lg.h_2 getStaticScope();

    lg.h_2 getUnsubstitutedInnerClassesScope();

    x0_2 getThisAsReceiverParameter();

    List<x0_2> getContextReceivers();

    Collection<d_2> getConstructors();

    h1_2<o0_2> getTypeConstructor();

    f_2 getKind();

    d_2 getCompanionObjectDescriptor();

    boolean isCompanionObject();

    boolean isInline();

    boolean isData();

    boolean isFun();

    boolean isInner();

    Collection<ClassDescriptor> getSealedSubclasses();

    /**
     * Narrowed from the inherited DeclarationDescriptorWithSource return type, so callers need no
     * cast.
     */
    @Override
    ClassDescriptor getOriginal();

    @Override
    u_2 getVisibility();

    ClassDescriptor getCompanionObject();

    /**
     * Overrides the inherited accessor with a ReceiverParameterDescriptor result.
     */
    @Override
    ReceiverParameterDescriptor getContainingDescriptor();

    @Override
    o0_2 getName();

    @Override
    List<TypeParameterDescriptor> getDeclaredTypeParameters();

    @Override
    e0_2 getModality();
}
