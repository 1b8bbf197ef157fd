/*
 * Lists the medical notes for one case. onCreateView hides both panels and the hint, reads CaseNo
 * and OrgCaseId from the "Bndle" bundle on the host activity's intent, and starts HttpMnAsyncTask
 * only when a network is connected. In the background the task clears noteLists and refills it
 * from the PublicMedicalNotes endpoint. Back on the main thread it either binds the list through a
 * MedNoteAdapter and shows the panels, or shows the hint when nothing was parsed.
 */
package com.fendetix.vosd.swipepage;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.fendetix.vosd.R;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URI;
import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MedNoteFragment extends Fragment {
	
	ListView mnView;
	/**
	 * Shared between the task's background and main-thread steps, and later held directly by the
	 * adapter.
	 */
	List<MedicalNote> noteLists=new ArrayList<MedicalNote>();
	MedNoteAdapter adapter=null;
	LinearLayout mnll1,medNLL1;
	TextView hntForNote;
	View rootView;
	String caseNo,orgCaseId;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		rootView=inflater.inflate(R.layout.fragment_med_note, container,false);
		getActivity().getActionBar().setHomeButtonEnabled(true);
		
		mnll1=(LinearLayout)rootView.findViewById(R.id.mnll1);
		hntForNote=(TextView)rootView.findViewById(R.id.hintForNote);
		medNLL1=(LinearLayout)rootView.findViewById(R.id.medNLL1);
		mnll1.setVisibility(View.INVISIBLE);
		medNLL1.setVisibility(View.INVISIBLE);
		hntForNote.setVisibility(View.GONE);
		
		// Requires a "Bndle" bundle on the host intent; CaseNo drives the request and OrgCaseId
		// labels each note.
		Bundle bndle=getActivity().getIntent().getBundleExtra("Bndle");
		caseNo=bndle.getString("CaseNo");
		orgCaseId=bndle.getString("OrgCaseId");
		
		ConnectivityManager conMgr = (ConnectivityManager)getActivity().getSystemService(Context.CONNECTIVITY_SERVICE);
    	NetworkInfo netInfo=conMgr.getActiveNetworkInfo();
    	
		// Offline, no request is made, and the panels and the hint stay hidden behind the toast.
		if(netInfo!=null && netInfo.isAvailable() && netInfo.isConnected()){
			HttpMnAsyncTask mnTask=new HttpMnAsyncTask();
			mnTask.execute(caseNo);
		}else{
			Toast tst=Toast.makeText(getActivity(),"Connect to Wifi/Mobile Network", Toast.LENGTH_SHORT);
			tst.setGravity(Gravity.CENTER,0,0);
			tst.show();
		}
		return rootView;
	}
	
     private class HttpMnAsyncTask extends AsyncTask<String, Void, Void>{
		
		
		@Override
		protected Void doInBackground(String... params) {
			String caseId=params[0];
			// Emptied before each fetch so that notes from an earlier run are not shown twice.
			noteLists.clear();
			try {
				  DefaultHttpClient httpClient = new DefaultHttpClient();   
				  // The trailing "=" lets the case id be appended directly, giving the service URL
				  // plus /PublicMedicalNotes/?CaseId=42 for case "42".
				  URI uri=new URI(getString(R.string.service_url) + "/PublicMedicalNotes/?CaseId=");
				  HttpGet httpget=new HttpGet(uri+caseId);
				  httpget.setHeader("Accept","application/json");
				  httpget.setHeader("Content-type","application/json; charset=utf-8");
				  HttpResponse response = httpClient.execute(httpget);
				  HttpEntity responseEntity= response.getEntity();
				  InputStream stream= responseEntity.getContent();
				  BufferedReader reader=new BufferedReader(new InputStreamReader(stream,"UTF-8"),8);
			try{
				  StringBuilder sb=new StringBuilder();
				  String line=null;
				  while ((line = reader.readLine()) != null) {
					  sb.append(line + "\n");
				  }
				  reader.close();
				  String publicCaseResult = sb.toString();
				  JSONObject object = new JSONObject(publicCaseResult);
				  // An empty array produces no notes, which leads onPostExecute to show the hint.
				  JSONArray pcsr= object.getJSONArray("PublicMedicalNotesResult");
				  for(int i=0;i<pcsr.length();i++){
				    JSONObject sr = pcsr.getJSONObject(i);
				    
				    String note= sr.getString("MedicalNotes");
				    String cretdBy= sr.getString("CreatedBy");
				    String cretdDate= sr.getString("CreatedDate");
				    
				    // Each note is tagged with orgCaseId, not the CaseNo sent in the request.
				    MedicalNote medNote=new MedicalNote(orgCaseId, note, cretdBy, cretdDate);
				    noteLists.add(medNote);
				  }
			}catch (JSONException e) {
				e.printStackTrace();
			}
			} catch (IOException e) {
				e.printStackTrace();
			} catch (URISyntaxException e) {
				e.printStackTrace();
			}
				  return null;
		} 
		
		@Override
		protected void onPostExecute(Void result) {
			super.onPostExecute(result);
			// Visibility depends only on whether any note was parsed, so every failure that leaves
			// the list empty ends in the hint.
			if(!noteLists.isEmpty()){
				mnll1.setVisibility(View.VISIBLE);
				medNLL1.setVisibility(View.VISIBLE);
				hntForNote.setVisibility(View.GONE);
				adapter=new MedNoteAdapter(getActivity(), noteLists, R.layout.row_med_note);
				 mnView=(ListView)rootView.findViewById(R.id.mnListView);
				 mnView.setAdapter(adapter);
			}else{
				mnll1.setVisibility(View.INVISIBLE);
				medNLL1.setVisibility(View.INVISIBLE);
				hntForNote.setVisibility(View.VISIBLE);
			}
		}
		
		
		}
}
