/*
 * Shows a publisher profile fragment, either from a SubscribePublisher passed in directly or after
 * loading one by id and type. onCreate reads one of three launch forms. A URI path gives the type
 * and id as its last two segments. Otherwise the extras hold either a serialized "publisher" from
 * start or separate id and type values from startByAccount. With a publisher in hand the fragment
 * is shown at once; otherwise a PublisherLoadTask built with this activity runs on ThreadPool.
 */
package com.brarofen.p4.subscribe.activity;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.ixvilin.R;
import com.brarofen.base.utils.ThreadPool;
import com.brarofen.p4.activity.BaseActivity;
import com.brarofen.p4.subscribe.core.SubscribePublisherType;
import com.brarofen.p4.subscribe.fragment.SubscribePublisherProfileFragment;
import com.brarofen.p4.subscribe.http.model.SubscribePublisher;
import com.brarofen.utils.ActivityUtils;

import java.util.List;

public class SubscribePublisherProfileActivity extends BaseActivity
{

  /**
   * These are package-private rather than private, so other code in this package can read or set
   * them.
   */
  SubscribePublisher publisher;
  String publisherId;
  SubscribePublisherType publisherType;

  /**
   * Does nothing while publisher is null; otherwise it hands the publisher to the fragment under
   * the "publisher" argument key.
   */
  final void showProfileFragment()
  {
    if (publisher != null)
    {
      SubscribePublisherProfileFragment fragment = new SubscribePublisherProfileFragment();
      Bundle bundle = new Bundle();
      bundle.putSerializable("publisher", publisher);
      fragment.setArguments(bundle);
      if (ActivityUtils.isActivityValid(this))
      {
        getSupportFragmentManager().beginTransaction().replace(R.id.content_frame, fragment)
            .commitAllowingStateLoss();
      }
      getSupportActionBar().getCustomView().setVisibility(View.GONE);
    }
  }

  public static void start(Context context, SubscribePublisher publisher)
  {
    Intent intent = new Intent(context, SubscribePublisherProfileActivity.class);
    // NEW_TASK is added only for the application context, because starting an activity from a
    // context that is not an activity requires it.
    if (context == context.getApplicationContext())
    {
      intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    }

    intent.putExtra("publisher", publisher);
    context.startActivity(intent);
  }

  /**
   * The id and the type name travel as separate extras, and onCreate reads them only when no
   * "publisher" extra is present; the type is always ACCOUNT.
   */
  public static void startByAccount(Context context, String accountId)
  {
    SubscribePublisherType publisherType = SubscribePublisherType.ACCOUNT;
    Intent intent = new Intent(context, SubscribePublisherProfileActivity.class);
    intent.putExtra("id", accountId);
    intent.putExtra("type", publisherType.name());
    context.startActivity(intent);
  }

  @Override
  protected void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.content_frame);

    Intent intent = getIntent();
    if (intent == null)
    {
      finish();
    }
    else
    {
      String dataString = intent.getDataString();
      if (!TextUtils.isEmpty(dataString))
      {
        Uri uri = Uri.parse(dataString);
        List<String> segments = uri.getPathSegments();
        // For a path like /publisher/account/123 the segments are [publisher, account, 123],
        // giving type ACCOUNT and id "123"; fewer than three segments finishes.
        if (segments != null && segments.size() >= 3)
        {
          String type = uri.getPathSegments().get(segments.size() - 2);
          try
          {
            publisherType = SubscribePublisherType.valueOf(type.toUpperCase());
          }
          catch (IllegalArgumentException e)
          {
            finish();
          }

          publisherId = uri.getPathSegments().get(segments.size() - 1);
        }
        else
        {
          finish();
        }
      }
      else
      {
        Bundle bundle = intent.getExtras();
        publisher = (SubscribePublisher) bundle.getSerializable("publisher");
        if (publisher != null)
        {
          publisherId = publisher.id;
          // The publisher's type string goes to valueOf without uppercasing, so it must already
          // match a constant name exactly.
          publisherType = SubscribePublisherType.valueOf(publisher.type);
        }
        else
        {
          publisherId = bundle.getString("id");
          publisherType = SubscribePublisherType.valueOf(bundle.getString("type").toUpperCase());
        }
      }
    }

    if (publisher != null)
    {
      showProfileFragment();
    }
    else
    {
      // A background load needs both an id and a type; lacking either, the activity closes.
      if (!TextUtils.isEmpty(publisherId) && publisherType != null)
      {
        ThreadPool.execute(new PublisherLoadTask(this));
      }
      else
      {
        finish();
      }
    }
  }
}
