/*
 * Value descriptor adding var, const and lateinit flags plus an optional compile-time
 * ConstantValue.
 */
package descriptors;

import gg.ConstantValue;

public interface VariableDescriptor extends ValueDescriptor {

    boolean isVar();

    ConstantValue<?> getCompileTimeInitializer();

    boolean isConst();

    boolean isLateInit();
}
