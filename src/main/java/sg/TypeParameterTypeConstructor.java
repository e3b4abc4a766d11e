package sg;

/**
 * A type parameter's type constructor.
 */
public interface TypeParameterTypeConstructor {
}
