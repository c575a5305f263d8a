package com.brarofen.p4.community.task;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;

/**
 * Opens a community topic on the store's site, in the browser.
 */
public class OpenTopicTask extends AsyncTask<Void, Void, Uri>
{
  private final String topicId;
  private final Activity activity;

  public OpenTopicTask(String topicId, Activity activity)
  {
    this.topicId = topicId;
    this.activity = activity;
  }

  @Override
  protected Uri doInBackground(Void... params)
  {
    return Uri.parse("http://www.appstore.example/community/topic/" + Uri.encode(topicId));
  }

  @Override
  protected void onPostExecute(Uri uri)
  {
    try
    {
      activity.startActivity(new Intent(Intent.ACTION_VIEW, uri));
    }
    catch (ActivityNotFoundException e)
    {
      // no browser on the device
    }
  }
}
