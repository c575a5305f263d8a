package com.brarofen.p4.tools.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.ListAdapter;
import android.widget.TextView;

import com.actionbarsherlock.app.SherlockFragmentActivity;
import com.brarofen.p4.ToolItem;
import com.brarofen.p4.feedback.FeedbackActivity;
import com.brarofen.standin.StandInServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The tools list shows the store's tools, and a tap on a tool opens it.
 */
@RunWith(RobolectricTestRunner.class)
public class ToolsListFragmentTest {

  @Test
  public void listsTheToolsAndOpensFeedback() {
    StandInServer.start();
    SherlockFragmentActivity activity =
        Robolectric.buildActivity(SherlockFragmentActivity.class).setup().get();
    ToolsListFragment fragment = new ToolsListFragment();
    activity.getSupportFragmentManager().beginTransaction()
        .add(android.R.id.content, fragment).commit();
    shadowOf(Looper.getMainLooper()).idle();

    ListAdapter adapter = fragment.getListAdapter();
    int feedback = -1;
    for (int i = 0; i < adapter.getCount(); i++) {
      if (fragment.items.get(i).getToolItem() == ToolItem.FEEDBACK) {
        feedback = i;
      }
    }
    assertTrue(adapter.getCount() >= 6);
    TextView row = (TextView) adapter.getView(feedback, null, fragment.getListView());
    assertEquals(activity.getString(ToolItem.FEEDBACK.getTitleRes()), row.getText().toString());

    row.performClick();
    Intent started = shadowOf(activity).getNextStartedActivity();
    assertEquals(FeedbackActivity.class.getName(), started.getComponent().getClassName());
  }
}
