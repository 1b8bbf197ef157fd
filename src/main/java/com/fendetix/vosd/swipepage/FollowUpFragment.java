/*
 * Shows the follow-up report for one case. onCreateView hides the detail panel and the hint, reads
 * CaseNo from the "Bndle" bundle on the host activity's intent, and starts FollowHttpAsyncTask
 * only when a network is connected. doInBackground fetches JSON from the GetPublicFollowupReport
 * endpoint and parses seven fields into a FollowUp kept in the shared follow field. onPostExecute,
 * back on the main thread, then either fills the text views and reveals the panel or shows the
 * hint. Network, URI and JSON failures are only printed, so follow is left unset.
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
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.fendetix.vosd.R;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URI;
import java.net.URISyntaxException;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.json.JSONException;
import org.json.JSONObject;

public class FollowUpFragment extends Fragment{
	
	TextView pickUpTime1,pickUpDate1,pickUpTime2,pickUpDate2,location,diagnosDetails,closure,hntForFollow;
	String caseNo,orgCaseId;
	/**
	 * Written by the background task and read in onPostExecute; it stays null until a report
	 * parses, and that null is what selects the hint.
	 */
	FollowUp follow;
	LinearLayout follinear;
	ScrollView scrlview;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View rootView=inflater.inflate(R.layout.fragment_follow_up, container,false);
      	getActivity().getActionBar().setHomeButtonEnabled(true);
      	pickUpTime1=(TextView)rootView.findViewById(R.id.rep1stPT1);
    	pickUpDate1=(TextView)rootView.findViewById(R.id.rep1stPD1);
    	pickUpTime2=(TextView)rootView.findViewById(R.id.rep2ndPT1);
    	pickUpDate2=(TextView)rootView.findViewById(R.id.rep2ndPD1);
    	location=(TextView)rootView.findViewById(R.id.repLocation1);
    	diagnosDetails=(TextView)rootView.findViewById(R.id.repDD1);
    	closure=(TextView)rootView.findViewById(R.id.repClosure1);
    	follinear=(LinearLayout)rootView.findViewById(R.id.cfdMLL1);
    	hntForFollow=(TextView)rootView.findViewById(R.id.hintForFollow);
    	scrlview=(ScrollView)rootView.findViewById(R.id.cfdsv1);
    	// INVISIBLE keeps the panels' space in the layout, while the hint is GONE and takes none;
    	// the task's result decides which side is revealed.
    	scrlview.setVisibility(View.INVISIBLE);
    	hntForFollow.setVisibility(View.GONE);
    	follinear.setVisibility(View.INVISIBLE);
			// The host activity's intent must carry a bundle under "Bndle", or the next line
			// fails; a missing key only gives a null string.
			Bundle bndle=getActivity().getIntent().getBundleExtra("Bndle");
			caseNo=bndle.getString("CaseNo");
			orgCaseId=bndle.getString("OrgCaseId");
			
			ConnectivityManager conMgr = (ConnectivityManager)getActivity().getSystemService(Context.CONNECTIVITY_SERVICE);
	    	NetworkInfo netInfo=conMgr.getActiveNetworkInfo();
			// Without a connection the task never runs, so the panels and the hint all stay hidden
			// and only the toast appears.
			if(netInfo!=null && netInfo.isAvailable() && netInfo.isConnected()){
			FollowHttpAsyncTask task=new FollowHttpAsyncTask();
			task.execute(caseNo);
			}else{
				Toast tst=Toast.makeText(getActivity(), "Connect to Wifi/Mobile Network", Toast.LENGTH_SHORT);
				tst.setGravity(Gravity.CENTER,0,0);
		        tst.show();
			}
			return rootView;
		}
	
	private class FollowHttpAsyncTask extends AsyncTask<String, Void, Void>{
		
		
		@Override
		protected Void doInBackground(String... params) {
			String caseId=params[0];
			try {
				  DefaultHttpClient httpClient = new DefaultHttpClient();   
				  // The "=" and the case id are appended to the URI's text on the next line, so
				  // case "42" requests the service URL plus /GetPublicFollowupReport/?CaseId=42.
				  URI uri=new URI(getString(R.string.service_url) + "/GetPublicFollowupReport/?CaseId");
				  HttpGet httpget=new HttpGet(uri+"="+caseId);
				  httpget.setHeader("Accept","application/json");
				  httpget.setHeader("Content-type","application/json; charset=utf-8");
				  HttpResponse response = httpClient.execute(httpget);
				  HttpEntity responseEntity= response.getEntity();
				  InputStream stream= responseEntity.getContent();
				  // The 8-character buffer is passed in explicitly; the loop below rejoins the
				  // lines with "\n" before the whole body is parsed at once.
				  BufferedReader reader=new BufferedReader(new InputStreamReader(stream,"UTF-8"),8);
			try{
				  StringBuilder sb=new StringBuilder();
				  String line=null;
				  while ((line = reader.readLine()) != null) {
					  sb.append(line + "\n");
				  }
				  reader.close();
				  String caseResult = sb.toString();
				  JSONObject object = new JSONObject(caseResult);
				  // The report fields sit in a nested object; a missing key throws JSONException,
				  // and follow then keeps its earlier value.
				  JSONObject gpfrr= object.getJSONObject("GetPublicFollowupReportResult");
				  String puTime1= gpfrr.getString("firstpickuptime");
				  String puDate1= gpfrr.getString("firstpickupdate");
				  String puTime2= gpfrr.getString("secondpickuptime");
				  String puDate2= gpfrr.getString("secondpickupdate");
				  String loc1= gpfrr.getString("Location");
				  String dd1= gpfrr.getString("Diagnostic");
				  String closer1= gpfrr.getString("Closure");
				 
				  follow=new FollowUp(puTime1, puDate1, puTime2, puDate2, loc1, dd1,closer1);
				  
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
			
			// No report received, or no pick-up data: show the hint instead of the details
			if(follow == null || (follow.getPickUpDate1().equalsIgnoreCase("null") && follow.pickUpDate2.equalsIgnoreCase("null") && follow.pickUpTime1.equalsIgnoreCase("null") && follow.pickUpTime2.equalsIgnoreCase("null"))){
				// The pick-up values count as missing when they are the text "null", which
				// getString gives for a JSON null; because || is checked left to right, follow is
				// only read once it is non-null.
				hntForFollow.setVisibility(View.VISIBLE);
				scrlview.setVisibility(View.INVISIBLE);
				
			}else{
				// At least one pick-up value is present, so all seven fields are shown, including
				// any that read "null".
				scrlview.setVisibility(View.VISIBLE);
				pickUpTime1.setText(follow.getPickUpTime1());
				pickUpDate1.setText(follow.getPickUpDate1());
				pickUpTime2.setText(follow.getPickUpTime2());
				pickUpDate2.setText(follow.getPickUpDate2());
				location.setText(follow.getLocation());
				diagnosDetails.setText(follow.getDiagnosDetails());
				closure.setText(follow.getClosure());
				
				follinear.setVisibility(View.VISIBLE);
			}
			
		}	
		
	}

}
