/*
 * Declaration descriptor exposing its original, its ContainingDeclaration and its Name;
 * subinterfaces such as TypeParameterDescriptor narrow getOriginal.
 */
package descriptors;

import sg.ContainingDeclaration;
import sg.Name;

public interface DeclarationDescriptorWithSource extends DeclarationDescriptor {

    DeclarationDescriptorWithSource getOriginal();

    ContainingDeclaration getContainingDeclaration();

    Name getName();
}
