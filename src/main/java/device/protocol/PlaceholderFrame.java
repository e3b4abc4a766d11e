/*
 * Subclass of BaseOperation that adds no fields or behaviour of its own.
 */
package device.protocol;

import ble.base.BaseOperation;

public class PlaceholderFrame extends BaseOperation {

}
