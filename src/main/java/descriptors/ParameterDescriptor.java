package descriptors;

import descriptors.u0_2;
import descriptors.y_2;

public interface ParameterDescriptor extends y_2 {

    /**
     * Same signature as CallableDescriptor.declaresDefaultValue, so one method satisfies both.
     */
    boolean declaresDefaultValue();

    u0_2 getCorrespondingProperty();
}
