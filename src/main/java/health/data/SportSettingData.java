package health.data;

/**
 * Delivered through SportSettingCallback; no reply in this library fills it yet, so it has no fields.
 */
public class SportSettingData {
}
