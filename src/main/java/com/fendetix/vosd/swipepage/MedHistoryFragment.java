/*
 * Lists the prescriptions recorded for one case. onCreateView hides both panels and the hint,
 * reads CaseNo and OrgCaseId from the "Bndle" bundle on the host activity's intent, and starts
 * HttpMHAsyncTask only while a network is connected. The task's background step clears and refills
 * the shared medLists from the PublicPrescriptions endpoint. Its main-thread step then either
 * binds that list to the ListView through a MedHistoryAdapter or shows the hint when the list is
 * empty.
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

public class MedHistoryFragment extends Fragment {   
	
	ListView view;
	LinearLayout mhll2,medHLL1;
	TextView hntForHistory;
	View rootView;
	String caseNo,orgCaseId;
	/**
	 * Filled on the background thread and then handed, as the same object, to the adapter on the
	 * main thread.
	 */
	List<MedicalHistory> medLists=new ArrayList<MedicalHistory>();
	MedHistoryAdapter adapter=null;

	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		rootView=inflater.inflate(R.layout.fragment_med_history, container,false);
		getActivity().getActionBar().setHomeButtonEnabled(true);
		
		mhll2=(LinearLayout)rootView.findViewById(R.id.mhll2);
		hntForHistory=(TextView)rootView.findViewById(R.id.hintForHistory);
		medHLL1=(LinearLayout)rootView.findViewById(R.id.medHLL1);
		hntForHistory.setVisibility(View.GONE);
		mhll2.setVisibility(View.INVISIBLE);
		medHLL1.setVisibility(View.INVISIBLE);
		// The host activity must supply this bundle; CaseNo selects the request, and OrgCaseId is
		// what the rows display as their case number.
		Bundle bndle=getActivity().getIntent().getBundleExtra("Bndle");
		caseNo=bndle.getString("CaseNo");
		orgCaseId=bndle.getString("OrgCaseId");
		
		ConnectivityManager conMgr = (ConnectivityManager)getActivity().getSystemService(Context.CONNECTIVITY_SERVICE);
    	NetworkInfo netInfo=conMgr.getActiveNetworkInfo();
    	
		// When offline the task is skipped, so the panels and the hint all stay hidden and only
		// the toast shows.
		if(netInfo!=null && netInfo.isAvailable() && netInfo.isConnected()){
		  HttpMHAsyncTask mhTask=new HttpMHAsyncTask();
		  mhTask.execute(caseNo);
		}else{
			Toast tst=Toast.makeText(getActivity(),"Connect to Wifi/Mobile Network", Toast.LENGTH_SHORT);
			tst.setGravity(Gravity.CENTER,0,0);
			tst.show();
		}
		return rootView;
	}
	
	private class HttpMHAsyncTask extends AsyncTask<String, Void, Void>{
		
		
		@Override
		protected Void doInBackground(String... params) {
			String caseId=params[0];
			// Clearing first keeps a repeated run from appending to the records of an earlier one.
			medLists.clear();
			try {
				  DefaultHttpClient httpClient = new DefaultHttpClient();   
				  // The URI already ends in "=", so case "42" requests the service URL plus
				  // /PublicPrescriptions/?CaseId=42.
				  URI uri=new URI(getString(R.string.service_url) + "/PublicPrescriptions/?CaseId=");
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
				  // The response must hold an array under this key; an empty array leaves the list
				  // empty, so the hint is shown.
				  JSONArray pcsr= object.getJSONArray("PublicPrescriptionsResult");
				  for(int i=0;i<pcsr.length();i++){
				    JSONObject sr = pcsr.getJSONObject(i);
				    
				    String startDate= sr.getString("PrescribeStartDate");
				    String endDate= sr.getString("PrescribeEndDate");
				    String tabName= sr.getString("TabletName");
				    String morning= sr.getString("Morning");
				    String aftrnoun= sr.getString("Afternoon");
				    String evening= sr.getString("Evening");
				    String updateBy= sr.getString("UpdatedBy");
				    String crtdDate= sr.getString("CreatedDate");
				    
				    // Each row takes orgCaseId as its case number rather than the id the request
				    // used.
				    MedicalHistory medHistory=new MedicalHistory(orgCaseId, startDate, endDate, tabName, morning, aftrnoun, evening, updateBy, crtdDate);
				    medLists.add(medHistory);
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
			
			// Only a non-empty result reveals the panels and the list; any failure with nothing
			// parsed shows the hint.
			if(!medLists.isEmpty()){
				mhll2.setVisibility(View.VISIBLE);
				medHLL1.setVisibility(View.VISIBLE);
				hntForHistory.setVisibility(View.GONE);
				// The adapter keeps this same list, so clearing it in a later run also changes
				// what the ListView shows.
				adapter=new MedHistoryAdapter(getActivity(), medLists, R.layout.row_med_history);
					view=(ListView)rootView.findViewById(R.id.mhListView);
					view.setAdapter(adapter);
				
			}else{
				mhll2.setVisibility(View.INVISIBLE);
				hntForHistory.setVisibility(View.VISIBLE);
				medHLL1.setVisibility(View.INVISIBLE);
			}
			
		}
		
		
	}

}
