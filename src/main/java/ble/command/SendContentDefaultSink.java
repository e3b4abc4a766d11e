package ble.command;

import base.Callback;

/**
 * The sink CommandRouter hands with each send-content frame to that operation's handler, which
 * reads nothing from it.
 */
public interface SendContentDefaultSink extends Callback {
}
