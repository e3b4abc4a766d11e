package sg;

/**
 * The declaration that contains another.
 */
public interface ContainingDeclaration {
}
