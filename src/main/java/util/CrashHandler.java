package util;

import android.app.Activity;
import android.content.Intent;

import app.startup.ErrorActivity;

import java.io.PrintWriter;
import java.io.StringWriter;

// Opens the error screen with the stack trace of an uncaught exception, then ends the process.
public class CrashHandler implements Thread.UncaughtExceptionHandler {
    public final Activity activity;

    public CrashHandler(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void uncaughtException(Thread t, Throwable e) {
        StringWriter trace = new StringWriter();
        e.printStackTrace(new PrintWriter(trace));
        Intent intent = new Intent(activity, ErrorActivity.class);
        intent.putExtra("error", trace.toString());
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        activity.startActivity(intent);
        // The Android way to end: System.exit would also end a test run
        android.os.Process.killProcess(android.os.Process.myPid());
    }
}
