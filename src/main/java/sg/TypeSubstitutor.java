package sg;

/**
 * A type substitutor.
 */
public interface TypeSubstitutor {
}
