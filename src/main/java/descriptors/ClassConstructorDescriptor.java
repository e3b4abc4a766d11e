package descriptors;

/**
 * A class's constructor.
 */
public interface ClassConstructorDescriptor {
}
