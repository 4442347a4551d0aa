/*
 * Checks that an uncaught exception reaches the error screen. The crop screen is opened on a real
 * JPEG. The default uncaught handler is then called directly with an exception made in this test.
 * The test asserts that ErrorActivity is started with the stack trace as its "error" extra and
 * shows that text unchanged.
 */
package util;

import android.content.Intent;
import android.widget.TextView;

import com.zalvetec.text.photo.edtior.focusnfilter.Activity.CropNeevActivity;
import com.zalvetec.text.photo.edtior.focusnfilter.R;
import com.zalvetec.text.photo.edtior.focusnfilter.TestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;

import app.startup.ErrorActivity;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class CrashHandlerTest {
    /** Job 15: an uncaught exception on the crop screen opens ErrorActivity showing the trace. */
    @Test
    public void uncaughtExceptionOpensErrorScreen() throws Exception {
        TestSupport.freshLaunch();
        File jpeg = TestSupport.writeJpeg(new File(RuntimeEnvironment.getApplication().getCacheDir(), "c.jpg"), TestSupport.photo(60, 40, 0xff884422));
        // The path must point to a readable image, so setup completes and the crop screen exists
        // when the handler runs.
        CropNeevActivity crop = Robolectric.buildActivity(CropNeevActivity.class, new Intent().putExtra("image", jpeg.getPath())).setup().get();
        // Calling the handler directly, instead of throwing, keeps the test thread alive to check
        // the result.
        Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), new IllegalStateException("boom"));
        Intent error = shadowOf(crop).getNextStartedActivity();
        assertEquals(ErrorActivity.class.getName(), error.getComponent().getClassName());
        // (?s) lets .* span lines. The first frame is in this class because the exception was
        // created here.
        assertTrue(error.getStringExtra("error").matches("(?s)java.lang.IllegalStateException: boom\\s+at util.CrashHandlerTest.*"));
        ErrorActivity screen = Robolectric.buildActivity(ErrorActivity.class, error).setup().get();
        assertEquals(error.getStringExtra("error"), ((TextView) screen.findViewById(R.id.error)).getText().toString());
    }
}
