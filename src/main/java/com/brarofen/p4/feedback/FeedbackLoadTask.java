package com.brarofen.p4.feedback;

import android.os.AsyncTask;

import com.brarofen.p4.feedback.zendesk.ZendeskManager;
import com.brarofen.p4.feedback.zendesk.ZendeskModels;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Loads the feedback categories off the main thread and offers them in the page's spinner: the
 * categories named "parent::child" become the children of their parent.
 */
final class FeedbackLoadTask extends AsyncTask<Void, Void, List<ZendeskModels.TicketCategoryItem>>
{
  static final String SEPARATOR = "::";

  private final FeedbackActivity activity;

  FeedbackLoadTask(FeedbackActivity activity)
  {
    this.activity = activity;
  }

  @Override
  protected List<ZendeskModels.TicketCategoryItem> doInBackground(Void... params)
  {
    try
    {
      return ZendeskManager.getInstance().loadCategories();
    }
    catch (IOException e)
    {
      return null;
    }
  }

  @Override
  protected void onPostExecute(List<ZendeskModels.TicketCategoryItem> options)
  {
    if (options == null || activity.isFinishing())
    {
      return;
    }
    List<ZendeskModels.TicketCategoryItem> parents = new ArrayList<ZendeskModels.TicketCategoryItem>();
    List<ZendeskModels.TicketCategoryItem> all = new ArrayList<ZendeskModels.TicketCategoryItem>();
    List<String> parentNames = new ArrayList<String>();
    List<List<String>> children = new ArrayList<List<String>>();
    for (ZendeskModels.TicketCategoryItem option : options)
    {
      int split = option.getName().indexOf(SEPARATOR);
      if (split < 0)
      {
        parents.add(option);
        parentNames.add(option.getName());
        children.add(new ArrayList<String>());
        all.add(option);
        continue;
      }
      int parent = parentNames.indexOf(option.getName().substring(0, split));
      if (parent >= 0)
      {
        ZendeskModels.TicketCategoryItem child = new ZendeskModels.TicketCategoryItem();
        child.setName(option.getName().substring(split + SEPARATOR.length()));
        child.setValue(option.getValue());
        children.get(parent).add(child.getName());
        all.add(child);
      }
    }
    activity.parentCategories = parents;
    activity.allCategories = all;
    activity.subItems = children;
    activity.categorySpinner.setItems(parentNames, children, null);
  }
}
