/*
 * Checks that PooledInputStream turns read and skip failures of the wrapped stream into a stored
 * exception. Those calls return -1 for reads and 0 for skip instead of throwing. It also checks
 * that release clears the stored exception and pools the wrapper, so the next obtain reuses it.
 */
package app.imaging.util;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;

import static org.junit.Assert.*;

@RunWith(RobolectricTestRunner.class)
public class PooledInputStreamTest {
    /** Read/skip failures are stored and return -1/0; release clears the wrapper and pools it for reuse. */
    @Test
    public void failuresStoredAndReleaseReuses() throws IOException {
        // The static pool is emptied first, so obtain makes a new wrapper. The later assertSame
        // then proves that release pooled this one.
        PooledInputStream.POOL.clear();
        var p = PooledInputStream.obtain(new InputStream() {
            public int read() throws IOException { throw new IOException(); }
            public long skip(long n) throws IOException { throw new IOException(); }
        });
        assertEquals(-1, p.read());
        assertNotNull(p.exception);
        // Cleared between calls, so each assertNotNull checks only the failure of the call just
        // made.
        p.exception = null;
        assertEquals(-1, p.read(new byte[4]));
        assertNotNull(p.exception);
        p.exception = null;
        assertEquals(-1, p.read(new byte[4], 0, 4));
        assertNotNull(p.exception);
        p.exception = null;
        assertEquals(0, p.skip(5));
        assertNotNull(p.exception);
        p.release();
        assertNull(p.exception);
        assertSame(p, PooledInputStream.obtain(new ByteArrayInputStream(new byte[]{7})));
        // The reused wrapper now reads from the new stream and returns its one byte, 7.
        assertEquals(7, p.read());
    }
}
