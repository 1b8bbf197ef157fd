/*
 * Adapts a list of MedicalHistory records to ListView rows, one row per record, each showing nine
 * fields. getView inflates the row layout given to the constructor only when no recycled view is
 * offered, and it caches the nine TextViews in a RowItemHolder stored as the view's tag. Recycled
 * rows therefore skip findViewById and only have their text replaced.
 */
package com.fendetix.vosd.swipepage;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.fendetix.vosd.R;

import java.util.List;

public class MedHistoryAdapter extends BaseAdapter{
	
	
	private List<MedicalHistory> histList=null;
	private Context ctx;
	private int rowLayoutId;
	
	
	/**
	 * ctx must be an Activity, because getView casts it to get a LayoutInflater; the list is held
	 * by reference, so the caller's later changes to it reach this adapter.
	 */
	public MedHistoryAdapter(Context ctx,List<MedicalHistory> histList,int rowLayoutId){
		this.ctx=ctx;
		this.histList=histList;
		this.rowLayoutId=rowLayoutId;
	}
	@Override
	public int getCount() {
		return histList.size();
	}

	@Override
	public Object getItem(int position) {
		return histList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return histList.hashCode();
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		  View row=convertView;
		  RowItemHolder holder;
		  
		  // A null convertView means there is no row to recycle; inflating with attachToRoot false
		  // lets the ListView add the row itself while still applying the parent's layout params.
		  if(row==null){
			  LayoutInflater in=((Activity)ctx).getLayoutInflater();
			  row=in.inflate(rowLayoutId, parent, false);
			  
			  holder=new RowItemHolder();
			  holder.caseNo=(TextView)row.findViewById(R.id.mhCaseNo1);
			  holder.pStartDate=(TextView)row.findViewById(R.id.mhpStartDate1);
			  holder.pEndDate=(TextView)row.findViewById(R.id.mhpEndDate1);
			  holder.tbName=(TextView)row.findViewById(R.id.mhTabName1);
			  holder.mrning=(TextView)row.findViewById(R.id.mhMorning1);
			  holder.aftrnoun=(TextView)row.findViewById(R.id.mhAfternoon1);
			  holder.evning=(TextView)row.findViewById(R.id.mhEvening1);
			  holder.udBy=(TextView)row.findViewById(R.id.mhUpdatedBy1);
			  holder.crtdDate=(TextView)row.findViewById(R.id.mhCreatedDate1);
			  row.setTag(holder);
		  }else{
			  holder=(RowItemHolder)row.getTag();
		  }
		   // Every field is set on each call, for new and recycled rows alike, so no text from a
		   // row's earlier position survives.
		   holder.caseNo.setText(histList.get(position).getCaseNo());
		   holder.pStartDate.setText(histList.get(position).getPresStartDate());
		   holder.pEndDate.setText(histList.get(position).getPresEndDate());
		   holder.tbName.setText(histList.get(position).getTabName());
		   holder.mrning.setText(histList.get(position).getMorning());
		   holder.aftrnoun.setText(histList.get(position).getAfternoon());
		   holder.evning.setText(histList.get(position).getEvening());
		   holder.udBy.setText(histList.get(position).getUpdatedBy());
		   holder.crtdDate.setText(histList.get(position).getCreatedDate());
		   
		   return row;
	}
	
	/**
	 * Static, so holders keep no reference to the adapter; each inflated row gets exactly one
	 * holder, found again through its tag.
	 */
	static class RowItemHolder{
		TextView caseNo,pStartDate,pEndDate,tbName,mrning,aftrnoun,evning,udBy,crtdDate;
	}
}
