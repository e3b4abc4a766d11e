package descriptors;

/**
 * A modality.
 */
public interface e0_2 {
}
