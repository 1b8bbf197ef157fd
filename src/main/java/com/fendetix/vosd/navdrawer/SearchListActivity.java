/*
 * Searches cases on a web service and lists the matches. The first search uses the "qur" extra of
 * the launching intent; later searches come from the action-bar SearchView. Each search checks
 * connectivity and then runs HttpAsyncTask. Its worker thread fetches and parses the JSON into the
 * task's own found list, and onPostExecute copies those cases into the shared lists field, fades
 * the content in and the spinner out, and binds a new CustomCaseAdapter. Tapping a row starts the
 * report screen with that case's two ids.
 */
package com.fendetix.vosd.navdrawer;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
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

import org.apache.http.HttpResponse;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SearchListActivity extends Activity implements SearchView.OnQueryTextListener, SearchView.OnCloseListener
{
	RelativeLayout uclayout1;
	LinearLayout ull1,ull2;
	TextView hntForSearch;
	ListView caseListView;
	/**
	 * This is the adapter's backing list. It is cleared before each search and filled only on the
	 * main thread.
	 */
	List<NewCase> lists=new ArrayList<NewCase>();
	/**
	 * Stays null until the first search returns results, which is why onQueryTextSubmit checks it
	 * before notifying.
	 */
	CustomCaseAdapter adapter=null;
	View spView;
	TextView calrName,email,mobile, caseNum,stat;
	TextView species,gender, descrp, location, date;
	private SearchView mSearchView;
	private int mShortAnimationDuration;
	@Override
	protected void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.updatecase_crossfade);

		uclayout1=(RelativeLayout)findViewById(R.id.updateCaseRL);
		ull1=(LinearLayout)findViewById(R.id.linearLayout1);
		ull2=(LinearLayout)findViewById(R.id.fuLL2);
		hntForSearch=(TextView)findViewById(R.id.hintForSearch); 
		spView = findViewById(R.id.loading_spinnerupc);

		caseListView=(ListView)findViewById(R.id.ucList);


		// Everything starts hidden. The branches below then show either the spinner or the hint.
		spView.setVisibility(View.GONE);
		ull1.setVisibility(View.GONE);
		ull2.setVisibility(View.GONE);
		caseListView.setVisibility(View.GONE);
		// Retrieve and cache the system's default "short" animation time.
		mShortAnimationDuration = getResources().getInteger(
				android.R.integer.config_shortAnimTime);

		String input = getIntent().getStringExtra("qur");
		hntForSearch.setVisibility(View.GONE);
		uclayout1.setVisibility(View.INVISIBLE);
		spView.setVisibility(View.VISIBLE);
		ConnectivityManager conMgr = (ConnectivityManager)getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo netInfo = conMgr.getActiveNetworkInfo();
		// A request starts only when there is an active network that is both available and
		// connected. Otherwise the hint is restored and a toast asks for a connection.
		if (netInfo != null && netInfo.isAvailable() && netInfo.isConnected())
		{
			lists.clear();
			HttpAsyncTask task = new HttpAsyncTask();
			task.execute(input);	
		}

		else
		{
			uclayout1.setVisibility(View.VISIBLE);
			hntForSearch.setVisibility(View.VISIBLE);
			caseListView.setVisibility(View.GONE);
			ull1.setVisibility(View.GONE);
			ull2.setVisibility(View.GONE);
			Toast tst=Toast.makeText(getApplicationContext(), "Connect to Wifi/Mobile Network", Toast.LENGTH_LONG);
			tst.setGravity(Gravity.CENTER, 0, 0);
			tst.show();
			spView.setVisibility(View.GONE);

		}
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) 
	{

		getMenuInflater().inflate(R.menu.update_search_menu, menu);
		// The SearchView exists only after the menu is inflated here. onQueryTextSubmit is called
		// by this same view, so mSearchView is already set whenever it runs.
		mSearchView = (SearchView) menu.findItem(R.id.action_search).getActionView();
		mSearchView.setQueryHint("Search By Contact/Email");
		mSearchView.setOnQueryTextListener(this);
		mSearchView.setOnCloseListener(this);
		return super.onCreateOptionsMenu(menu);
	}
       
	/**
	 * Consuming the search item's click leaves expanding the field to the action view itself.
	 */
	public boolean onOptionsItemSelected(MenuItem item) {

		switch (item.getItemId()) {
		case R.id.action_search:
			// search action
			return true;
		default:
			return super.onOptionsItemSelected(item);
		}
	}


	/**
	 * Returning false lets the SearchView do its own default close handling.
	 */
	@Override
	public boolean onClose() {                                                                                          
		return false;
	}

	@Override
	public boolean onQueryTextChange(String newText) {
		return false;
	}
	@Override
	public boolean onQueryTextSubmit(String query)	
	{

		hntForSearch.setVisibility(View.GONE);
		uclayout1.setVisibility(View.INVISIBLE);
		spView.setVisibility(View.VISIBLE);
		ConnectivityManager conMgr = (ConnectivityManager)getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo netInfo = conMgr.getActiveNetworkInfo();
		if (netInfo != null && netInfo.isAvailable() && netInfo.isConnected()) 
		{
			lists.clear();
			// The adapter shares lists, so it is notified right after clearing to keep the
			// ListView's count matching the now-empty list.
			if (adapter != null) adapter.notifyDataSetChanged();
			HttpAsyncTask task = new HttpAsyncTask();
			task.execute(query);	
			// The field is cleared and collapsed only after the task has been given the query.
			mSearchView.setQuery("", false);
			mSearchView.setIconified(true);
		}


		else
		{
			uclayout1.setVisibility(View.VISIBLE);
			hntForSearch.setVisibility(View.VISIBLE);
			caseListView.setVisibility(View.GONE);
			ull1.setVisibility(View.GONE);
			ull2.setVisibility(View.GONE);
			Toast tst=Toast.makeText(getApplicationContext(), "Connect to Wifi/Mobile Network", Toast.LENGTH_LONG);
			tst.setGravity(Gravity.CENTER, 0, 0);
			tst.show();
			spView.setVisibility(View.GONE);

		}

		// Returning false leaves the SearchView's default submit handling in place.
		return false;
	}
	@SuppressLint("NewApi")
	private class HttpAsyncTask extends AsyncTask<String, Void, Void>
	{
		// Filled on the worker thread and moved into lists on the main thread, where the adapter reads it.
		List<NewCase> found = new ArrayList<NewCase>();

		@Override
		protected Void doInBackground(String... params)
		{
			String query =params[0];
			try
			{

				DefaultHttpClient newHttpClient = new DefaultHttpClient();
				// The request URL is the service_url string plus "/PublicCaseSearch/" plus the
				// encoded query; for example, the query "a b" becomes
				// ".../PublicCaseSearch/a%20b".
				URI uri = new URI(getString(R.string.service_url) + "/PublicCaseSearch");
				// The search text is a single path segment, so it is encoded
				HttpGet httpget = new HttpGet(uri+"/"+Uri.encode(query));
				httpget.setHeader("Accept", "application/json");
				httpget.setHeader("Content-type", "application/json; charset=utf-8");

				HttpResponse httpResponse = newHttpClient.execute(httpget);
				InputStream stream = httpResponse.getEntity().getContent();
				BufferedReader reader = new BufferedReader(new InputStreamReader(
						stream, "UTF-8"), 8);
				StringBuilder sb = new StringBuilder();
				String line = null;
				// The body is read line by line into one string, with a newline restored after
				// each line.
				while ((line = reader.readLine()) != null) {
					sb.append(line + "\n");
				}
				reader.close();
				String publicCaseResult = sb.toString();
				try {
					// The response must be a JSON object holding the array
					// "PublicCaseSearchResult", and each element is read field by field with
					// getString.
					JSONObject object=new JSONObject(publicCaseResult);
					// getString throws on a missing key, which ends the loop; cases already added
					// stay in found.
					JSONArray pcsr=object.getJSONArray("PublicCaseSearchResult");
					String caseNo="",orgCaseId="",callerName="",mobile="",species="",gender="",
							desc="",location="",
							regDate="",email="",medHistory="",status="";
					for(int i=0;i<pcsr.length();i++)
					{
						JSONObject sr=pcsr.getJSONObject(i);
						caseNo=sr.getString("CaseId");
						orgCaseId=sr.getString("OrganizationCaseId");
						callerName=sr.getString("CallerName");
						mobile=sr.getString("Mobile");
						species=sr.getString("SpeciesName");
						gender=sr.getString("Gender");
						desc=sr.getString("LegalDescription");
						location=sr.getString("Address");
						regDate=sr.getString("CreatedDate");
						email=sr.getString("Email");
						// Medical history is never read from the response; it is always passed as
						// an empty string.
						medHistory="";
						status=sr.getString("ColorStatus");
						NewCase tmpcase=new NewCase(caseNo, orgCaseId, callerName, 
								mobile, species, gender, desc, 
								location, regDate, email, medHistory, 
								status);
						found.add(tmpcase);
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
			catch (IOException e) 
			{
				e.printStackTrace();
			} catch (URISyntaxException e) {
				e.printStackTrace();
			}

			return null;
		}
		@Override
		protected void onPreExecute() 
		{
			super.onPreExecute();
			// Runs on the main thread before the request. The content is made visible at alpha 0
			// so that onPostExecute can fade it in.
			spView.setVisibility(View.VISIBLE);
			// The spinner's alpha is still 0 after the fade-out of an earlier search.
			spView.setAlpha(1f);
			uclayout1.setAlpha(0f);
			uclayout1.setVisibility(View.VISIBLE);

		}
		@Override
		protected void onPostExecute(Void result) 
		{
			super.onPostExecute(result);
			// Copying the cases here on the main thread keeps every change to lists on the thread
			// where the adapter reads it.
			lists.addAll(found);
			// setListener(null) clears any listener left on this view's reused animator by an
			// earlier animation.
			uclayout1.animate()
			.alpha(1f)
			.setDuration(mShortAnimationDuration)
			.setListener(null);
			// The spinner fades out and is set to GONE only when the fade ends, so it stays
			// visible during the crossfade.
			spView.animate()
			.alpha(0f)
			.setDuration(mShortAnimationDuration)
			.setListener(new AnimatorListenerAdapter() {
				@Override
				public void onAnimationEnd(Animator animation) {
					spView.setVisibility(View.GONE);
				}
			});
			if(!lists.isEmpty())
			{	
				ull1.setVisibility(View.VISIBLE);
				ull2.setVisibility(View.VISIBLE);
				caseListView.setVisibility(View.VISIBLE);
				// Each search that finds cases builds a new adapter over the same shared lists.
				adapter = new CustomCaseAdapter(getApplicationContext(), lists,R.layout.reg_case_layout);
				caseListView.setAdapter(adapter);

				caseListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

					@Override
					public void onItemClick(AdapterView<?> parent, View view,
							int position, long id) {

						Bundle bndle = new Bundle();
						// The clicked case is looked up in lists at click time, so the position
						// refers to the results currently shown.
						String caseNo=lists.get(position).getCaseNo();
						String orgCaseId=lists.get(position).getOrgCaseId();
						bndle.putString("CaseNo", caseNo);
						bndle.putString("OrgCaseId", orgCaseId);

						// Starts the report screen through an action string. Both ids go into one
						// Bundle stored under the extra key "Bndle".
						Intent intent = new Intent("com.fendetix.vosd.swipepage.REPORTPAGE");

						intent.putExtra("Bndle", bndle);
						startActivity(intent);
					}
				});
			}
			else {
				// No cases were found, or the request or parsing failed before any were added, so
				// the hint is shown again along with a toast.
				hntForSearch.setVisibility(View.VISIBLE);
				Toast tst=Toast.makeText(getApplicationContext(), "No Records Found", Toast.LENGTH_LONG);
				tst.setGravity(Gravity.CENTER, 0, 0);
				tst.show();

			}
		}
	}

}
