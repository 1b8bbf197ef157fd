package com.fendetix.vosd.swipepage;

import static com.fendetix.vosd.TestSupport.finishTasks;
import static com.fendetix.vosd.TestSupport.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.fendetix.vosd.R;
import com.fendetix.vosd.TestSupport;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ReportPageTest {

	@ClassRule
	public static TestSupport.Service service = new TestSupport.Service();

	/** Opens the report as a search row does, with all four pages made, and waits for their requests. */
	static Activity open(String caseNo, String orgCaseId) throws Exception {
		Bundle bndle = new Bundle();
		bndle.putString("CaseNo", caseNo);
		bndle.putString("OrgCaseId", orgCaseId);
		Intent intent = new Intent("com.fendetix.vosd.swipepage.REPORTPAGE").putExtra("Bndle", bndle);
		Activity activity = Robolectric.buildActivity(ReportPageActivity.class, intent).setup().get();
		((ViewPager) activity.findViewById(R.id.pager)).setOffscreenPageLimit(3);
		finishTasks();
		return activity;
	}

	static int visibility(Activity activity, int id) {
		return activity.findViewById(id).getVisibility();
	}

	@Test
	public void pagesShowTheCase() throws Exception {
		Activity activity = open("101", "VOSD-101");
		ViewPager pager = (ViewPager) activity.findViewById(R.id.pager);
		assertEquals("Case Details", pager.getAdapter().getPageTitle(0));
		assertEquals("Medical Notes", pager.getAdapter().getPageTitle(3));
		View root = activity.getWindow().getDecorView();

		assertEquals("VOSD-101", text(root, R.id.repCaseNo1));
		assertEquals("Asha Rao", text(root, R.id.repCallerName1));
		assertEquals("12 Lake Road", text(root, R.id.repAddress1));
		assertEquals("Fractured hind leg", text(root, R.id.repDescrp1));
		assertEquals("Lake Road bus stop", text(root, R.id.repPULocation1));

		assertEquals("09:30", text(root, R.id.rep1stPT1));
		assertEquals("2014-03-03", text(root, R.id.rep2ndPD1));
		assertEquals("City Animal Hospital", text(root, R.id.repLocation1));
		assertEquals("Fracture set in a cast", text(root, R.id.repDD1));
		assertEquals("Released after recovery", text(root, R.id.repClosure1));

		ListAdapter prescriptions = ((ListView) activity.findViewById(R.id.mhListView)).getAdapter();
		assertEquals(2, prescriptions.getCount());
		View row = prescriptions.getView(1, null, null);
		assertEquals("VOSD-101", text(row, R.id.mhCaseNo1));
		assertEquals("Amoxicillin", text(row, R.id.mhTabName1));
		assertEquals("2014-03-16", text(row, R.id.mhpEndDate1));

		ListAdapter notes = ((ListView) activity.findViewById(R.id.mnListView)).getAdapter();
		assertEquals(2, notes.getCount());
		assertEquals("Walking on the leg again", text(notes.getView(1, null, null), R.id.mnMedNote1));

		shadowOf(activity).clickMenuItem(android.R.id.home);
		assertTrue(activity.isFinishing());
	}

	@Test
	public void nothingKnownShowsHintsAndNoNetworkToasts() throws Exception {
		Activity empty = open("103", "VOSD-103");
		assertEquals(View.VISIBLE, visibility(empty, R.id.hintForFollow));
		assertEquals(View.VISIBLE, visibility(empty, R.id.hintForHistory));
		assertEquals(View.VISIBLE, visibility(empty, R.id.hintForNote));
		assertEquals(View.INVISIBLE, visibility(empty, R.id.mhll2));

		Activity unknown = open("999", "VOSD-999");
		assertEquals(View.VISIBLE, visibility(unknown, R.id.hintForCase));
		assertEquals(View.INVISIBLE, visibility(unknown, R.id.scrollView1));

		ConnectivityManager conMgr = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
		shadowOf(conMgr).setActiveNetworkInfo(null);
		open("101", "VOSD-101");
		assertEquals(4, ShadowToast.shownToastCount());
		assertEquals("Connect to Wifi/Mobile Network", ShadowToast.getTextOfLatestToast());
	}
}
