/*
 * Checks that ChildIterableProvider gives the descriptors a node overrides as that node's
 * children.
 */
package traversal;

import static org.junit.Assert.assertSame;

import descriptors.CallableDescriptor;

import java.lang.reflect.Proxy;
import java.util.Collections;
import java.util.List;

import org.junit.Test;

public class ChildIterableProviderTest {

    /** A descriptor that overrides the given ones and answers nothing else. */
    private static CallableDescriptor overriding(List<CallableDescriptor> overridden) {
        // A dynamic proxy implements CallableDescriptor: getOverriddenDescriptors returns the
        // given list, and every other method returns null.
        return (CallableDescriptor) Proxy.newProxyInstance(CallableDescriptor.class.getClassLoader(),
                new Class<?>[] {CallableDescriptor.class},
                (proxy, method, args) -> method.getName().equals("getOverriddenDescriptors") ? overridden : null);
    }

    @Test
    public void childrenOfANodeAreTheDescriptorsItOverrides() {
        List<CallableDescriptor> children = Collections.singletonList(overriding(Collections.emptyList()));
        // assertSame shows the provider returns the node's own list, not a copy.
        assertSame(children, ChildIterableProvider.INSTANCE.getChildren(overriding(children)));
    }
}
