package health.data;

/**
 * Delivered through ReminderCallback; no reply in this library fills it yet, so it has no fields.
 */
public class ReminderData {
}
