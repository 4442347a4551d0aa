/*
 * Checks Util's small rules by example: hex encoding, bitmap byte size per config, which
 * dimensions are valid, and copying a collection into a list.
 */
package app.imaging.util;

import android.graphics.Bitmap.Config;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayDeque;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.*;

@RunWith(RobolectricTestRunner.class)
public class UtilTest {
    /** Hex digits, byte size per config (null = ARGB_8888), valid dimensions, copyToList. */
    @Test
    public void rules() {
        // 0x3F gives "3f" and -1 (0xFF) gives "ff": two lowercase digits per byte.
        assertEquals("3fff", Util.toHexString(new byte[]{0x3F, -1}));
        // 33 zero bytes still give two digits each, 66 in all.
        assertEquals(66, Util.toHexString(new byte[33]).length());
        // For 3×2 pixels, ALPHA_8 takes 1 byte per pixel (6 bytes), RGB_565 and ARGB_4444 take 2
        // (12), and ARGB_8888 or null take 4 (24).
        assertEquals(6, Util.getBitmapByteSize(3, 2, Config.ALPHA_8));
        assertEquals(12, Util.getBitmapByteSize(3, 2, Config.RGB_565));
        assertEquals(12, Util.getBitmapByteSize(3, 2, Config.ARGB_4444));
        assertEquals(24, Util.getBitmapByteSize(3, 2, Config.ARGB_8888));
        assertEquals(24, Util.getBitmapByteSize(3, 2, null));
        // Integer.MIN_VALUE is accepted in either position, while 0 and -1 are rejected.
        assertTrue(Util.isValidDimensions(Integer.MIN_VALUE, 1));
        assertTrue(Util.isValidDimensions(1, Integer.MIN_VALUE));
        assertFalse(Util.isValidDimensions(0, 1));
        assertFalse(Util.isValidDimensions(1, -1));
        List<String> in = Arrays.asList("b", "a", "c");
        // The copy keeps the deque's iteration order b, a, c.
        assertEquals(in, Util.copyToList(new ArrayDeque<>(in)));
    }
}
