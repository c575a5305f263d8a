package com.brarofen.p4.feedback;

import android.os.AsyncTask;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.ixvilin.R;
import com.brarofen.p4.feedback.zendesk.ZendeskManager;
import com.brarofen.utils.TaskExecutor;

import java.io.IOException;

/**
 * Sends the text typed under a feedback ticket as the user's reply to it.
 */
final class FeedbackReplyClickListener implements View.OnClickListener
{
  private final FeedBackDialogActivity activity;

  FeedbackReplyClickListener(FeedBackDialogActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public void onClick(View view)
  {
    final String body = activity.commentInput.getText().toString().trim();
    if (TextUtils.isEmpty(body))
    {
      return;
    }
    final long ticketId = activity.audits.get(0).getTicket_id();
    TaskExecutor.execute(new AsyncTask<Void, Void, Boolean>()
    {
      @Override
      protected Boolean doInBackground(Void... params)
      {
        try
        {
          ZendeskManager.getInstance().reply(ticketId, body);
          return true;
        }
        catch (IOException e)
        {
          return false;
        }
      }

      @Override
      protected void onPostExecute(Boolean sent)
      {
        if (sent)
        {
          activity.commentInput.setText("");
        }
        Toast.makeText(activity, sent ? R.string.feedback_sent : R.string.feedback_send_failed,
            Toast.LENGTH_SHORT).show();
      }
    });
  }
}
