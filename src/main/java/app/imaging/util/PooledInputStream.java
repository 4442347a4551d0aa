/*
 * Wraps another input stream so that wrappers can be reused from a shared queue. obtain takes a
 * wrapper from POOL, or makes one, and points it at the source. The read and skip methods forward
 * to that source, and release clears the wrapper and puts it back in the queue. Read failures are
 * not thrown but kept in exception, so callers must check exception after reading and before
 * release, because release sets it back to null. Every access to POOL locks the queue itself.
 */
package app.imaging.util;

import java.io.IOException;
import java.io.InputStream;
import java.util.Queue;

public class PooledInputStream extends InputStream{
    /**
     * Shared free list of wrappers. Every poll and offer locks on this queue, because ArrayDeque
     * is not thread safe.
     */
    public static final Queue<PooledInputStream> POOL = Util.newQueue(0);
    public InputStream stream;
    public IOException exception;
    public PooledInputStream(){
    }

    public static PooledInputStream obtain(InputStream source){
        PooledInputStream pooled;
        synchronized(POOL){
            pooled = POOL.poll();
        }

        if(pooled == null){
            pooled = new PooledInputStream();
        }
        pooled.stream = source;
        return pooled;
    }

    public int available() throws IOException{
        return stream.available();
    }

    public void close() throws IOException{
        stream.close();
    }

    /**
     * Once offered back, this wrapper can be returned by a later obtain to another caller, so the
     * releasing caller must not use it again.
     */
    public void release(){
        exception = null;
        stream = null;
        synchronized(POOL){
            POOL.offer(this);
        }

    }
    public void mark(int readLimit){
        stream.mark(readLimit);
    }
    public boolean markSupported(){
        return stream.markSupported();
    }

    // Read failures are kept in "exception" and reported as end of stream.
    public int read(byte[] buffer) throws IOException{
        int read;
        try{
            read= stream.read(buffer);
        } catch(IOException e){
            exception = e;
            read = -1;
        }
        return read;
    }

    public synchronized void reset() throws IOException{
        stream.reset();
    }
    /**
     * Like the reads, a failed skip is recorded in exception and reported as zero bytes skipped.
     */
    public long skip(long byteCount) throws IOException{
        long skipped;
        try{
            skipped = stream.skip(byteCount);
        }catch(IOException e){
            exception=e;
            skipped = 0L;
        }
        return skipped;
    }

    public int read(byte[] buffer, int offset, int length) throws IOException{
        int read;
        try{
            read = stream.read(buffer,offset,length);
        } catch(IOException e){
            exception= e;
            read =-1;
        }
        return read;
    }

    public int read() throws IOException{
        int value;
        try{
            value = stream.read();
        }catch(IOException e){
            exception = e;
            value = -1;
        }
        return value;
    }

}
