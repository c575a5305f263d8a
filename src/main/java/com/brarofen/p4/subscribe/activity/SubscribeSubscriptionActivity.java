/*
 * Opens a subscription page whose content fragment depends on a DetailPageType. Launches come from
 * start or startExplorer, which pass uid and tab extras, or from a URI. A URI launch uses the
 * account uid from AccountConfig, forces the "explorer" tab, and takes the page type (and, for
 * BUNDLE, a bundle id) from path segments. onCreate stores these values in fields and defaults the
 * type to EXPLORE. The enum then creates its fragment class by reflection and builds the arguments
 * from those fields, so the fields must be set before newInstance is called. A missing uid or tab,
 * or a failed fragment creation, finishes the activity.
 */
package com.brarofen.p4.subscribe.activity;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;

import com.ixvilin.R;
import com.brarofen.account.AccountConfig;
import com.brarofen.base.log.Log;
import com.brarofen.base.utils.CollectionUtils;
import com.brarofen.p4.activity.BaseActivity;
import com.brarofen.p4.subscribe.fragment.RecommendationBundleFragment;
import com.brarofen.p4.subscribe.fragment.SubscribeRecommendationFragment;
import com.brarofen.p4.subscribe.fragment.SubscribeSubscriptionTabHostFragment;
import com.brarofen.utils.ActivityUtils;

import java.util.List;

public class SubscribeSubscriptionActivity extends BaseActivity
{
  private static final String TAG = SubscribeSubscriptionActivity.class.getSimpleName();
  private String uid;
  private String activeTab;
  private String bundleId;
  private DetailPageType pageType;

  /**
   * Each constant names the fragment class to create; getArgs reads the activity's uid, activeTab
   * and bundleId fields to build that fragment's arguments.
   */
  public enum DetailPageType
  {
    EXPLORE(SubscribeSubscriptionTabHostFragment.class)
    {
      @Override
      protected final Bundle getArgs(SubscribeSubscriptionActivity activity)
      {
        Bundle bundle = new Bundle();
        bundle.putString("uid", activity.uid);
        if (!TextUtils.isEmpty(activity.activeTab))
        {
          bundle.putString("active_tab", activity.activeTab);
        }
        return bundle;
      }
    },
    /**
     * These four share one fragment class and are told apart only by the argu_type argument that
     * the default getArgs adds.
     */
    TOP_N(SubscribeRecommendationFragment.class),
    LAST(SubscribeRecommendationFragment.class),
    APP_LIST(SubscribeRecommendationFragment.class),
    PERSONAL(SubscribeRecommendationFragment.class),
    BUNDLE(RecommendationBundleFragment.class)
    {
      @Override
      protected final Bundle getArgs(SubscribeSubscriptionActivity activity)
      {
        // Starts from the default uid and argu_type arguments and adds bundle_id when a bundle id
        // was parsed.
        Bundle bundle = super.getArgs(activity);
        if (!TextUtils.isEmpty(activity.bundleId))
        {
          bundle.putString("bundle_id", activity.bundleId);
        }
        return bundle;
      }
    };

    private Class<? extends Fragment> fragment;

    /**
     * Matches case-insensitively, so "top_n" gives TOP_N; an empty or unknown string returns null
     * instead of throwing.
     */
    private static DetailPageType getDetailType(String typeString)
    {
      DetailPageType type = null;
      if (!TextUtils.isEmpty(typeString))
      {
        String typeStringCap = typeString.toUpperCase();
        try
        {
          type = valueOf(typeStringCap);
        }
        catch (IllegalArgumentException e)
        {
        }
      }
      return type;
    }

    private DetailPageType(Class<? extends Fragment> fragment)
    {
      this.fragment = fragment;
    }

    private Class<? extends Fragment> getFragment()
    {
      return fragment;
    }

    /**
     * Reflection needs a no-arg constructor the caller can reach; any failure returns null, which
     * onCreate handles by finishing.
     */
    private Fragment newInstance(SubscribeSubscriptionActivity activity)
    {
      Fragment subscribeFragment = null;
      try
      {
        subscribeFragment = getFragment().newInstance();
      }
      catch (Exception e)
      {
        return subscribeFragment;
      }

      subscribeFragment.setArguments(getArgs(activity));
      return subscribeFragment;
    }

    protected Bundle getArgs(SubscribeSubscriptionActivity activity)
    {
      Bundle bundle = new Bundle();
      bundle.putString("uid", activity.uid);
      bundle.putString("argu_type", name());
      return bundle;
    }
  }
  
  /**
   * start opens the "subscribed" tab and startExplorer opens the "explorer" tab, both through the
   * same extras.
   */
  public static void start(Context context, String uid)
  {
    startWithTab(context, uid, "subscribed");
  }

  private static void startWithTab(Context context, String uid, String activeTab)
  {
    Intent intent = new Intent(context, SubscribeSubscriptionActivity.class);
    intent.putExtra("uid", uid);
    intent.putExtra("active_tab", activeTab);
    context.startActivity(intent);
  }

  public static void startExplorer(Context context, String uid)
  {
    startWithTab(context, uid, "explorer");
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
        // A URI launch always targets the explorer tab and the current account's uid instead of
        // reading extras.
        activeTab = "explorer";
        uid = AccountConfig.getWDJUid();
        Uri uri = Uri.parse(dataString);
        List<String> segments = uri.getPathSegments();
        // For /subscription/bundle/7 the second segment "bundle" selects BUNDLE and the third,
        // "7", becomes bundleId; other types ignore the third segment.
        if (!CollectionUtils.isEmpty(segments) && segments.size() >= 2)
        {
          String type = segments.get(1);
          pageType = DetailPageType.getDetailType(type);
          if (pageType != null && DetailPageType.BUNDLE.equals(pageType) && segments.size() > 2)
          {
            bundleId = segments.get(2);
          }
        }
      }
      else
      {
        Bundle bundle = intent.getExtras();
        if (bundle != null)
        {
          uid = bundle.getString("uid");
          activeTab = bundle.getString("active_tab");
        }
      }
    }

    // Ends here for an extras launch without uid or active_tab, or for a URI launch when the
    // account uid is empty.
    if (TextUtils.isEmpty(uid) || TextUtils.isEmpty(activeTab))
    {
      finish();
      return;
    }

    // An extras launch never sets pageType, so it always gets EXPLORE, as does a URI launch with
    // an unknown type.
    if (pageType == null)
    {
      pageType = DetailPageType.EXPLORE;
    }
    
    // Blanks the action bar title.
    getSupportActionBar().setTitle("");

    Fragment fragment = pageType.newInstance(this);
    // Null means reflective creation failed; the activity closes and logs the page type.
    if (fragment == null)
    {
      finish();
      Log.d(TAG, "new fragment failed, type = " + pageType.name());
    }
    else
    {
      // The fragment is committed only while ActivityUtils.isActivityValid passes.
      if (ActivityUtils.isActivityValid(this))
      {
        getSupportFragmentManager().beginTransaction().replace(R.id.content_frame, fragment)
            .commit();
      }
    }
  }
}
