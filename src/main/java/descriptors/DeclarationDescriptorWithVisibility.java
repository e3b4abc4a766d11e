/*
 * Exposes a declaration's visibility through the single getter getVisibility.
 */
package descriptors;

/**
 * A declaration with a visibility.
 */
public interface DeclarationDescriptorWithVisibility {

    DescriptorVisibility getVisibility();
}
