/*
 * Small static helpers for image loading: hex encoding, main-thread checks against the main
 * Looper, bitmap memory size from the bitmap or from a config, a queue factory, a list copy and a
 * dimension check.
 */
package app.imaging.util;

import android.annotation.TargetApi;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Looper;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Queue;

public final class Util {
    public static final char[] HEX_DIGITS = "0123456789abcdef".toCharArray();
    /**
     * Scratch space for toHexString, with room for the 64 chars of 32 input bytes.
     */
    public static final char[] TEMP_HEX_BUFFER = new char[64];
    /**
     * Each byte becomes two lowercase hex digits, e.g. 0x3F gives "3f". The shared buffer is
     * locked so concurrent callers don't mix output; input over 32 bytes gets its own buffer.
     */
    public static String toHexString(byte[] bytes){
        synchronized (TEMP_HEX_BUFFER){
            char[] buffer = bytes.length * 2 > TEMP_HEX_BUFFER.length ? new char[bytes.length * 2] : TEMP_HEX_BUFFER;
            for(int i = 0; i < bytes.length; i++){
                int value = bytes[i] & 255;
                buffer[i * 2] = HEX_DIGITS[value >>>4];
                buffer[i * 2 + 1] = HEX_DIGITS[value & 15];
            }
            return new String(buffer, 0, bytes.length * 2);
        }
    }

    public static boolean isOffMainThread(){
        return !isMainThread();
    }
    public static boolean isMainThread(){
        return Looper.myLooper()==Looper.getMainLooper();
    }
    /**
     * On KitKat and later this asks the bitmap for its allocation size. If that throws
     * NullPointerException, and on older releases, it uses height times row bytes instead, e.g.
     * 100 rows of 400 bytes gives 40000.
     */
    @TargetApi(Build.VERSION_CODES.KITKAT)
    public static int getBitmapByteSize(Bitmap bitmap){
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT){
            try {
                return bitmap.getAllocationByteCount();
            } catch (NullPointerException ignored) {
                // falls back to row bytes times height
            }
        }

        return bitmap.getHeight() * bitmap.getRowBytes();
    }

    /**
     * Estimates the size from the config alone, e.g. 100 by 50 in RGB_565 gives 5000 pixels times
     * 2, which is 10000 bytes. A null config counts as ARGB_8888 at 4 bytes per pixel. The int
     * products overflow for very large dimensions.
     */
    public static int getBitmapByteSize(int width, int height, Bitmap.Config config) {
        int size = width * height;
        if (config == null) {
            config = Bitmap.Config.ARGB_8888;
        }

        int bytesPerPixel;
        switch (config) {
            case ALPHA_8:
                bytesPerPixel = 1;
                break;
            case RGB_565:
            case ARGB_4444:
                bytesPerPixel = 2;
                break;
            case ARGB_8888:
            default:
                bytesPerPixel = 4;
        }

        return size * bytesPerPixel;
    }

    public static void assertMainThread(){
        if(!isMainThread()){
            throw new IllegalArgumentException("You must call this method on the main thread");
        }
    }

    public static <T> Queue<T> newQueue(int size){
        return new ArrayDeque(size);
    }

     public static <T> List<T> copyToList(Collection<T> source){
        List<T> list = new ArrayList(source.size());

        for (T item : source) {
            list.add(item);
        }
        return list;
    }

    /**
     * Each side must be positive or exactly Integer.MIN_VALUE; zero and other negatives fail, e.g.
     * (0, 10) gives false.
     */
    public static boolean isValidDimensions(int width,int height){
        return (width > 0 || width == Integer.MIN_VALUE) && (height > 0 || height == Integer.MIN_VALUE);
    }


}
