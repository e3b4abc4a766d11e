/*
 * Checks that FAKE_OVERRIDE is the kind that is not real while DECLARATION is, and that NO_SOURCE
 * has a containing file and prints as NO_SOURCE.
 */
package descriptors;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class DescriptorsTest {

    @Test
    public void onlyAFakeOverrideIsNotReal() {
        assertFalse(FunctionDescriptor.Kind.FAKE_OVERRIDE.isReal());
        assertTrue(FunctionDescriptor.Kind.DECLARATION.isReal());
    }

    @Test
    public void noSourceHasAContainingFileAndPrintsItsName() {
        assertNotNull(SourceElement.NO_SOURCE.getContainingFile());
        assertEquals("NO_SOURCE", SourceElement.NO_SOURCE.toString());
    }
}
