package device.protocol;

import ble.base.BaseOperation;

/**
 * Built for find_phone_by_watch_operate. CommandRouter calls the find-phone sink itself, so this
 * adds nothing to BaseOperation.
 */
public final class FindPhoneHandler extends BaseOperation {

}
