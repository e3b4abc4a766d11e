/*
 * Checks that SlotBuilder skips records with no time and builds nothing from an empty list.
 */
package ble.util;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.Collections;

import health.data.DateRecord;
import health.data.ExtendedOriginData;
import health.data.OriginData;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class SlotBuilderTest {

    @Test
    public void recordsWithoutATimeAreSkippedAndNoDayGivesNoSlots() {
        OriginData sample = new OriginData("2026-12-16", 1, 1, new DateRecord(2026, 12, 16, 8, 0), 70, 5, 100, 120, 80);
        // The blank record is skipped, so only the sample timed 08:00 yields a slot.
        assertEquals(1, SlotBuilder.sumSlots(Arrays.asList(new OriginData(), sample), 1).size());
        assertEquals(0, SlotBuilder.sumSlots(Collections.<OriginData>emptyList(), 1).size());
        assertEquals(0, SlotBuilder.averageSlots(Collections.<ExtendedOriginData>emptyList(), 1).size());
    }
}
