package com.fendetix.vosd;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.AsyncTask;
import android.os.Looper;
import android.view.View;
import android.widget.SearchView;
import android.widget.TextView;

import com.sun.net.httpserver.HttpServer;

import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;

import org.junit.rules.ExternalResource;

import servicestub.CaseService;

public class TestSupport {

	/** Runs the case service stand-in around a test class. */
	public static class Service extends ExternalResource {
		HttpServer server;

		@Override
		protected void before() throws Throwable {
			server = CaseService.start();
		}

		@Override
		protected void after() {
			server.stop(0);
		}
	}

	/** Waits for the AsyncTasks started so far, which run one after another, then delivers their results. */
	public static void finishTasks() throws Exception {
		FutureTask<Void> last = new FutureTask<Void>(() -> null);
		AsyncTask.SERIAL_EXECUTOR.execute(last);
		last.get(20, TimeUnit.SECONDS);
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Submits the query in the activity's action-bar search. */
	public static void submit(Activity activity, String query) {
		SearchView searchView = (SearchView) shadowOf(activity).getOptionsMenu().findItem(R.id.action_search).getActionView();
		searchView.setQuery(query, true);
	}

	/** Submits the query in the activity's action-bar search and waits for the result. */
	public static void search(Activity activity, String query) throws Exception {
		submit(activity, query);
		finishTasks();
	}

	public static String text(View root, int id) {
		return ((TextView) root.findViewById(id)).getText().toString();
	}
}
