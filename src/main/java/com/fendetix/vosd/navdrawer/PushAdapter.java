/*
 * Shows a list of MessageDetails as rows, each with a message text and its date. It follows the
 * usual holder pattern: views are looked up once per inflated row and kept in the row's tag for
 * reuse. The adapter reads the list it was given directly, so the caller's changes to that list
 * show once the adapter is notified.
 */
package com.fendetix.vosd.navdrawer;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.fendetix.vosd.R;
import com.fendetix.vosd.dao.MessageDetails;

import java.util.ArrayList;
import java.util.List;

public class PushAdapter extends BaseAdapter {

	private Context ctx;
	private int rowLayoutId;
	/**
	 * The constructor assigns the caller's list here, and getCount and getView read from it.
	 */
	private List<MessageDetails> pushList = null;

	public PushAdapter(Context ctx, ArrayList<MessageDetails> msgList, int rowLayoutId) {
		this.ctx = ctx;
		this.pushList = msgList;
		this.rowLayoutId = rowLayoutId;
	}

	@Override
	public int getCount() {
		return pushList.size();
	}

	@Override
	public Object getItem(int position) {
		return pushList.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The id comes from the list's hash code, so every position gets the same value.
		return pushList.hashCode();
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View row = convertView;
		RowItemHolder holder;
		// Inflation and view lookups happen only for new rows. A recycled row brings its holder
		// back through getTag.
		if (row == null) {
			LayoutInflater inflater = LayoutInflater.from(ctx);
			row = inflater.inflate(rowLayoutId, parent, false);
			holder = new RowItemHolder();
			holder.pushMsg = (TextView) row.findViewById(R.id.tvPushMsg);
			holder.pushMsgDate = (TextView) row.findViewById(R.id.tvPushMsgDate);
			row.setTag(holder);
		}
		else {
			holder = (RowItemHolder) row.getTag();
		}
		// Both fields are rewritten on every bind so recycled rows show the current message.
		holder.pushMsg.setText(pushList.get(position).get_msg());
		holder.pushMsgDate.setText(pushList.get(position).get_date());
		return row;
	}
	static class RowItemHolder {
		TextView pushMsg,pushMsgDate;
	}
}
