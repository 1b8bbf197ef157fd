package com.fendetix.vosd.navdrawer;

import static com.fendetix.vosd.TestSupport.finishTasks;
import static com.fendetix.vosd.TestSupport.search;
import static com.fendetix.vosd.TestSupport.submit;
import static com.fendetix.vosd.TestSupport.text;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.fendetix.vosd.R;
import com.fendetix.vosd.swipepage.ReportPageActivity;
import com.fendetix.vosd.TestSupport;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SearchTest {

	@ClassRule
	public static TestSupport.Service service = new TestSupport.Service();

	/** Checks the two rows of the stand-in's cases for contact 98450 12345, then taps the second. */
	static void assertRowsOpenReport(Activity activity) {
		ListView list = (ListView) activity.findViewById(R.id.ucList);
		assertEquals(View.VISIBLE, list.getVisibility());
		ListAdapter rows = list.getAdapter();
		assertEquals(2, rows.getCount());
		View row = rows.getView(1, null, list);
		assertEquals("VOSD-102", text(row, R.id.ucNumber));
		assertEquals("Asha Rao", text(row, R.id.ucName));
		assertEquals("asha@example.org", text(row, R.id.ucMail));
		assertEquals("98450 12345", text(row, R.id.ucContact));

		list.performItemClick(row, 1, rows.getItemId(1));
		Intent report = shadowOf(activity).getNextStartedActivity();
		assertEquals("com.fendetix.vosd.swipepage.REPORTPAGE", report.getAction());
		Bundle bndle = report.getBundleExtra("Bndle");
		assertEquals("102", bndle.getString("CaseNo"));
		assertEquals("VOSD-102", bndle.getString("OrgCaseId"));
		assertEquals(ReportPageActivity.class.getName(), activity.getPackageManager()
				.resolveActivity(report, PackageManager.MATCH_DEFAULT_ONLY).activityInfo.name);
	}

	@Test
	public void actionBarSearchShowsMatchingCasesAndOpensOne() throws Exception {
		Activity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		assertEquals(View.VISIBLE, activity.findViewById(R.id.hintForSearch).getVisibility());

		search(activity, "98450 12345");
		assertRowsOpenReport(activity);
	}

	@Test
	public void searchListScreenSearchesItsQueryAndOpensACase() throws Exception {
		Intent intent = new Intent().putExtra("qur", "98450 12345");
		Activity activity = Robolectric.buildActivity(SearchListActivity.class, intent).setup().get();
		finishTasks();
		assertRowsOpenReport(activity);
	}

	@Test
	public void noMatchOrNoNetworkToastsAndShowsTheHint() throws Exception {
		Activity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		View hint = activity.findViewById(R.id.hintForSearch);

		search(activity, "nobody@example.org");
		assertEquals("No Records Found", ShadowToast.getTextOfLatestToast());
		assertEquals(View.VISIBLE, hint.getVisibility());
		assertEquals(View.GONE, activity.findViewById(R.id.ucList).getVisibility());

		ConnectivityManager conMgr = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
		shadowOf(conMgr).setActiveNetworkInfo(null);
		search(activity, "98450 12345");
		assertEquals("Connect to Wifi/Mobile Network", ShadowToast.getTextOfLatestToast());
		assertEquals(View.VISIBLE, hint.getVisibility());

		Intent intent = new Intent().putExtra("qur", "98450 12345");
		Activity list = Robolectric.buildActivity(SearchListActivity.class, intent).setup().get();
		assertEquals(View.VISIBLE, list.findViewById(R.id.hintForSearch).getVisibility());
		assertEquals(3, ShadowToast.shownToastCount());
		assertEquals("Connect to Wifi/Mobile Network", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void aSecondSearchReplacesTheRowsWhileTheListIsDrawn() throws Exception {
		Activity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		search(main, "98450 12345");
		Intent intent = new Intent().putExtra("qur", "98450 12345");
		Activity searchList = Robolectric.buildActivity(SearchListActivity.class, intent).setup().get();
		finishTasks();

		for (Activity activity : new Activity[] { main, searchList }) {
			ListView list = (ListView) activity.findViewById(R.id.ucList);
			submit(activity, "99000 11111");
			list.layout(0, 0, 480, 800);
			finishTasks();
			assertEquals(1, list.getAdapter().getCount());
			assertEquals("VOSD-103", ((NewCase) list.getAdapter().getItem(0)).getOrgCaseId());
		}
	}

	@Test
	public void turningTheScreenWhileASearchRunsShowsTheNewScreen() throws Exception {
		ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
		submit(controller.get(), "nobody@example.org");
		controller.recreate();
		finishTasks();
		assertEquals(View.VISIBLE, controller.get().findViewById(R.id.hintForSearch).getVisibility());
	}
}
