package sg;

/**
 * A type.
 */
public interface KotlinType {
}
