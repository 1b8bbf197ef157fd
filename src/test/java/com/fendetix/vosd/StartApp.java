package com.fendetix.vosd;

import static com.fendetix.vosd.TestSupport.search;
import static com.fendetix.vosd.TestSupport.text;

import android.app.Activity;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.fendetix.vosd.navdrawer.MainActivity;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * The README's start command: runs the app under Robolectric against the case service stand-in,
 * searches the system property "query" from the action bar and prints what the screen shows.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

	@ClassRule
	public static TestSupport.Service service = new TestSupport.Service();

	@Test
	public void run() throws Exception {
		Activity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		System.out.println(text(activity.getWindow().getDecorView(), R.id.hintForSearch));
		search(activity, System.getProperty("query", ""));
		ListView list = (ListView) activity.findViewById(R.id.ucList);
		if (list.getVisibility() == View.VISIBLE) {
			ListAdapter rows = list.getAdapter();
			for (int i = 0; i < rows.getCount(); i++) {
				View row = rows.getView(i, null, list);
				System.out.println(text(row, R.id.ucNumber) + " | " + text(row, R.id.ucName) + " | "
						+ text(row, R.id.ucMail) + " | " + text(row, R.id.ucContact));
			}
		} else {
			System.out.println("Toast: " + ShadowToast.getTextOfLatestToast());
		}
	}
}
