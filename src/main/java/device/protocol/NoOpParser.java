/*
 * An operation subclass that adds no fields and overrides no behavior.
 */
package device.protocol;

import ble.base.BaseOperation;

public final class NoOpParser extends BaseOperation {

}
