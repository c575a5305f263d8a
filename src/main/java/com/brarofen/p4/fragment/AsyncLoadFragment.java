package com.brarofen.p4.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.actionbarsherlock.app.SherlockFragment;

/**
 * A fragment that inflates its layout, then loads its data: once its view exists, and again on
 * {@link #reload} or {@link #requestLoad}, it shows its loading state and starts the load, if {@link #needToLoadData}
 * allows it.
 */
public abstract class AsyncLoadFragment extends SherlockFragment
{
  /**
   * True once the layout is inflated and set up (after onInflated) until its view is destroyed.
   */
  protected boolean isInflated;

  private View contentView;

  protected abstract int getLayoutResId();

  protected abstract void onInflated(View contentView, Bundle savedInstanceState);

  protected abstract void onStartLoading();

  /**
   * Shows the loading state; runs right before onStartLoading.
   */
  protected void onPrepareLoading()
  {
  }

  protected boolean needToLoadData()
  {
    return isInflated && isAdded();
  }

  /**
   * Whether the layout is inflated, so a load has views to fill.
   */
  protected boolean isViewReady()
  {
    return isInflated;
  }

  /**
   * The inflated layout, or null while there is none.
   */
  public View getContentView()
  {
    return contentView;
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container,
      Bundle savedInstanceState)
  {
    contentView = inflater.inflate(getLayoutResId(), container, false);
    onInflated(contentView, savedInstanceState);
    isInflated = true;
    return contentView;
  }

  /**
   * Whether the fragment loads by itself once its activity is created; a fragment that says no
   * loads when its host asks ({@link #reload}).
   */
  protected boolean isAutoLoadEnabled()
  {
    return true;
  }

  @Override
  public void onActivityCreated(Bundle savedInstanceState)
  {
    super.onActivityCreated(savedInstanceState);
    if (isAutoLoadEnabled())
    {
      requestLoad();
    }
  }

  @Override
  public void onDestroyView()
  {
    isInflated = false;
    contentView = null;
    super.onDestroyView();
  }

  /**
   * Starts a load if one is allowed now; returns whether it started.
   */
  protected boolean requestLoad()
  {
    if (!needToLoadData())
    {
      return false;
    }
    onPrepareLoading();
    onStartLoading();
    return true;
  }

  /**
   * Loads the data again from the start.
   */
  public void reload()
  {
    requestLoad();
  }
}
