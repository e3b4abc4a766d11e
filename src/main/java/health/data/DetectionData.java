package health.data;

/**
 * Delivered through DetectionCallback; no reply in this library fills it yet, so it has no fields.
 */
public class DetectionData {
}
