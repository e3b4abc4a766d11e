/*
 * Checks that stored data days start at 3, keep a set value such as 7, and go back to 3 when set
 * to 0.
 */
package health.data;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class FunctionListTest {

    @Test
    public void storedDaysAreNeverZero() {
        FunctionList list = new FunctionList();
        assertEquals(3, list.getStoredDataDays());
        list.setStoredDataDays(7);
        assertEquals(7, list.getStoredDataDays());
        list.setStoredDataDays(0);
        assertEquals(3, list.getStoredDataDays());
    }
}
