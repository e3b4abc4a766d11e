package descriptors;

import gg.g_2;

public interface VariableDescriptor extends ValueDescriptor {

    boolean isVar();

    /**
     * Wildcard result, so callers cannot assume a particular constant type.
     */
    g_2<?> getCompileTimeInitializer();

    boolean isConst();

    boolean isLateInit();
}
