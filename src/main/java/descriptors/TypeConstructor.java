package descriptors;

/**
 * A type constructor; T is the type of its name.
 */
public interface TypeConstructor<T> {
}
