/*
 * Describes a class: its member, static and inner-class scopes, constructors, this and context
 * receivers, kind, modifier flags, sealed subclasses and companion. Because it also extends
 * TypeAliasDescriptor, the same object answers alias-style queries such as declared type
 * parameters, and several inherited accessors are narrowed here.
 */
package descriptors;

import java.util.Collection;
import java.util.List;
import lg.MemberScope;
import sg.Name;
import sg.TypeSubstitution;

public interface ClassDescriptor extends ClassifierDescriptor, TypeAliasDescriptor {

    MemberScope getUnsubstitutedMemberScope();

    /**
     * Takes a TypeSubstitution argument, whereas getUnsubstitutedMemberScope takes no argument.
     */
    MemberScope getMemberScope(TypeSubstitution typeSubstitution);

    MemberScope getStaticScope();

    MemberScope getUnsubstitutedInnerClassesScope();

    ReceiverParameter getThisAsReceiverParameter();

    List<ReceiverParameter> getContextReceivers();

    Collection<ClassConstructorDescriptor> getConstructors();

    TypeConstructor<Name> getTypeConstructor();

    ClassKind getKind();

    /**
     * Returns a ClassConstructorDescriptor, while getCompanionObject below returns a
     * ClassDescriptor.
     */
    ClassConstructorDescriptor getCompanionObjectDescriptor();

    boolean isCompanionObject();

    boolean isInline();

    boolean isData();

    boolean isFun();

    boolean isInner();

    Collection<ClassDescriptor> getSealedSubclasses();

    /**
     * Narrows the inherited getOriginal so callers get a ClassDescriptor without casting.
     */
    @Override
    ClassDescriptor getOriginal();

    @Override
    DescriptorVisibility getVisibility();

    ClassDescriptor getCompanionObject();

    @Override
    ReceiverParameterDescriptor getContainingDescriptor();

    @Override
    Name getName();

    @Override
    List<TypeParameterDescriptor> getDeclaredTypeParameters();

    @Override
    Modality getModality();
}
