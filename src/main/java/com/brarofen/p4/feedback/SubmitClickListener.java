package com.brarofen.p4.feedback;

import android.os.AsyncTask;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.ixvilin.R;
import com.brarofen.account.AccountConfig;
import com.brarofen.base.utils.TextUtil;
import com.brarofen.p4.feedback.zendesk.ZendeskManager;
import com.brarofen.p4.feedback.zendesk.ZendeskModels;
import com.brarofen.utils.TaskExecutor;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;

/**
 * Checks the feedback form (a category, a mail address and some text) and sends it as a ticket;
 * the page closes once it is sent.
 */
final class SubmitClickListener implements View.OnClickListener
{
  /**
   * The ticket field that holds the category.
   */
  static final int CATEGORY_FIELD = 1;

  private final FeedbackActivity activity;

  SubmitClickListener(FeedbackActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public void onClick(View view)
  {
    String mail = activity.mailEdit.getText().toString().trim();
    String detail = activity.detailEdit.getText().toString().trim();
    if (TextUtils.isEmpty(activity.selectedValue))
    {
      FeedbackActivity.showHintDialog(activity, 0);
    }
    else if (TextUtils.isEmpty(mail))
    {
      FeedbackActivity.showHintDialog(activity, 1);
    }
    else if (TextUtils.isEmpty(detail))
    {
      FeedbackActivity.showHintDialog(activity, 2);
    }
    else if (!TextUtil.checkEmail(mail))
    {
      FeedbackActivity.showHintDialog(activity, 3);
    }
    else
    {
      TaskExecutor.execute(new SubmitTask(activity, buildTicket(mail, detail)));
    }
  }

  ZendeskModels.TicketRequest buildTicket(String mail, String detail)
  {
    ZendeskModels.TicketRequester requester = new ZendeskModels.TicketRequester();
    requester.setEmail(mail);
    requester.setName(TextUtils.isEmpty(AccountConfig.getWDJNickName()) ? mail
        : AccountConfig.getWDJNickName());
    ZendeskModels.TicketComment comment = new ZendeskModels.TicketComment();
    comment.setBody(detail);
    ZendeskModels.Ticket ticket = new ZendeskModels.Ticket();
    ticket.setRequester(requester);
    ticket.setSubject(activity.categorySpinner.getText().toString());
    ticket.setComment(comment);
    ticket.setCustom_fields(Collections.singletonList(
        new ZendeskModels.TicketCustomFieldOptionItem(CATEGORY_FIELD, activity.selectedValue)));
    ticket.setTags(new ArrayList<String>(Collections.singletonList(activity.selectedValue)));
    ZendeskModels.TicketRequest request = new ZendeskModels.TicketRequest();
    request.setTicket(ticket);
    return request;
  }

  /**
   * Sends the ticket off the main thread and tells how it went.
   */
  static final class SubmitTask extends AsyncTask<Void, Void, Boolean>
  {
    private final FeedbackActivity activity;
    private final ZendeskModels.TicketRequest request;

    SubmitTask(FeedbackActivity activity, ZendeskModels.TicketRequest request)
    {
      this.activity = activity;
      this.request = request;
    }

    @Override
    protected Boolean doInBackground(Void... params)
    {
      try
      {
        ZendeskManager.getInstance().submitTicket(request);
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
      Toast.makeText(activity, sent ? R.string.feedback_sent : R.string.feedback_send_failed,
          Toast.LENGTH_SHORT).show();
      if (sent)
      {
        activity.finish();
      }
    }
  }
}
