package com.fendetix.vosd.swipepage;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.MenuItem;

import com.fendetix.vosd.R;

/**
 * Report of the case in the intent bundle "Bndle", one swipe page for each of its parts.
 */
public class ReportPageActivity extends FragmentActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_report_page);
		ViewPager pager = (ViewPager) findViewById(R.id.pager);
		pager.setAdapter(new ReportPagerAdapter(getSupportFragmentManager()));
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		if (item.getItemId() == android.R.id.home) {
			finish();
			return true;
		}
		return super.onOptionsItemSelected(item);
	}

	private class ReportPagerAdapter extends FragmentPagerAdapter {

		public ReportPagerAdapter(FragmentManager fm) {
			super(fm);
		}

		@Override
		public Fragment getItem(int position) {
			switch (position) {
			case 0:
				return new CaseDetailsFragment();
			case 1:
				return new FollowUpFragment();
			case 2:
				return new MedHistoryFragment();
			default:
				return new MedNoteFragment();
			}
		}

		@Override
		public int getCount() {
			return 4;
		}

		@Override
		public CharSequence getPageTitle(int position) {
			return getResources().getStringArray(R.array.report_titles)[position];
		}
	}
}
