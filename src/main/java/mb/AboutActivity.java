/*
 * Shows a screen whose only content is the activity_about layout, set when the activity is
 * created.
 */
package mb;

import android.app.Activity;
import android.os.Bundle;

import mb.myandroidapp.R;

/**
 * Shows the about text.
 */
public class AboutActivity extends Activity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_about);
	}
}
