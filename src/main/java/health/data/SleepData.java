package health.data;

/**
 * Delivered through SleepCallback; no reply in this library fills it yet, so it has no fields.
 */
public class SleepData {
}
