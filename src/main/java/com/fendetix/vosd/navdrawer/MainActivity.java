package com.fendetix.vosd.navdrawer;

import android.app.Activity;
import android.os.Bundle;

/**
 * Launcher: shows the case search.
 */
public class MainActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (savedInstanceState == null) {
			getFragmentManager().beginTransaction()
					.add(android.R.id.content, new UpdateCaseFragment()).commit();
		}
	}
}
