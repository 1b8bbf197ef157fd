/*
 * Lets the user search public cases by contact or email from the action-bar search view, and lists
 * the matches. Submitting a query checks for an active network, clears the old results and starts
 * HttpAsyncTask. The task fetches and parses the JSON reply on a worker thread into its own list.
 * Back on the main thread it moves those cases into lists, fades the content in and the spinner
 * out, and either binds CustomCaseAdapter or shows the hint with a "No Records Found" toast.
 * Tapping a row opens the report page, passing the case number and organization case id in a
 * bundle.
 */
package com.fendetix.vosd.navdrawer;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.annotation.SuppressLint;
import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.SearchView;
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

public class UpdateCaseFragment extends Fragment  implements SearchView.OnQueryTextListener,SearchView.OnCloseListener{
	
	TextView caseNum,calrName,descrp,date,location,stat,species,gender,email,mobile;
	
	private SearchView mSearchView;
	
	TextView hntForSearch;
	View rootView, spView;
	ListView caseListView;
	
	RelativeLayout uclayout1;
	LinearLayout ull1,ull2;
	
	/**
	 * Backing list shared by CustomCaseAdapter and the row click listener. It is changed only on
	 * the main thread: cleared on each submit and refilled in onPostExecute.
	 */
	List<NewCase> lists = new ArrayList<NewCase>();
	/**
	 * Stays null until the first search that returns cases, which is why onQueryTextSubmit checks
	 * it before notifying.
	 */
	CustomCaseAdapter adapter=null;
	
	/**
	 * The system short animation time in milliseconds, read once in onCreateView and used for both
	 * the content fade-in and the spinner fade-out.
	 */
	private int mShortAnimationDuration;
	
	
	public UpdateCaseFragment(){}
	
	@Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
		
		rootView = inflater.inflate(R.layout.updatecase_crossfade, container, false);
		uclayout1 = (RelativeLayout) rootView.findViewById(R.id.updateCaseRL);
		ull1=(LinearLayout)rootView.findViewById(R.id.linearLayout1);
		ull2=(LinearLayout)rootView.findViewById(R.id.fuLL2);

		
		hntForSearch=(TextView)rootView.findViewById(R.id.hintForSearch);
		
		spView = rootView.findViewById(R.id.loading_spinnerupc);
		caseListView=(ListView)rootView.findViewById(R.id.ucList);	
		
		
		
		// Only the search hint starts visible. The list and its two header rows appear only after
		// a search returns at least one case.
		spView.setVisibility(View.GONE);
		ull1.setVisibility(View.GONE);
		ull2.setVisibility(View.GONE);
		caseListView.setVisibility(View.GONE);
		
		mShortAnimationDuration = getResources().getInteger(
                android.R.integer.config_shortAnimTime);
		
		return rootView;
    }
	
	@Override
	public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
		inflater.inflate(R.menu.update_search_menu, menu);
		MenuItem sitem = menu.findItem(R.id.action_search);
		mSearchView = (SearchView) sitem.getActionView();
		mSearchView.setQueryHint("Search By Contact/Email");
        mSearchView.setOnQueryTextListener(this);
        mSearchView.setOnCloseListener(this);
        
        
	}
	 
	@Override
    public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            // Without this call onCreateOptionsMenu is never invoked, so the search view and its
            // listeners are never set up.
            setHasOptionsMenu(true);
    }

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		/*the IDs for the options within the menu XML file are here*/
		case R.id.action_search:
			// Returning true marks the search item as handled, so the call does not go on to the
			// superclass.
			return true;
			
		default:
			return super.onOptionsItemSelected(item);
}}

	@Override
	public boolean onQueryTextChange(String newText) {
		// Typing does nothing; a search runs only on submit.
		return false;
	}

	@Override
	public boolean onQueryTextSubmit(String query) {
		hntForSearch.setVisibility(View.GONE);
		// INVISIBLE rather than GONE keeps the content's space in the layout while the spinner
		// shows over it.
		uclayout1.setVisibility(View.INVISIBLE);
		spView.setVisibility(View.VISIBLE);
		ConnectivityManager conMgr = (ConnectivityManager) getActivity().getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo netInfo = conMgr.getActiveNetworkInfo();
		
		// The request runs only with an active network that is both available and connected.
		// Otherwise the idle view is restored (hint shown, list and header rows hidden), a toast
		// is shown and no task starts.
		if (netInfo == null || !netInfo.isAvailable() || !netInfo.isConnected()) {
			uclayout1.setVisibility(View.VISIBLE);
			hntForSearch.setVisibility(View.VISIBLE);
			caseListView.setVisibility(View.GONE);
			ull1.setVisibility(View.GONE);
			ull2.setVisibility(View.GONE);
			
			Toast tst = Toast.makeText(getActivity(), "Connect to Wifi/Mobile Network", Toast.LENGTH_LONG);
		    tst.setGravity(Gravity.CENTER, 0, 0);
		    tst.show();
		    spView.setVisibility(View.GONE);
		}
		else{
			// Old results are cleared and the adapter is told at once, so stale rows are not shown
			// while the new request runs.
			lists.clear();
			if (adapter != null) adapter.notifyDataSetChanged();
			
			HttpAsyncTask task = new HttpAsyncTask();
			task.execute(query);
			// After the task starts, the query text is cleared and the search view collapses back
			// to its icon.
			mSearchView.setQuery("", false);
			mSearchView.setIconified(true);		
		}		
		// Returning false lets the SearchView also carry out its default submit action.
		return false;
	}

	@Override
	public boolean onClose() {
		// Returning false keeps the SearchView's default close behaviour of clearing and
		// dismissing itself.
		return false;
	}
	
	@SuppressLint("NewApi")
	private class HttpAsyncTask extends
		AsyncTask<String, Void, Void>{

		// Filled on the worker thread and moved into lists on the main thread, where the adapter reads it
		List<NewCase> found = new ArrayList<NewCase>();
		
		@Override
		protected Void doInBackground(String... params){
			String query = params[0];
			
			try{
				DefaultHttpClient httpClient = new DefaultHttpClient();
	            
	            // The final URL is service_url + "/PublicCaseSearch/" + the encoded query.
	            URI uri = new URI(getString(R.string.service_url) + "/PublicCaseSearch");
	            HttpGet httpget = new HttpGet (uri+"/"+Uri.encode(query));
	            httpget.setHeader("Accept","application/json");
	            httpget.setHeader("Content-type","application/json; charset=utf-8");
	            String srcCaseNo,caseRowId,caller,legalDescrp,locatn,crtDate,mail,gndr,mob,speciesNme,animalStatus;
	            HttpResponse httpResponse = httpClient.execute(httpget);
	            HttpEntity httpEntity = httpResponse.getEntity();
	            InputStream is = httpEntity.getContent();

	        	BufferedReader reader = new BufferedReader(
	                    new InputStreamReader(is,"UTF-8"), 8);
	            StringBuilder sb = new StringBuilder();
	            String line = null;
	            // readLine strips line breaks, so one is added back after each line; the JSON
	            // parser ignores them.
	            while ((line = reader.readLine()) != null) {
	                sb.append(line + "\n");
	            }
	            reader.close();
	            String result = sb.toString();
	             
	            
	            try {
	                JSONObject jObj = new JSONObject(result);
	                 
	                // The reply must be an object whose PublicCaseSearchResult member is an array.
	                // A missing key in any element throws JSONException, which ends the loop and
	                // keeps only the cases added before it.
	                JSONArray jsonArray = jObj.getJSONArray("PublicCaseSearchResult");
	                
	                for (int i = 0; i < jsonArray.length(); i++) {
	                		JSONObject jObj2 = jsonArray.getJSONObject(i);
	                		caseRowId= jObj2.getString("CaseId");
	                		srcCaseNo = jObj2.getString("OrganizationCaseId");
	                		caller = jObj2.getString("CallerName");
	                		mob = jObj2.getString("Mobile");
	                		speciesNme = jObj2.getString("SpeciesName");
	                		gndr = jObj2.getString("Gender");
	                		legalDescrp = jObj2.getString("LegalDescription");
	                		locatn = jObj2.getString("Address");
	                		crtDate = jObj2.getString("CreatedDate");
	                		mail = jObj2.getString("Email");
	                		/**Medical history is not read from the search result, so it is left empty. */
	                		String meds = "";
	                		animalStatus = jObj2.getString("ColorStatus");
	                		NewCase tmpcase = new NewCase(caseRowId,srcCaseNo, caller, mob, speciesNme, gndr, legalDescrp,locatn ,  crtDate,  mail,  meds, animalStatus);
	                		
	                		found.add(tmpcase);
	                		
	                	}
	                
	            } catch (JSONException e) {
	                e.printStackTrace();
	            }
	            
	            
	        }catch(IOException e){
	            // On a network or URL failure found stays empty, so onPostExecute shows "No
	            // Records Found" rather than an error.
	            e.printStackTrace();
	        }
	        catch(URISyntaxException e){
	            e.printStackTrace();
	        }			
			// Nothing is returned; the results reach onPostExecute through found.
			return null;
		}
		
		@Override
	    protected void onPreExecute() {
	        super.onPreExecute();
	        // Alpha is reset to 1 because the previous search's fade-out left the spinner at alpha
	        // 0.
	        spView.setVisibility(View.VISIBLE);
	        spView.setAlpha(1f);
	     // Set the content view to 0% opacity but visible, so that it is visible
            // (but fully transparent) during the animation.
            uclayout1.setAlpha(0f);
            uclayout1.setVisibility(View.VISIBLE);
	    }
		
		@Override
	    protected void onPostExecute(Void result) {
			super.onPostExecute(result); 
			// The fragment may have been detached (e.g. on rotation) while the request ran
			if (getActivity() == null) return;
			// Copying on the main thread keeps lists in step with the adapter that reads it.
			lists.addAll(found);
			
			// Animate the content view to 100% opacity, and clear any animation
            // listener set on the view.
            uclayout1.animate().alpha(1f)
                    .setDuration(mShortAnimationDuration)
                    .setListener(null);
             
            //Fade out progress spinner
            spView.animate()
            .alpha(0f)
            .setDuration(mShortAnimationDuration)
            .setListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                	spView.setVisibility(View.GONE);
                }
            });
	                
			if (!lists.isEmpty()){
				ull1.setVisibility(View.VISIBLE);
				ull2.setVisibility(View.VISIBLE);
				caseListView.setVisibility(View.VISIBLE);	
				
		        // Each search with results creates a new adapter over the same lists object,
		        // replacing the previous one.
		        adapter = new CustomCaseAdapter(getActivity(),lists,R.layout.reg_case_layout);
		        caseListView.setAdapter(adapter);		        
		        
		        caseListView.setOnItemClickListener(new AdapterView.OnItemClickListener(){
	            	
	            	//Open the report page for the selected case
	            	@Override
	            	public void onItemClick(AdapterView<?> parent, View view,final int position, long id) {
	            		Bundle bndle = new Bundle(); 
	            		// position indexes lists directly, which matches the adapter built on that
	            		// same list.
	            		String caseNo = lists.get(position).getCaseNo();
	            		String orgCaseId = lists.get(position).getOrgCaseId();
	            		bndle.putString("CaseNo",caseNo);
	            		bndle.putString("OrgCaseId",orgCaseId);
	            		// The keys "Bndle", "CaseNo" and "OrgCaseId" must match what the receiving
	            		// screen reads, as CaseDetailsFragment does from its activity's intent.
	            		Intent mainIntent = new Intent("com.fendetix.vosd.swipepage.REPORTPAGE");
	            		mainIntent.putExtra("Bndle",bndle);
	            		startActivity(mainIntent);
	            	}
	            });
			}
			
			else 
			{
				// The content is already fading back in, so only the search hint needs restoring
				// here.
				hntForSearch.setVisibility(View.VISIBLE);
				Toast tst = Toast.makeText(getActivity(), "No Records Found", Toast.LENGTH_LONG);
				tst.setGravity(Gravity.CENTER, 0, 0);
				tst.show();
			}
		}
	}
}
