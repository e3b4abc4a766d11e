/*
 * Describes a type parameter: its upper bounds, variance, reified flag,
 * TypeParameterTypeConstructor, whether it is captured from an outer declaration, and its position
 * index.
 */
package descriptors;

import java.util.List;

import rg.Variance;
import sg.ContainingDeclaration;
import sg.KotlinType;
import sg.TypeParameterTypeConstructor;
import wg.TypeParameterMarker;

public interface TypeParameterDescriptor extends DeclarationDescriptorWithSource, TypeParameterMarker {

    List<KotlinType> getUpperBounds();

    @Override
    ContainingDeclaration getContainingDeclaration();

    Variance getVariance();

    boolean isReified();

    TypeParameterTypeConstructor getTypeConstructor();

    boolean isCapturedFromOuterDeclaration();

    /**
     * Position of this parameter among the declaration's type parameters, as an int.
     */
    int getIndex();

    @Override
    TypeParameterDescriptor getOriginal();
}
