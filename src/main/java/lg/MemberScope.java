package lg;

/**
 * A member scope.
 */
public interface MemberScope {
}
