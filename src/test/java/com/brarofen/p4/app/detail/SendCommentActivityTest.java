package com.brarofen.p4.app.detail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.brarofen.p4.app.detail.activity.SendCommentActivity;
import com.ixvilin.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * Writing a comment on an app: the editor hands the comment back to the detail page.
 */
@RunWith(RobolectricTestRunner.class)
public class SendCommentActivityTest
{
  private SendCommentActivity open()
  {
    Intent intent = new Intent().putExtra("packageName", "com.example.notes").putExtra("versionCode", 12L);
    return Robolectric.buildActivity(SendCommentActivity.class, intent).setup().get();
  }

  @Test
  public void givesTheWrittenCommentBackToTheDetailPage()
  {
    SendCommentActivity activity = open();
    ((EditText) activity.findViewById(R.id.comment_input)).setText("  Simple and quick.  ");
    activity.findViewById(R.id.comment_enjoy_yes).performClick();
    activity.findViewById(R.id.comment_submit).performClick();

    assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
    SendCommentActivity.MockComment comment = (SendCommentActivity.MockComment)
        shadowOf(activity).getResultIntent().getSerializableExtra("KEY_MOCK_COMMENT");
    assertEquals("Simple and quick.", comment.comment);
    assertEquals("YES", comment.enjoy);
    assertEquals("com.example.notes", comment.packageName);
    assertEquals(12L, comment.versionCode);
  }

  @Test
  public void refusesAnEmptyComment()
  {
    SendCommentActivity activity = open();
    ((EditText) activity.findViewById(R.id.comment_input)).setText("   ");
    activity.findViewById(R.id.comment_submit).performClick();

    assertFalse(activity.isFinishing());
    assertEquals(activity.getString(R.string.comment_empty), ShadowToast.getTextOfLatestToast());
  }
}
