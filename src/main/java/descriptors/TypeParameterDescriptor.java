package descriptors;

import java.util.List;

import sg.g0_2;
import sg.g1_2;
import sg.w1_2;

public interface TypeParameterDescriptor extends DeclarationDescriptorWithSource, wg.o_2 {

    List<g0_2> getUpperBounds();

    @Override
    g1_2 getContainingDeclaration();

    rg.n_2 getVariance();

    boolean isReified();

    w1_2 getTypeConstructor();

    boolean isCapturedFromOuterDeclaration();

    int getIndex();

    /**
     * Narrowed so the original of a type parameter is again a TypeParameterDescriptor.
     */
    @Override
    TypeParameterDescriptor getOriginal();
}
