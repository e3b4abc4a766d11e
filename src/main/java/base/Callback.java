package base;

/**
 * Marker type of every callback and sink handed to a handler; it declares no member.
 */
public interface Callback {
}
