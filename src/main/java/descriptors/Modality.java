package descriptors;

/**
 * A modality.
 */
public interface Modality {
}
