/*
 * Shows the full details of one case chosen on the search screen. onCreateView hides the content,
 * reads the case number and organization case id from the activity's intent bundle, and starts
 * CaseHttpAsyncTask with the case number when a network is connected. The task fetches GetCaseInfo
 * on a worker thread and builds the casee field from the reply. onPostExecute then either fills
 * the text views and reveals the content, or shows the not-found hint. Without a network only a
 * toast is shown and the content stays hidden.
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

public class CaseDetailsFragment extends Fragment {
	
	TextView caseId,callerName,email,mobile,address,gender,injury,puloc,date,hntForCase;	
	
	LinearLayout replinear;
	ScrollView scrlview;

	String caseNo,orgCaseId;
	
	Case casee;
	
	public CaseDetailsFragment(){}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		
		View rootView = inflater.inflate(R.layout.fragment_case_details, container, false);
		getActivity().getActionBar().setHomeButtonEnabled(true);
		
		caseId = (TextView)rootView.findViewById(R.id.repCaseNo1);
		callerName = (TextView)rootView.findViewById(R.id.repCallerName1);
		email = (TextView)rootView.findViewById(R.id.repEmail1);
		mobile = (TextView)rootView.findViewById(R.id.repMobile1);
		address = (TextView)rootView.findViewById(R.id.repAddress1);
		gender = (TextView)rootView.findViewById(R.id.repGender1);
		injury = (TextView)rootView.findViewById(R.id.repDescrp1);
		puloc = (TextView)rootView.findViewById(R.id.repPULocation1);
		date = (TextView)rootView.findViewById(R.id.repDate1);
		
		replinear = (LinearLayout)rootView.findViewById(R.id.repLL1);
		scrlview = (ScrollView) rootView.findViewById(R.id.scrollView1);
		
		hntForCase = (TextView)rootView.findViewById(R.id.hintForCase);
		
		// The content stays hidden until the task returns a usable case; INVISIBLE keeps its
		// layout space.
		scrlview.setVisibility(View.INVISIBLE);
		hntForCase.setVisibility(View.GONE);
		replinear.setVisibility(View.INVISIBLE);
		
		// Precondition: the starting intent carries a "Bndle" bundle. If it is absent, bndle is
		// null and the next line throws.
		Bundle bndle = getActivity().getIntent().getBundleExtra("Bndle");
		caseNo = bndle.getString("CaseNo");
		orgCaseId = bndle.getString("OrgCaseId");
		
		ConnectivityManager conMgr = (ConnectivityManager) getActivity().getSystemService(Context.CONNECTIVITY_SERVICE);
		 	NetworkInfo netInfo = conMgr.getActiveNetworkInfo();
			if (netInfo != null && netInfo.isAvailable() && netInfo.isConnected()) {
				CaseHttpAsyncTask task = new CaseHttpAsyncTask();
				// Only the case number is passed; the task reads orgCaseId from the fragment field
				// when it builds the Case.
				task.execute(caseNo);
			}
			else{
				Toast tst = Toast.makeText(getActivity(), "Connect to Wifi/Mobile Network", Toast.LENGTH_SHORT);
			    tst.setGravity(Gravity.CENTER, 0, 0);
			    tst.show();
			}
			
			return rootView;
		}
	
	private class CaseHttpAsyncTask extends
	AsyncTask<String, Void, Void>{
		
		@Override
		protected Void doInBackground(String... params){
			/**params[0] is the case id of the case selected in the search list;
			* the organization case id shown to the user is taken from orgCaseId.*/
			String cas = params[0];	
			
			try{
				DefaultHttpClient httpClient = new DefaultHttpClient();
	            
	            // The query string is completed with "=" and the raw case number, for example
	            // ".../GetCaseInfo/?CaseId=42". The value is appended without encoding.
	            URI uri = new URI(getString(R.string.service_url) + "/GetCaseInfo/?CaseId");
	            HttpGet httpget = new HttpGet (uri+"="+cas);
	            httpget.setHeader("Accept","application/json");
	            httpget.setHeader("Content-type","application/json; charset=utf-8");	            
	          
	            HttpResponse httpResponse = httpClient.execute(httpget);
	            HttpEntity httpEntity = httpResponse.getEntity();
	            InputStream is = httpEntity.getContent();
	        	BufferedReader reader = new BufferedReader(
	                    new InputStreamReader(is,"UTF-8"), 8);
	            StringBuilder sb = new StringBuilder();
	            String line = null;
	            while ((line = reader.readLine()) != null) {
	                sb.append(line + "\n");
	            }
	            reader.close();
	            String result = sb.toString();
	            
	            try {
	                JSONObject jObj = new JSONObject(result);	                
	                // The reply must hold a GetCaseInfoResult object, and the key names must match
	                // exactly, including "InjuryDescroption". Any missing key throws JSONException
	                // and leaves casee unset.
	                JSONObject caseInfo = jObj.getJSONObject("GetCaseInfoResult");
	                String crtDt,pLoc,caller,injDscr,pstAddrs,mob,mail,gndr;
	                
	                caller = caseInfo.getString("CallerName");
            		mail = caseInfo.getString("Email");
            		mob = caseInfo.getString("Mobile"); 	
            		pstAddrs = caseInfo.getString("Address");
            		gndr = caseInfo.getString("Gender");
            		injDscr = caseInfo.getString("InjuryDescroption");
            		pLoc = caseInfo.getString("Location");
            		crtDt = caseInfo.getString("CreatedDate");
            		
            		// The case id shown is orgCaseId from the intent, not a value taken from this
            		// reply.
            		casee = new Case(orgCaseId, caller, mail, mob, pstAddrs, gndr, injDscr,pLoc, crtDt);
		                		
	            } catch (JSONException e) {
	                e.printStackTrace();
	            }
	            
	            
	            
	        }catch(IOException e){
	            // On a network or URL failure casee is not built, so onPostExecute shows the
	            // not-found hint.
	            e.printStackTrace();
	        }
	        catch(URISyntaxException e){
	            e.printStackTrace();
	        }
			return null;
		}
		
		@SuppressWarnings("unused")
		@Override
	    protected void onPostExecute(Void result) {
			super.onPostExecute(result);
			
			// Treated as not found when no Case was built, or when caller name, case id, address
			// and mobile all equal "null" ignoring case. "null" is the text org.json's getString
			// returns for a JSON null.
			if (casee == null || (casee.getCallerName().equalsIgnoreCase("null")&&casee.getCaseId().equalsIgnoreCase("null")&&casee.getAddress().equalsIgnoreCase("null")&&casee.getMobile().equalsIgnoreCase("null"))){
				hntForCase.setVisibility(View.VISIBLE);
			}
			else{
				// The scroll view is shown before the fields are filled; the inner layout is
				// revealed only after every text is set.
				scrlview.setVisibility(View.VISIBLE);
				
				caseId.setText(casee.getCaseId());
				callerName.setText(casee.getCallerName());
				email.setText(casee.getMail());
				mobile.setText(casee.getMobile());
				address.setText(casee.getAddress());
				gender.setText(casee.getGender());
				injury.setText(casee.getInjdescrp());
				puloc.setText(casee.getPuloc());
				date.setText(casee.getCrtDate());
				
				replinear.setVisibility(View.VISIBLE);
			}
		}	
	}	
}
