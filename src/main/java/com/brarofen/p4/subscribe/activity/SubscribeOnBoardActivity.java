/*
 * Runs subscription onboarding in one content frame, showing either a guide welcome fragment or an
 * onboarding fragment. onCreate reads the onboard type and starting stage from one of two sources.
 * A URI supplies type and id query parameters and goes straight to ONBOARD; an extra written by
 * start begins at GUIDE. The FragmentType enum then builds the fragment for that stage. When the
 * guide reports completion through onGuideFinished, the activity swaps in the onboarding fragment
 * and records ONBOARD, which also turns the back button on. onWelcomeNext forwards to that
 * fragment when one is held.
 */
package com.brarofen.p4.subscribe.activity;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.View;

import com.ixvilin.R;
import com.brarofen.p4.activity.BaseActivity;
import com.brarofen.p4.configs.Config;
import com.brarofen.p4.subscribe.fragment.OnBoardHost;
import com.brarofen.p4.subscribe.fragment.SubscribeGuideWelcomeFragment;
import com.brarofen.p4.subscribe.fragment.SubscribeOnBoardFragment;
import com.brarofen.p4.subscribe.http.model.SubscribeOnBoardModel;
import com.brarofen.utils.ActivityUtils;

public class SubscribeOnBoardActivity extends BaseActivity
    implements SubscribeGuideWelcomeFragment.GuideFinishedListener, OnBoardHost
{
  /**
   * Each stage pairs whether back navigation is allowed with a factory that builds its fragment;
   * the GUIDE factory ignores the id.
   */
  enum FragmentType
  {

    GUIDE(false, new FragmentFactory() {
      @Override
      public Fragment create(SubscribeOnBoardModel.OnBoardType type, String id)
      {
        return SubscribeGuideWelcomeFragment.newInstance(type);
      }
    }),
    ONBOARD(true, new FragmentFactory() {
      @Override
      public Fragment create(SubscribeOnBoardModel.OnBoardType type, String id)
      {
        return SubscribeOnBoardFragment.newInstance(type, id);
      }
    });

    interface FragmentFactory
    {
      public abstract Fragment create(SubscribeOnBoardModel.OnBoardType onBoardType, String bizId);
    }

    /**
     * False for GUIDE, so back presses are swallowed while the welcome guide is on screen.
     */
    private final boolean enableBack;
    private final FragmentFactory factory;

    private FragmentType(boolean enableBack, FragmentFactory factory)
    {
      this.enableBack = enableBack;
      this.factory = factory;
    }

    public final boolean isEnableBack()
    {
      return enableBack;
    }

    public final Fragment newFragment(SubscribeOnBoardModel.OnBoardType type, String bizId)
    {
      return factory.create(type, bizId);
    }
  }

  private static final String ARGU_ON_BOARD_TYPE = "ARGU_ON_BOARD_TYPE";
  private SubscribeOnBoardFragment onBoardFragment;
  private SubscribeOnBoardModel.OnBoardType onBoardType;
  private FragmentType fragmentType;
  private String bizId;

  /**
   * Fades between stages and uses commitAllowingStateLoss, so the swap from onGuideFinished still
   * goes through if the activity state has already been saved.
   */
  private void showFragment(Fragment fragment)
  {
    getSupportFragmentManager().beginTransaction()
        .setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE)
        .replace(R.id.content_frame, fragment)
        .commitAllowingStateLoss();
  }

  /**
   * The type is always BUNDLE_PUBLISHER and is sent by name so onCreate can look it up with
   * valueOf; NEW_TASK allows launching from a non-activity context.
   */
  public static void start(Context context)
  {
    SubscribeOnBoardModel.OnBoardType type = SubscribeOnBoardModel.OnBoardType.BUNDLE_PUBLISHER;
    Intent intent = new Intent(context, SubscribeOnBoardActivity.class);
    intent.putExtra(ARGU_ON_BOARD_TYPE, type.name());
    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    context.startActivity(intent);
  }

  @Override
  public final void onGuideFinished()
  {
    // The fragment is kept in a field so onWelcomeNext can reach it, and the stage switches to
    // ONBOARD so back presses work from now on.
    onBoardFragment = SubscribeOnBoardFragment.newInstance(onBoardType, bizId);
    showFragment(onBoardFragment);
    fragmentType = FragmentType.ONBOARD;
  }

  @Override
  public void onBackPressed()
  {
    // Back navigation happens only in the ONBOARD stage; in GUIDE the press does nothing.
    if (fragmentType.isEnableBack())
    {
      super.onBackPressed();
    }
  }

  @Override
  public final void onWelcomeNext()
  {
    // Stays null until onGuideFinished runs; on a URI launch the factory's fragment is never
    // stored, so this call does nothing.
    if (onBoardFragment != null)
    {
      onBoardFragment.refreshButtonState();
    }
  }

  @Override
  protected void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.content_frame);

    Intent intent = getIntent();
    if (intent != null)
    {
      String typeString;
      String idString;
      // A data URI ending in ?type=bundle_publisher&id=42 gives typeString "bundle_publisher" and
      // bizId "42" and skips the guide.
      if (!TextUtils.isEmpty(intent.getDataString()))
      {
        Uri data = Uri.parse(intent.getDataString());
        typeString = data.getQueryParameter("type");
        idString = data.getQueryParameter("id");
        bizId = idString;
        fragmentType = FragmentType.ONBOARD;
      }
      else
      {
        typeString = intent.getStringExtra(ARGU_ON_BOARD_TYPE);
        fragmentType = FragmentType.GUIDE;
      }
      if (!TextUtils.isEmpty(typeString))
      {
        try
        {
          // Uppercasing lets "bundle_publisher" match BUNDLE_PUBLISHER; an unknown name throws, is
          // caught, and leaves onBoardType null.
          SubscribeOnBoardModel.OnBoardType type = SubscribeOnBoardModel.OnBoardType.valueOf(typeString.toUpperCase());
          onBoardType = type;
        }
        catch (IllegalArgumentException e)
        {
          //Nothing to do
        }
      }
    }
    // Without a usable type, no fragment is shown and Config is not touched, so the content frame
    // stays empty.
    if (onBoardType != null)
    {
      if (ActivityUtils.isActivityValid(this))
      {
        Fragment fragment = fragmentType.newFragment(onBoardType, bizId);
        showFragment(fragment);
      }
      getSupportActionBar().getCustomView().setVisibility(View.GONE);

      // Recorded only after a valid type was parsed, together with the wall-clock time the
      // onboarding was shown.
      Config.setSubscribeIntroHandled(true);
      Config.setSubscribeOnBoardShownTime(System.currentTimeMillis());
    }
  }
}
