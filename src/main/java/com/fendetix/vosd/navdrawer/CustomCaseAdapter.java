/*
 * Binds a list of NewCase objects to list rows, filling four text views per row from each case.
 * The adapter keeps the caller's list rather than a copy, so the caller must call
 * notifyDataSetChanged after it changes that list. Rows are recycled: a holder with the looked-up
 * views is stored in each row's tag, so findViewById runs only when a row is first inflated.
 */
package com.fendetix.vosd.navdrawer;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.fendetix.vosd.R;

import java.util.List;

public class CustomCaseAdapter extends BaseAdapter{

	private Context context;
	private int rowLayoutId;
	/**
	 * This is the same list object the caller passes in, so changes the caller makes show through
	 * count and items here.
	 */
	private List<NewCase> listDetails = null;

	public CustomCaseAdapter(Context ctx,
			List<NewCase> details, int id) {
		context = ctx;
		listDetails = details;
		rowLayoutId = id;
	}

	@Override
	public int getCount() {
		return listDetails.size();
	}

	@Override
	public Object getItem(int position) {
		return listDetails.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Every position returns the list's hash code, so the id is the same for all rows.
		return listDetails.hashCode();
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View row = convertView;
		RowItemHolder holder;
		// A new row is inflated only when the ListView has no recycled view to offer. Passing
		// false for attach leaves adding the row to the ListView.
		if (row == null) {
			LayoutInflater inflater = LayoutInflater.from(context);
			row = inflater.inflate(rowLayoutId, parent, false);
			holder = new RowItemHolder();
			holder.caseNumber = (TextView) row.findViewById(R.id.ucNumber);
			holder.callerName = (TextView) row.findViewById(R.id.ucName);
			holder.mail = (TextView) row.findViewById(R.id.ucMail);
			holder.contact = (TextView) row.findViewById(R.id.ucContact);
			row.setTag(holder);
		}
		else {
			holder = (RowItemHolder) row.getTag();
		}

		// The text is set on every call, recycled rows included, so a row never keeps text from
		// the position it showed before.
		holder.caseNumber.setText(listDetails.get(position).getOrgCaseId());
		holder.callerName.setText(listDetails.get(position).getCallerName());
		holder.mail.setText(listDetails.get(position).getEmail());
		holder.contact.setText(listDetails.get(position).getMobile());

		return row;
	}
	static class RowItemHolder {
		TextView caseNumber, callerName, mail,contact;
	}


}
