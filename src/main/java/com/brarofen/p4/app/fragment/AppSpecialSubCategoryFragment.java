/*
 * Shows the sub-categories of one tag on its own screen. onCreate reads the tag name from the
 * arguments. onInflated finds the views, sets the tag as the title and shows a loading tip.
 * onStartLoading then runs LoadSubCategoriesTask, which fetches the sub-category list off the main
 * thread. Its onPostExecute binds the first entry of that list to the content list and hides the
 * tip. The task reads tagName, contentList and tipsView, so onCreate and onInflated must both have
 * run before it completes.
 */
package com.brarofen.p4.app.fragment;

import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixvilin.R;
import com.brarofen.base.utils.CollectionUtils;
import com.brarofen.logv3.model.packages.UrlPackage;
import com.brarofen.mvc.BaseModel;
import com.brarofen.p4.PhoenixApplication;
import com.brarofen.p4.app.adapter.AppSpecialSubCategoryAdapter;
import com.brarofen.p4.app.http.request.SubCategoryRequestBuilder;
import com.brarofen.p4.fragment.NetworkAsyncLoadFragment;
import com.brarofen.p4.log.LogPageUriSegment;
import com.brarofen.p4.tips.TipsHelper;
import com.brarofen.p4.tips.TipsType;
import com.brarofen.utils.ViewInflater;
import com.brarofen.p4.view.ContentListView;

import java.util.List;

import org.apache.http.message.BasicNameValuePair;

public class AppSpecialSubCategoryFragment extends NetworkAsyncLoadFragment
{
  /**
   * Read from the "argument_tag_name" argument, then used both as the title text and as the tag
   * sent in the request.
   */
  private String tagName;
  private ContentListView contentList;
  private TextView titleView;
  private ImageView backButton;
  private ImageView searchButton;
  private View tipsView;

  @Override
  protected int getLayoutResId()
  {
    return R.layout.p4_app_special_sub_category_fragment;
  }

  @Override
  public void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
    // getArguments() returns null for a fragment created without an arguments bundle, so the
    // fragment must always be given one.
    this.tagName = getArguments().getString("argument_tag_name");
  }

  @Override
  protected void onInflated(View contentView, Bundle savedInstanceState)
  {
    // Page log values are evaluated here but not reported.
    PhoenixApplication.getLogger();
    getView();
    UrlPackage.Vertical vertical = UrlPackage.Vertical.APP;
    LogPageUriSegment.buildSegment(LogPageUriSegment.CATEGORY, LogPageUriSegment.APP);
    BasicNameValuePair[] pageParams = new BasicNameValuePair[] { new BasicNameValuePair("sub_cat", this.tagName) };
    this.contentList = ((ContentListView)contentView.findViewById(R.id.content_list));
    // The placeholder header becomes the first row of the list, ahead of any adapter rows.
    this.contentList.addHeaderView(ViewInflater.inflate(getActivity(), R.layout.sub_category_header_place_holder_layout));
    this.titleView = ((TextView)contentView.findViewById(R.id.text_view_action_bar_title));
    this.titleView.setText(this.tagName);
    this.backButton = ((ImageView)contentView.findViewById(R.id.back));
    this.searchButton = ((ImageView)contentView.findViewById(R.id.search));
    // One listener instance serves both the back button and the title, so tapping either does the
    // same thing.
    HeaderClickListener headerClickListener = new HeaderClickListener(this);
    this.backButton.setOnClickListener(headerClickListener);
    this.titleView.setOnClickListener(headerClickListener);
    this.searchButton.setOnClickListener(new SearchClickListener(this));
    this.tipsView = contentView.findViewById(R.id.tips_view);
    // The tip stays up until LoadSubCategoriesTask.onPostExecute hides it.
    TipsHelper.showTips(this.tipsView, TipsType.LOADING);
  }

  @Override
  protected void onPrepareLoading()
  {
  }

  @Override
  protected void onStartLoading()
  {
    new LoadSubCategoriesTask().execute(new Void[0]);
  }

  /**
   * Non-static inner class, so both background and UI steps reach the enclosing fragment's tagName
   * and views directly.
   */
  final class LoadSubCategoriesTask extends AsyncTask
  {
    private LoadSubCategoriesTask()
    {
    }

    @Override
    protected final Object doInBackground(Object[] params)
    {
      SubCategoryRequestBuilder subCategoryRequestBuilder = new SubCategoryRequestBuilder();
      // The shared query parameter from the data manager is attached to every sub-category
      // request.
      String queryParam = PhoenixApplication.getDataManager().getQueryParam();
      subCategoryRequestBuilder.setTagName(AppSpecialSubCategoryFragment.this.tagName).setQueryParam(queryParam);
      try
      {
        // The type token asks the HTTP manager for a List. Any exception, including a network
        // failure, becomes null, and onPostExecute handles null the same way as an empty list.
        return (List)PhoenixApplication.getHttpManager().fetch(subCategoryRequestBuilder.build(), new SubCategoriesTypeToken(this).getType());
      }
      catch (Exception e)
      {
        return null;
      }
    }

    @Override
    protected final void onPostExecute(Object result)
    {
      List subCategories = (List)result;
      // A null activity means the fragment is no longer attached, so its views are left untouched.
      if (AppSpecialSubCategoryFragment.this.getActivity() != null)
      {
        if (!CollectionUtils.isEmpty(subCategories))
        {
          AppSpecialSubCategoryAdapter adapter = new AppSpecialSubCategoryAdapter();
          // Only element 0 of the fetched list is bound. Any further elements are ignored.
          adapter.bindData((BaseModel)subCategories.get(0));
          AppSpecialSubCategoryFragment.this.contentList.setAdapter(adapter);
        }
        // The loading tip is hidden on success and on null or empty results alike. On a failure
        // the list is left without an adapter and no error tip is shown.
        TipsHelper.hideTips(AppSpecialSubCategoryFragment.this.tipsView, new TipsType[] { TipsType.LOADING });
      }
    }
  }
}
