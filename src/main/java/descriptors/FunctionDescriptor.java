/*
 * Callable member for a function, with a Kind, replaceable overridden functions, a link to its
 * original function, and a copy operation that takes a new owner and flags.
 */
package descriptors;

import java.util.Collection;

public interface FunctionDescriptor extends CallableDescriptor, MemberDescriptor {

    public static enum Kind {
        DECLARATION,

        FAKE_OVERRIDE,

        DELEGATION,

        SYNTHESIZED;

        /**
         * True for every kind except FAKE_OVERRIDE, so DECLARATION, DELEGATION and SYNTHESIZED all
         * return true.
         */
        public boolean isReal() {
            return this != FAKE_OVERRIDE;
        }
    }

    @Override
    Collection<? extends FunctionDescriptor> getOverriddenDescriptors();

    void setOverriddenDescriptors(Collection<? extends FunctionDescriptor> overriddenDescriptors);

    Kind getKind();

    /**
     * Takes the new owner, modality, visibility and kind, plus a flag for whether overrides are
     * copied too.
     */
    FunctionDescriptor copy(
            ReceiverParameterDescriptor newOwner, Modality modality,
            DescriptorVisibility visibility,
            Kind kind,
            boolean copyOverrides
    );

    FunctionDescriptor getOriginalFunction();
}
