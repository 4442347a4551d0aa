/*
 * The path is fixed once when the class loads, e.g. Temp/123456.jpg, and stays the same for the
 * whole process.
 */
package util;

import android.os.SystemClock;

public class TempFilePaths {

    public static final String path = "Temp/" + SystemClock.elapsedRealtime() + ".jpg";
}
