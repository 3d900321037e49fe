/*
 * Packs a stored error message together with a stack trace into an intent and opens
 * BugReportActivity with it, after also printing the trace to stderr.
 */
package it.cosmo.game.isgP.exception;

import android.content.Context;
import android.content.Intent;

import it.cosmo.game.isgP.DrivingStoryGameActivity;

import java.io.IOException;
import java.io.PrintWriter;
import java.io.StringWriter;

/**
 * Shows the error message and stack trace in the BugReportActivity.
 */
public class MyIOException extends IOException {
	
	private final String mErrMsg;
	
	public MyIOException(String pErrMsg) {
		super();
		mErrMsg = pErrMsg;
	}
	
	public void showException() {
		// Depends on DrivingStoryGameActivity.onCreate having already set mContext.
		Context ctx = DrivingStoryGameActivity.mContext;
		final StringWriter stackTraceStr = new StringWriter();
		// The trace belongs to this exception and shows where it was constructed, not the original
		// cause.
		this.printStackTrace(new PrintWriter(stackTraceStr));
		System.err.println(stackTraceStr);
		final Intent intent = new Intent(ctx, BugReportActivity.class);
		intent.putExtra(BugReportActivity.STACKTRACE, mErrMsg + "\n" + stackTraceStr.toString());
		ctx.startActivity(intent);
	}

}
