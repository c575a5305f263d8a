/*
 * Lists the apps of a tag page by page, with an optional row of sub-category tabs above the list.
 * onCreate takes the tag from the arguments and starts with subCategory equal to it. It then
 * builds appLoader through createLoader, which reads subCategory, and a second loader for the
 * tag's info. onInflated inflates the tab header and starts that info loader. SubCategoryCallback
 * fills the tabs and adds the header when sub-categories exist. Switching tabs goes through
 * showSubCategory, which swaps appLoader for one bound to the new sub-category. Each page passes
 * through AppListFilter, and the first loaded page can reveal an online-game entrance header.
 */
package com.brarofen.p4.app.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.ixvilin.R;
import com.brarofen.entities.app.TagAppsInfo;
import com.brarofen.entities.app.TagInfo;
import com.brarofen.image.view.AsyncImageView;
import com.brarofen.logv3.model.packages.UrlPackage;
import com.brarofen.logv3.model.packages.ViewLogPackage;
import com.brarofen.p4.PhoenixApplication;
import com.brarofen.p4.adapter.CardAdapter;
import com.brarofen.p4.app.card.model.AppCardModel;
import com.brarofen.p4.app.adapter.ContentCardAdapter;
import com.brarofen.p4.app.filter.AppListFilter;
import com.brarofen.p4.app.http.request.TagInfoRequest;
import com.brarofen.p4.app.view.model.CardViewModelAppImpl;
import com.brarofen.p4.app.view.model.converters.AppCardConverter;
import com.brarofen.p4.card.models.CardViewModel;
import com.brarofen.p4.fragment.NetworkListAsyncloadFragment;
import com.brarofen.p4.loader.DataLoader;
import com.brarofen.p4.loader.DataLoader2;
import com.brarofen.p4.log.LogModule;
import com.brarofen.p4.log.LogPageUriParams;
import com.brarofen.p4.log.LogPageUriSegment;
import com.brarofen.p4.onlinegame.OnlineGameEntranceController;
import com.brarofen.utils.ViewInflater;
import com.brarofen.p4.view.ContentListView;
import com.brarofen.p4.view.FlowLayout;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.ExecutionException;

import org.apache.http.message.BasicNameValuePair;

@SuppressLint({"ValidFragment"})
public class TagAppListFragment extends NetworkListAsyncloadFragment<AppCardModel>
{
  // Joins the category and app segments with "/".
  private static final String pageUriPath = LogPageUriSegment.CATEGORY.getSegment() + "/" + LogPageUriSegment.APP.getSegment();
  protected String tag;
  // Read by createLoader, so it must be set before any loader is built; it holds the tag itself
  // when the first tab is chosen.
  String subCategory;
  private DataLoader2<TagAppsInfo> subCategoryLoader;
  private View subCategoryHeader;
  private FlowLayout subCategoryContainer;
  // Replaced on every tab switch; getLoader always hands back the current one.
  DataLoader2<AppCardModel> appLoader;
  View onlineGameEntrance;

  final void logSubCategoryPage()
  {
    PhoenixApplication.getLogger();
    View view = getView();
    UrlPackage.Vertical vertical = UrlPackage.Vertical.APP;
    String pageUri = pageUriPath;
    BasicNameValuePair[] pageParams = new BasicNameValuePair[2];
    pageParams[0] = new BasicNameValuePair(LogPageUriParams.CATEGORY.getKey(), this.subCategory);
    String subCategoryKey = LogPageUriParams.SUB_CATEGORY.getKey();
    String tagName = this.tag;
    pageParams[1] = new BasicNameValuePair(subCategoryKey, tagName);
  }

  @Override
  protected final DataLoader<AppCardModel> createLoader()
  {
    // Pages come from a TagAppListRequest for the current sub-category and are converted into
    // normal app cards with no tag badge.
    return new com.brarofen.p4.loader.ConvertingDataSource(new com.brarofen.p4.app.http.request.TagAppListRequest(this.subCategory), new AppCardConverter(CardViewModelAppImpl.AppType.NORMAL, CardViewModel.TagType.NONE));
  }

  @Override
  protected final ContentListView createListView(View contentView)
  {
    ContentListView contentList = super.createListView(contentView);
    // The entrance header is added only for tags in the TAG channel and stays hidden until
    // loadPage reveals it.
    if (OnlineGameEntranceController.getInstance().isInChannel(OnlineGameEntranceController.ChannelType.TAG, this.tag))
    {
      this.onlineGameEntrance = ViewInflater.inflate(getActivity(), R.layout.online_game_entrance_view);
      contentList.addHeaderView(this.onlineGameEntrance);
      this.onlineGameEntrance.setVisibility(View.GONE);
    }
    return contentList;
  }

  @Override
  protected final void loadPage(int offset, int limit, DataLoader.LoadResult<AppCardModel> result)
  {
    // Every page goes through AppListFilter before paging continues.
    super.loadPage(offset, limit, AppListFilter.filter(result, true));
    // The visibility check makes this run at most once, on the first page loaded while the
    // entrance is still hidden.
    if ((OnlineGameEntranceController.getInstance().isInChannel(OnlineGameEntranceController.ChannelType.TAG, this.tag)) && (this.onlineGameEntrance != null) && (this.onlineGameEntrance.getVisibility() != View.VISIBLE))
    {
      AsyncImageView entranceImage = (AsyncImageView)this.onlineGameEntrance.findViewById(R.id.online_game_entrance_image_view);
      // Uses the configured icon URL when there is one, otherwise only the list background color.
      if ((OnlineGameEntranceController.getInstance().getConfig() != null) && (!TextUtils.isEmpty(OnlineGameEntranceController.getInstance().getConfig().iconUrl)))
        entranceImage.loadImage(OnlineGameEntranceController.getInstance().getConfig().iconUrl, R.color.bg_list_content);
      else
        entranceImage.setDefaultImage(R.color.bg_list_content);
      entranceImage.setOnClickListener(new OnlineGameEntranceClickListener(this));
      this.onlineGameEntrance.setVisibility(View.VISIBLE);
    }
  }

  @Override
  protected final CardAdapter createAdapter()
  {
    return new ContentCardAdapter();
  }

  @Override
  protected final void showEmptyView()
  {
  }

  @Override
  protected final boolean isLoadMoreEnabled()
  {
    return true;
  }

  protected int getLayoutResId()
  {
    return R.layout.aa_common_listview_card;
  }

  @Override
  protected final DataLoader2<AppCardModel> getLoader()
  {
    return this.appLoader;
  }

  public void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
    // Assumes arguments are present; the tag is read under "argument_tag".
    this.tag = getArguments().getString("argument_tag");
    this.subCategory = this.tag;
    Context context = getActivity();
    // Built after subCategory is set, because createLoader reads it.
    this.appLoader = new DataLoader2(createLoader(), this.loadCallback);
    this.subCategoryLoader = new DataLoader2(new TagInfoRequest(this.tag), new SubCategoryCallback(context));
  }

  protected void onInflated(View contentView, Bundle savedInstanceState)
  {
    super.onInflated(contentView, savedInstanceState);
    // Inflated now but attached to the list only after sub-categories arrive.
    this.subCategoryHeader = ViewInflater.inflateInto(getContainer(), R.layout.p4_category_listview_header);
    PhoenixApplication.getLogger();
    View header = this.subCategoryHeader;
    LogModule module = LogModule.SUB_CATEGORY;
    logSubCategoryPage();
    this.subCategoryContainer = ((FlowLayout)this.subCategoryHeader.findViewById(R.id.sub_cat_container));
    // Started last because its callback writes into subCategoryContainer, which must already be
    // assigned.
    this.subCategoryLoader.start();
  }

  final class SubCategoryCallback
    implements DataLoader.BannerCallback<TagAppsInfo>
  {
    final Context context;
    /**
     * Rebuilt on each successful load that has sub-categories; it lists the tabs in display order.
     */
    private List<TextView> subCategoryViews;

    public SubCategoryCallback(Context context)
    {
      this.context = context;
    }

    /**
     * Clears every tab before selecting the given one, so exactly one tab stays selected.
     */
    private void selectTab(TextView tab)
    {
      Iterator iterator = this.subCategoryViews.iterator();
      while (iterator.hasNext())
        ((TextView)iterator.next()).setSelected(false);
      tab.setSelected(true);
    }

    static void dispatchSelectTab(SubCategoryCallback callback, TextView tab)
    {
      callback.selectTab(tab);
    }

    /**
     * Lists the apps of the chosen sub-category, from its first page; the "all" tab lists the tag's.
     */
    final void showSubCategory(String name)
    {
      TagAppListFragment.this.subCategory = "全部".equals(name) ? TagAppListFragment.this.tag : name;
      TagAppListFragment.this.logSubCategoryPage();
      // The old loader is cancelled before it is replaced. resetState runs before load, so the new
      // loader starts from an empty list.
      TagAppListFragment.this.appLoader.cancel();
      TagAppListFragment.this.appLoader = new DataLoader2(createLoader(), TagAppListFragment.this.loadCallback);
      TagAppListFragment.this.resetState();
      TagAppListFragment.this.appLoader.load();
    }

    private void addTab(String name)
    {
      // inflateInto only inflates against the container; the tab is attached by the addView at the
      // end.
      TextView tabView = (TextView)ViewInflater.inflateInto(TagAppListFragment.this.subCategoryContainer, R.layout.category_sub_category_item);
      this.subCategoryViews.add(tabView);
      tabView.setText(name);
      tabView.setOnClickListener(new SubCategoryClickListener(this, tabView, name));
      PhoenixApplication.getLogger();
      ViewLogPackage.Element element = ViewLogPackage.Element.TEXT_LINK;
      tabView.getText().toString();
      TagAppListFragment.this.subCategoryContainer.addView(tabView);
    }

    @Override
    public final void onSuccess(int offset, int limit, DataLoader.LoadResult<TagAppsInfo> result)
    {
      // A null or empty result leaves any existing tabs as they are.
      if ((result.items != null) && (!result.items.isEmpty()))
      {
        // The old tabs are cleared first, so a repeated success does not duplicate them.
        TagAppListFragment.this.subCategoryContainer.removeAllViews();
        TagAppsInfo tagAppsInfo = result.items.get(0);
        if ((tagAppsInfo != null) && (tagAppsInfo.getCategory() != null) && (tagAppsInfo.getCategory().hasSubCategories()))
        {
          this.subCategoryViews = new ArrayList();
          // The first tab maps back to the whole tag and starts out selected.
          addTab("全部");
          selectTab(this.subCategoryViews.get(0));
          Iterator iterator = tagAppsInfo.getCategory().getSubCategories().iterator();
          while (iterator.hasNext())
          {
            TagInfo tagInfo = (TagInfo)iterator.next();
            addTab(tagInfo.getName());
          }
          // The header joins the list only when the category has sub-categories.
          TagAppListFragment.this.getViewAdapter().addHeaderView(TagAppListFragment.this.subCategoryHeader);
        }
      }
    }

    @Override
    public final void onError(int offset, ExecutionException exception)
    {
    }
  }
}
