/*
 * Hosts the person detail screen: it reads a person id and an optional multimedia type, loads the
 * person in the background once the network is available, then builds the header and the tabs.
 * initAndCheck rereads the arguments and starts the network check. onNetworkAvailable shows a
 * loading tip and starts a fresh PersonLoadTask. When the task finishes, it swaps in a new header
 * and creates a description tab plus one tab per kind of product that exists. It then appends
 * these tabs and selects one, picked by the multimedia type or else by the first product tab.
 */
package com.brarofen.p4.person.fragment;

import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.Toast;

import com.ixvilin.R;
import com.brarofen.logv3.model.packages.UrlPackage;
import com.brarofen.p4.PhoenixApplication;
import com.brarofen.p4.detail.explore.BaseDetailTabHostFragment;
import com.brarofen.p4.fragment.TabFragmentDelegate;
import com.brarofen.p4.log.LogModule;
import com.brarofen.p4.log.LogPageUriParams;
import com.brarofen.p4.log.LogPageUriSegment;
import com.brarofen.p4.log.LoggerV3;
import com.brarofen.p4.multimedia.MultimediaType;
import com.brarofen.p4.person.PersonDetailActivity;
import com.brarofen.p4.person.PersonDetailItem;
import com.brarofen.p4.person.PersonUtils;
import com.brarofen.p4.person.controller.PersonDetailHeaderController;
import com.brarofen.p4.person.model.PersonInfo;
import com.brarofen.p4.person.model.PersonModelConverter;
import com.brarofen.p4.person.request.PersonInfoRequest;
import com.brarofen.p4.person.view.PersonDetailHeaderView;
import com.brarofen.p4.tips.ErrorTipsHelper;
import com.brarofen.p4.tips.TipsHelper;
import com.brarofen.p4.tips.TipsType;
import com.brarofen.utils.TaskExecutor;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.ExecutionException;

import org.apache.http.message.BasicNameValuePair;

public class PersonDetailTabHostFragment extends BaseDetailTabHostFragment
{
  /**
   * Looked up in onActivityCreated; onPostExecute adds and removes header views in it, so this
   * must be set before a load completes.
   */
  private FrameLayout headerContainer2;
  /**
   * Keeps the header currently shown, so a later load can remove it before adding a new one.
   */
  private PersonDetailHeaderView headerView;
  /**
   * The most recently started load, kept so it can be cancelled when another load begins.
   */
  private PersonLoadTask loadTask;
  /**
   * Stays 0 when there are no arguments; onActivityCreated treats any value of 0 or less as not
   * found.
   */
  private long personId;
  /**
   * Null when the argument is absent; otherwise it chooses which tab is selected first after
   * loading.
   */
  private MultimediaType multimediaType;

  /**
   * Called from both onCreate and initAndCheck, so the id and type always reflect the current
   * arguments.
   */
  private void loadArguments()
  {
    Bundle args = getArguments();
    if (args != null)
    {
      this.personId = args.getLong("id");
      this.multimediaType = ((MultimediaType)getArguments().getSerializable("multimedia_type"));
    }
  }

  @Override
  public final List<TabFragmentDelegate> getTabs()
  {
    // No tabs exist before the person has loaded; onPostExecute adds them with appendTabs.
    return Collections.emptyList();
  }

  @Override
  protected final int getTabLayoutResId()
  {
    return R.layout.p4_tab_host_person_detail_layout;
  }

  public final void initAndCheck()
  {
    loadArguments();
    checkNetworkSafely();
  }

  @Override
  protected final void onNetworkAvailable()
  {
    // The loading tip stays up until onPostExecute hides it, whether or not the load succeeds.
    TipsHelper.showTips(getRootView(), TipsType.LOADING);
    // The earlier task is cancelled and replaced, so only the newest request is tracked.
    if (this.loadTask != null)
      TaskExecutor.cancel(this.loadTask);
    this.loadTask = new PersonLoadTask(this.personId);
    TaskExecutor.execute(this.loadTask, new Void[0]);
  }

  public void onActivityCreated(Bundle savedInstanceState)
  {
    super.onActivityCreated(savedInstanceState);
    this.headerContainer2 = ((FrameLayout)getRootView().findViewById(R.id.header_container));
    // A missing or non-positive id, for example 0 when there are no arguments, shows a toast and
    // closes the activity.
    if (this.personId <= 0L)
    {
      Toast.makeText(getActivity(), R.string.little_snappea_cannot_find_what_you_want, Toast.LENGTH_SHORT).show();
      getActivity().finish();
    }
    else
    {
      LogPageUriSegment.buildSegment(LogPageUriSegment.DETAIL, LogPageUriSegment.PERSON);
      BasicNameValuePair idValuePair = new BasicNameValuePair(LogPageUriParams.ID.getKey(), String.valueOf(this.personId));
      LoggerV3 logger = PhoenixApplication.getLogger();
      getView();
      UrlPackage.Vertical vertical = UrlPackage.Vertical.OTHERS;
      (new BasicNameValuePair[1])[0] = idValuePair;
      FrameLayout headerContainer = this.headerContainer2;
      LogModule module = LogModule.HEADER;
      logger.withCard(getView(), LoggerV3.CardType.PERSON);
    }
  }

  public void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
    loadArguments();
  }

  private final class PersonLoadTask extends AsyncTask<Void, Void, PersonInfo>
  {
    /**
     * The id is captured when the task is created, so the request uses the id that was current
     * when the load started.
     */
    final long personId;

    public PersonLoadTask(long personId)
    {
      this.personId = personId;
    }

    /**
     * Runs on the background thread and sends the request through the data cache synchronously. It
     * returns the first person in the result, or null when the result is null, empty, or throws
     * ExecutionException; a null result makes onPostExecute show the error tips.
     */
    private PersonInfo fetchPerson()
    {
      PersonInfoRequest request = new PersonInfoRequest();
      request.getRequestBuilder().setId(this.personId);
      try
      {
        List people = PhoenixApplication.getDataCache().execute(request);
        if ((people != null) && (!people.isEmpty()))
        {
          return (PersonInfo)people.get(0);
        }
      }
      catch (ExecutionException e)
      {
      }
      return null;
    }

    protected final PersonInfo doInBackground(Void[] params)
    {
      return fetchPerson();
    }

    protected final void onPostExecute(PersonInfo person)
    {
      View rootView = PersonDetailTabHostFragment.this.getRootView();
      // The fragment may have been detached, or its view destroyed, by the time the task finishes;
      // in that case nothing is touched.
      if ((PersonDetailTabHostFragment.this.getActivity() == null) || (rootView == null))
        return;
      TipsHelper.hideTips(rootView, new TipsType[] { TipsType.LOADING });
      if (person == null)
      {
        // On failure, the error tips get a retry listener tied to this fragment and its root view.
        ErrorTipsHelper.showErrorTips(rootView, new RetryClickListener(PersonDetailTabHostFragment.this, rootView), null);
      }
      else
      {
        ((PersonDetailActivity)PersonDetailTabHostFragment.this.getActivity()).getSupportActionBar().setTitle(person.name);
        // The previous header is removed first, so repeated loads do not stack headers.
        if (PersonDetailTabHostFragment.this.headerView != null)
          PersonDetailTabHostFragment.this.headerContainer2.removeView(PersonDetailTabHostFragment.this.headerView.getView());
        PersonDetailTabHostFragment.this.headerView = PersonDetailHeaderView.inflate(PersonDetailTabHostFragment.this.headerContainer2);
        PersonDetailTabHostFragment.this.headerContainer2.addView(PersonDetailTabHostFragment.this.headerView);
        new PersonDetailHeaderController().bind(PersonDetailTabHostFragment.this.headerView, PersonModelConverter.toHeaderModel(person));
        // With no multimedia type, the first product tab added below becomes the selected tab.
        // With no products either, tabToSelect stays null and no tab is selected.
        String tabToSelect = null;
        if (PersonDetailTabHostFragment.this.multimediaType != null)
          switch (PersonDetailTabHostFragment.this.multimediaType)
          {
          case VIDEO:
            tabToSelect = PersonDetailItem.VIDEO_PRODUCTS.getTabId();
            break;
          case MUSIC:
            tabToSelect = PersonDetailItem.MUSIC_PRODUCTS.getTabId();
            break;
          case EBOOK:
            tabToSelect = PersonDetailItem.EBOOK_PRODUCTS.getTabId();
            break;
          default:
            tabToSelect = PersonDetailItem.DESCRIPTION.getTabId();
            break;
          }
        // One bundle is shared by every tab delegate. The count keys are put into it as product
        // tabs are added, so they are put after the description delegate has already been created.
        Bundle bundle = new Bundle();
        bundle.putLong("id", person.id);
        bundle.putString("name", person.name);
        bundle.putSerializable("person_info", person);
        List newTabs = new ArrayList();
        // The description tab is always the first tab.
        newTabs.add(PersonDetailItem.DESCRIPTION.newTabFragmentDelegate(bundle));
        if (person.productCount != null)
        {
          if (person.productCount.videos > 0)
          {
            bundle.putInt("video_products_count", person.productCount.videos);
            newTabs.add(PersonDetailItem.VIDEO_PRODUCTS.newTabFragmentDelegate(bundle));
            if (tabToSelect == null)
              tabToSelect = PersonDetailItem.VIDEO_PRODUCTS.getTabId();
          }
          // The music tab needs music or album products and a positive singer id.
          // PersonMusicProductsFragment loads songs only when the singerId in person_info is above
          // 0. No count key is put for music.
          if (((person.productCount.musics > 0) || (person.productCount.albums > 0)) && (person.options != null)
              && (person.options.singerId > 0L))
          {
            newTabs.add(PersonDetailItem.MUSIC_PRODUCTS.newTabFragmentDelegate(bundle));
            if (tabToSelect == null)
              tabToSelect = PersonDetailItem.MUSIC_PRODUCTS.getTabId();
          }
          // PersonEbookProductsFragment reads "ebook_products_count" and shows its empty tip when
          // the count is 0 or less.
          if (person.productCount.ebooks > 0)
          {
            bundle.putInt("ebook_products_count", person.productCount.ebooks);
            newTabs.add(PersonDetailItem.EBOOK_PRODUCTS.newTabFragmentDelegate(bundle));
            if (tabToSelect == null)
              tabToSelect = PersonDetailItem.EBOOK_PRODUCTS.getTabId();
          }
        }
        PersonDetailTabHostFragment.this.appendTabs(newTabs);
        // Example: with no multimedia type, 0 videos and 3 e-books, the tabs are description and
        // e-books, and the e-book tab is selected.
        if (tabToSelect != null)
          PersonDetailTabHostFragment.this.selectTabByTag(tabToSelect, bundle);
        if (PersonDetailTabHostFragment.this.getView() != null)
          PhoenixApplication.getLogger().withContent(PersonDetailTabHostFragment.this.getView(), PersonUtils.buildContentPackage(PersonDetailTabHostFragment.this.personId, person.name));
      }
    }
  }
}
