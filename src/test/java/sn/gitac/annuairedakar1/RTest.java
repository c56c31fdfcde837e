/*
 * Checks by reflection that every static int id in each nested class of R has package byte 0x7f, a
 * type byte shared by that class alone, and a value no other field repeats.
 */
package sn.gitac.annuairedakar1;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import org.junit.Test;

public class RTest {

    /** Ids are 0xPPTTEEEE: package byte 0x7f, one type byte per nested class, unique entries. */
    @Test
    public void idsHaveAppPackageOneTypeByteEachAndNoRepeats() throws Exception {
        // Remembers which nested class first claimed each type byte, so a second class reusing it
        // fails.
        Map<Integer, String> typeOwner = new HashMap<Integer, String>();
        Set<Integer> seen = new HashSet<Integer>();
        for (Class<?> type : R.class.getDeclaredClasses()) {
            Integer typeByte = null;
            for (Field field : type.getDeclaredFields()) {
                String name = type.getSimpleName() + "." + field.getName();
                int id = field.getInt(null);
                assertEquals(name + " package byte", 0x7f, id >>> 24);
                // Bits 16 to 23 hold the type byte; for example 0x7f020001 yields 0x02.
                int b = (id >> 16) & 0xff;
                // The first field of a class fixes its type byte; its later fields must match it.
                if (typeByte == null) {
                    typeByte = b;
                    String other = typeOwner.put(b, type.getSimpleName());
                    assertTrue(name + " type byte also used by " + other, other == null);
                }
                assertEquals(name + " type byte", typeByte.intValue(), b);
                // Set.add returns false for an id already seen in any class.
                assertTrue(name + " repeats an id", seen.add(id));
            }
        }
    }
}
