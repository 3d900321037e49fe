/*
 * Turns an uncaught exception into its printed stack trace and writes that to standard error. It
 * then opens BugReportActivity with the trace, finishes the given activity and kills the process.
 */
package it.cosmo.game.isgP.exception;

import android.app.Activity;
import android.content.Intent;
import android.os.Process;

import java.io.PrintWriter;
import java.io.StringWriter;

/**
 * Shows any uncaught exception in the BugReportActivity and closes the game.
 */
public class UncaughtExceptionHandler implements Thread.UncaughtExceptionHandler {

	private final Activity mActivity;

	public UncaughtExceptionHandler(Activity activity) {
		mActivity = activity;
	}

	public void uncaughtException(Thread thread, Throwable exception) {
		final StringWriter stackTraceStr = new StringWriter();
		// printStackTrace writes the class, message and "at" lines that the report shows.
		exception.printStackTrace(new PrintWriter(stackTraceStr));
		System.err.println(stackTraceStr);
		final Intent intent = new Intent(mActivity, BugReportActivity.class);
		intent.putExtra(BugReportActivity.STACKTRACE, stackTraceStr.toString());
		mActivity.startActivity(intent);
		mActivity.finish();
		Process.killProcess(Process.myPid());
	}
}
