package uk.co.eldavan.base.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.Test;

public class RPUtilsTest {

    private static final List<String> ALPHABET = Arrays.asList("#ABCDEFGHIJKLMNOPQRSTUVWXYZ".split(""));

    @Test
    public void aLetterWithoutItemsJumpsToTheNearestLetterWithItems() {
        List<String> existing = Arrays.asList("A", "C", "F", "X");
        assertEquals("C", RPUtils.findClosestLetterTo("D", existing, ALPHABET, null, null));
        assertEquals("F", RPUtils.findClosestLetterTo("E", existing, ALPHABET, null, null));
        // As near before as after: the later letter.
        assertEquals("C", RPUtils.findClosestLetterTo("B", existing, ALPHABET, null, null));
        assertEquals("X", RPUtils.findClosestLetterTo("Z", existing, ALPHABET, null, null));
        assertEquals("A", RPUtils.findClosestLetterTo("#", existing, ALPHABET, null, null));
        assertNull(RPUtils.findClosestLetterTo("é", existing, ALPHABET, null, null));
        assertNull(RPUtils.findClosestLetterTo("D", Collections.emptyList(), ALPHABET, null, null));
    }

    @Test
    public void theDifferenceCountsWholeUnitsOnly() {
        Date from = new Date(1_600_000_000_000L);
        Date almostSevenDays = new Date(from.getTime() + TimeUnit.DAYS.toMillis(7) - 1);
        assertEquals(6, RPUtils.getDifference(from, almostSevenDays, TimeUnit.DAYS));
        assertEquals(7, RPUtils.getDifference(from, new Date(from.getTime() + TimeUnit.DAYS.toMillis(7)), TimeUnit.DAYS));
        assertEquals(167, RPUtils.getDifference(from, almostSevenDays, TimeUnit.HOURS));
    }
}
