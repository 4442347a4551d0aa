/*
 * Shows an error page whose text view displays the "error" string extra from the launching intent.
 * It also installs a CrashHandler for this activity as the default handler, so later uncaught
 * exceptions on threads without their own handler go to it.
 */
package app.startup;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

import com.zalvetec.text.photo.edtior.focusnfilter.R;

import util.CrashHandler;

@SuppressLint("Registered")
public class ErrorActivity  extends Activity {
    public TextView textView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Thread.setDefaultUncaughtExceptionHandler(new CrashHandler(this));
        setContentView(R.layout.neev_activity_error_page);
        textView = (TextView) findViewById(R.id.error);
        textView.setText(getIntent().getStringExtra("error"));

    }

}
