package descriptors;

import descriptors.e0_2;
import descriptors.n_2;
import descriptors.q_2;
import descriptors.u_2;

public interface MemberDescriptor extends n_2, q_2 {

    e0_2 getModality();

    boolean isExpect();

    boolean isActual();

    boolean isExternal();

    /**
     * Overrides a visibility accessor inherited through n_2 or q_2.
     */
    @Override
    u_2 getVisibility();
}
