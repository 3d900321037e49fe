/*
 * Shows the text passed in the STACKTRACE extra and closes when OK is pressed;
 * UncaughtExceptionHandler starts it with that extra filled.
 */
package it.cosmo.game.isgP.exception;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import it.cosmo.game.isgP.R;

/**
 * Shows the error message and stack trace handed over in the extra "fbreader.stacktrace".
 */
public class BugReportActivity extends Activity {
	/**
	 * Key of the extra that carries the report text, package-private so the handler in this
	 * package can set it.
	 */
	static final String STACKTRACE = "fbreader.stacktrace";

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.bug_report_view);

		final TextView reportText = findViewById(R.id.report_text);
		reportText.setText(getIntent().getStringExtra(STACKTRACE));

		findViewById(R.id.btnOk).setOnClickListener(new View.OnClickListener() {
			public void onClick(View view) {
				finish();
			}
		});
	}
}
