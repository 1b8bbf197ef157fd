/*
 * Adapts a list of MedicalNote records to ListView rows showing four fields each. getView inflates
 * the given row layout only when no view is recycled, and it keeps the four TextViews in a
 * RowItemHolder tagged on the row, so reused rows only have their text reset.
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

public class MedNoteAdapter extends BaseAdapter {
	
	private List<MedicalNote> noteList=null;
	private Context ctx;
	private int rowLayoutId;
	

	/**
	 * ctx must be an Activity, since getView casts it to reach its LayoutInflater; the list is
	 * stored by reference.
	 */
	public MedNoteAdapter(Context ctx,List<MedicalNote> noteList,int rowLayoutId){
		this.ctx=ctx;
		this.noteList=noteList;
		this.rowLayoutId=rowLayoutId;
	}
	
	@Override
	public int getCount() {
		return noteList.size();
	}

	@Override
	public Object getItem(int position) {
		return noteList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return noteList.hashCode();
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		
		View row=convertView;
		RowItemHolder holder;
		 
    	  // Inflation and the findViewById lookups happen once per new row; after that the holder
    	  // is read back from the tag.
    	  if(row==null){
    		 LayoutInflater in=((Activity)ctx).getLayoutInflater();
    		 row=in.inflate(rowLayoutId, parent, false);
    		 
    		 holder=new RowItemHolder();
    		 holder.csNo=(TextView)row.findViewById(R.id.mnCaseNo1);
        	 holder.nte=(TextView)row.findViewById(R.id.mnMedNote1);
        	 holder.crtdBy=(TextView)row.findViewById(R.id.mnCreatedBy1);
        	 holder.crtdDate=(TextView)row.findViewById(R.id.mnCreatedDate1);
        	 row.setTag(holder);
    	  }
    	  else{
      		 holder=(RowItemHolder)row.getTag();
    	  }
    	  // All four fields are rewritten every time, so a recycled row shows none of its earlier
    	  // note.
    	  holder.csNo.setText(noteList.get(position).getCaseNo());
    	  holder.nte.setText(noteList.get(position).getNote());
    	  holder.crtdBy.setText(noteList.get(position).getCreatedBy());
    	  holder.crtdDate.setText(noteList.get(position).getCreatedDate());
    	  
    	  return row;
	}

static class RowItemHolder{
	    TextView csNo,nte,crtdBy,crtdDate;
	
	}
}
