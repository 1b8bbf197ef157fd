package com.fendetix.vosd.navdrawer;

import static com.fendetix.vosd.TestSupport.text;
import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.FrameLayout;

import com.fendetix.vosd.R;
import com.fendetix.vosd.dao.MessageDetails;

import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PushAdapterTest {

	@Test
	public void rowsShowEachMessageAndItsDate() {
		ArrayList<MessageDetails> msgs = new ArrayList<MessageDetails>();
		msgs.add(new MessageDetails("Case 101 closed", "2014-03-09"));
		msgs.add(new MessageDetails("Vet visit today", "2014-03-10"));
		PushAdapter adapter = new PushAdapter(RuntimeEnvironment.getApplication(), msgs, R.layout.row_push_msg);
		FrameLayout parent = new FrameLayout(RuntimeEnvironment.getApplication());

		assertEquals(2, adapter.getCount());
		for (int i = 0; i < 2; i++) {
			View row = adapter.getView(i, null, parent);
			assertEquals(msgs.get(i).get_msg(), text(row, R.id.tvPushMsg));
			assertEquals(msgs.get(i).get_date(), text(row, R.id.tvPushMsgDate));
		}
	}
}
