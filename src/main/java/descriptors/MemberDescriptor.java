package descriptors;

public interface MemberDescriptor extends DeclarationDescriptor, DeclarationDescriptorWithVisibility {

    Modality getModality();

    boolean isExpect();

    boolean isActual();

    boolean isExternal();

    /**
     * Overrides a visibility accessor inherited through DeclarationDescriptor or
     * DeclarationDescriptorWithVisibility.
     */
    @Override
    DescriptorVisibility getVisibility();
}
