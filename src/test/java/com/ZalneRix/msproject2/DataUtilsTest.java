/*
 * Robolectric tests of DataUtils as a typed store in the privacy_sp preferences file. Each type
 * round-trips, a missing key gives the default, remove, clear and contains act on that file, and
 * wrong types fail in the ways shown.
 */
package com.ZalneRix.msproject2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DataUtilsTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void eachTypeComesBackAsStoredInPrivacySp() {
        // Each row is a key, a value to store and a default of the same type, with one row for
        // each type that round-trips: boolean, float, int, long and String.
        Object[][] cases = {{"b", true, false}, {"f", 1.5f, 0f}, {"i", 7, 0}, {"l", 8L, 0L}, {"s", "x", ""}};
        for (Object[] c : cases) {
            DataUtils.put(context, (String) c[0], c[1]);
            assertEquals(c[1], DataUtils.get(context, (String) c[0], c[2]));
        }
        assertEquals(cases.length, context.getSharedPreferences("privacy_sp", Context.MODE_PRIVATE).getAll().size());
        assertEquals("d", DataUtils.get(context, "missing", "d"));
    }

    @Test
    public void removeClearAndContainsActOnTheFile() {
        DataUtils.put(context, "a", "1");
        DataUtils.put(context, "b", 2);
        assertTrue(DataUtils.contains(context, "a"));
        DataUtils.remove(context, "a");
        assertFalse(DataUtils.contains(context, "a"));
        assertTrue(DataUtils.contains(context, "b"));
        DataUtils.clear(context);
        assertTrue(DataUtils.getAll(context).isEmpty());
    }

    @Test
    public void wrongTypesFailAsDocumented() {
        // 1.5 is a double literal, not a float, so put throws, and the next assert checks that it
        // left no entry.
        assertThrows(ClassCastException.class, () -> DataUtils.put(context, "d", 1.5));
        assertFalse(DataUtils.contains(context, "d"));
        DataUtils.put(context, "i", 7);
        // With int 7 stored, the type of the default decides the read: a String default throws,
        // while a Double or null default yields null rather than 7.
        assertThrows(ClassCastException.class, () -> DataUtils.get(context, "i", "0"));
        assertNull(DataUtils.get(context, "i", 1.5));
        assertNull(DataUtils.get(context, "i", null));
    }
}
