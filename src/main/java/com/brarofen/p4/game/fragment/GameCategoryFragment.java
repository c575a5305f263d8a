/*
 * Shows game categories in one layout that holds a list bound to ProfileAdapter and a two-column
 * sticky-header grid bound to CategoryGridAdapter. The grid starts hidden. onPrepareLoading shows
 * loading tips, and onStartLoading asks GameCategoryLoader for every item through a banner
 * callback that holds this fragment. showCategories puts a fixed recommend section ahead of the
 * loaded game categories, fills the grid, hides the tips and swaps the list out for the grid.
 * ProfileAdapter picks a matching controller and view for each profile by its show type.
 */
package com.brarofen.p4.game.fragment;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.TextView;

import com.ixvilin.R;
import com.tonicartos.widget.stickygridheaders.StickyGridHeadersGridView;
import com.brarofen.entities.app.RecommendAppCategoryInfo;
import com.brarofen.image.view.AsyncImageView;
import com.brarofen.logv3.model.packages.UrlPackage;
import com.brarofen.logv3.model.packages.ViewLogPackage;
import com.brarofen.mvc.BaseController;
import com.brarofen.mvc.BaseModel;
import com.brarofen.mvc.BaseView;
import com.brarofen.p4.PhoenixApplication;
import com.brarofen.p4.adapter.CardAdapter;
import com.brarofen.p4.adapter.ItemAdapter;
import com.brarofen.p4.app.adapter.CategoryGridAdapter;
import com.brarofen.p4.categories.Category;
import com.brarofen.p4.loader.DataLoader;
import com.brarofen.p4.fragment.NetworkAsyncLoadFragment;
import com.brarofen.p4.game.http.loader.GameCategoryLoader;
import com.brarofen.p4.game.http.model.GameCategoryListModel;
import com.brarofen.p4.game.view.GameCategoryGridItemView;
import com.brarofen.p4.game.view.controller.CategoryProfileController;
import com.brarofen.p4.game.view.model.CategoryProfileModel;
import com.brarofen.p4.log.LogPageUriSegment;
import com.brarofen.p4.section.view.SectionNormalView;
import com.brarofen.p4.tips.TipsHelper;
import com.brarofen.p4.tips.TipsType;
import com.brarofen.utils.ViewInflater;
import com.brarofen.p4.view.ContentListView;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.message.BasicNameValuePair;

public class GameCategoryFragment extends NetworkAsyncLoadFragment
{
  CategoryGridAdapter gridAdapter;
  ProfileAdapter contentAdapter;
  private GameCategoryLoader gameLoader;
  /**
   * Built once with this fragment and passed to every load, so results are sent back through the
   * static helpers below.
   */
  private final DataLoader.BannerCallback<CategoryProfileModel> loadCallback = new GameCategoryLoadCallback(this);
  com.brarofen.p4.view.ContentListView listView;
  StickyGridHeadersGridView gridView;

  /**
   * Does nothing when the content view does not exist yet.
   */
  static void hideLoadingTips(GameCategoryFragment fragment)
  {
    if (fragment.getContentView() != null)
      TipsHelper.hideTips(fragment.getContentView(), new TipsType[] { TipsType.LOADING });
  }

  /**
   * gameCategories is a raw List and becomes, as given, the items of the second grid section.
   */
  static void showCategories(GameCategoryFragment fragment, List gameCategories)
  {
    ArrayList<Category> categories = new ArrayList<>();
    List recommendInfos = new ArrayList<>();
    // Four fixed entries follow, with names from string resources. Only the last two get icons,
    // and only the online-game entry gets an alias.
    RecommendAppCategoryInfo awardInfo = new RecommendAppCategoryInfo();
    awardInfo.setName(PhoenixApplication.getAppContext().getString(R.string.category_award));
    recommendInfos.add(awardInfo);
    RecommendAppCategoryInfo giftInfo = new RecommendAppCategoryInfo();
    giftInfo.setName(PhoenixApplication.getAppContext().getString(R.string.game_gift));
    recommendInfos.add(giftInfo);
    RecommendAppCategoryInfo specialInfo = new RecommendAppCategoryInfo();
    specialInfo.setName(PhoenixApplication.getAppContext().getString(R.string.category_game_special));
    specialInfo.setIconRes(R.drawable.icon_games);
    recommendInfos.add(specialInfo);
    RecommendAppCategoryInfo onlineGameInfo = new RecommendAppCategoryInfo();
    onlineGameInfo.setName(PhoenixApplication.getAppContext().getString(R.string.category_boutique_online_game));
    onlineGameInfo.setIconRes(R.drawable.icon_boutique_game);
    onlineGameInfo.setAlias("gamezonepicks");
    recommendInfos.add(onlineGameInfo);
    // Adding the recommend section first puts it above the game section in the grid.
    categories.add(new Category(PhoenixApplication.getAppContext().getString(R.string.recommend_category_entrance), recommendInfos));
    categories.add(new Category(PhoenixApplication.getAppContext().getString(R.string.category_game), gameCategories));
    fragment.gridAdapter.setData(categories);
    TipsHelper.hideTips(fragment.getContentView(), new TipsType[] { TipsType.LOADING });
    // Swaps to the grid.
    fragment.listView.setVisibility(View.GONE);
    // From here the list stays hidden; nothing in this class makes it visible again.
    fragment.gridView.setVisibility(View.VISIBLE);
  }

  @Override
  protected int getLayoutResId()
  {
    return R.layout.game_category_layout;
  }

  @Override
  public void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
    gameLoader = new GameCategoryLoader();
    contentAdapter = new ProfileAdapter();
  }

  @Override
  protected void onInflated(View contentView, Bundle savedInstanceState)
  {
    PhoenixApplication.getLogManager();
    UrlPackage.Vertical vertical = UrlPackage.Vertical.GAME;
    String segment = LogPageUriSegment.CATEGORY_INDEX.getSegment() + "/" + LogPageUriSegment.IGNORE.getSegment();
    BasicNameValuePair[] pairs = new BasicNameValuePair[0];
    // The 2 here agrees with setNumColumns(2) below.
    gridAdapter = new CategoryGridAdapter(getActivity(), 2);
    gridView = ((StickyGridHeadersGridView)contentView.findViewById(R.id.category_grid_view));
    // Kept hidden until showCategories has data for it.
    gridView.setVisibility(View.GONE);
    listView = ((com.brarofen.p4.view.ContentListView)contentView.findViewById(R.id.listview));
    ViewInflater.setupListView(listView);
    gridView.setNumColumns(2);
    // The columns share the width.
    gridView.setStretchMode(GridView.STRETCH_COLUMN_WIDTH);
    gridView.setAdapter(gridAdapter);
    listView.setAdapter(contentAdapter);
  }

  @Override
  protected void onPrepareLoading()
  {
    if (getContentView() != null)
      TipsHelper.showTips(getContentView(), TipsType.LOADING);
  }

  @Override
  public void onSaveInstanceState(Bundle outState)
  {
    // Saves the grid's own state under a fixed key, only when both the bundle and the grid exist.
    if ((outState != null) && (gridView != null))
      outState.putParcelable("ixvilin.intent.extra.LIST_STATE", gridView.onSaveInstanceState());
    super.onSaveInstanceState(outState);
  }

  @Override
  protected void onStartLoading()
  {
    // Offset 0 with a count of Integer.MAX_VALUE asks for all categories in one request.
    gameLoader.load(0, Integer.MAX_VALUE, loadCallback);
  }

  /**
   * Binds category tags to mini cover cards, each showing a background image and the tag name.
   */
  static final class CategoryTagAdapter extends CardAdapter<GameCategoryListModel.CategoryTag>
  {
    @Override
    public final View getView(int position, View convertView, ViewGroup parent)
    {
      // Inflates only when no recycled view is given, and stores a holder in the tag so later
      // binds skip findViewById.
      if (convertView == null)
      {
        convertView = ViewInflater.inflate(parent, R.layout.card_item_category_mini_cover);
        convertView.setTag(new ViewHolder(convertView));
      }
      ViewHolder holder = (ViewHolder)convertView.getTag();
      GameCategoryListModel.CategoryTag item = getItem(position);
      // Passes a color resource along with the image URL.
      holder.icon.loadImage(item.getBgImageUrl(), R.color.list_header_label_text_color);
      holder.title.setText(item.getTagName());
      // A fresh listener is set on each bind, because recycled views must open the tag now bound,
      // not the previous one.
      convertView.setOnClickListener(new CategoryTagClickListener(this, item));
      PhoenixApplication.getLogManager();
      ViewLogPackage.Element element = ViewLogPackage.Element.CARD;
      ViewLogPackage.Action action = ViewLogPackage.Action.REDIRECT;
      item.getTagName();
      return convertView;
    }

    private static final class ViewHolder
    {
      private AsyncImageView icon;
      private TextView title;

      private ViewHolder(View view)
      {
        icon = ((AsyncImageView)view.findViewById(R.id.icon));
        title = ((TextView)view.findViewById(R.id.title));
      }
    }
  }

  static final class ProfileAdapter extends ItemAdapter
  {
    @Override
    protected final BaseController createController(int position, BaseModel baseModel)
    {
      CategoryProfileModel model = (CategoryProfileModel)baseModel;
      if ((model.getProfile() != null) && (model.getProfile().getShowType() == GameCategoryListModel.Profile.ShowType.SHOW_BG_IMAGE))
        return new ProfileBgImageController(this);
      return new CategoryProfileController();
    }

    @Override
    protected final BaseView createView(int position, BaseModel baseModel, ViewGroup parent)
    {
      CategoryProfileModel model = (CategoryProfileModel)baseModel;
      if ((model.getProfile() != null) && (model.getProfile().getShowType() == GameCategoryListModel.Profile.ShowType.SHOW_BG_IMAGE))
        return GameCategoryGridItemView.inflate(parent);
      return SectionNormalView.inflateRanking(parent);
    }

    @Override
    public final int getItemViewType(int position)
    {
      // Returns the show type's ordinal, or -1 when the model, profile or show type is null.
      // Android treats -1 as ITEM_VIEW_TYPE_IGNORE, so those rows are not recycled. For example,
      // an ordinal of 1 gives type 1, which stays below getViewTypeCount.
      int unknownType = -1;
      CategoryProfileModel model = (CategoryProfileModel)getItem(position);
      int viewType = unknownType;
      if (model != null)
      {
        viewType = unknownType;
        if (model.getProfile() != null)
        {
          viewType = unknownType;
          if (model.getProfile().getShowType() != null)
            viewType = model.getProfile().getShowType().ordinal();
        }
      }
      return viewType;
    }

    @Override
    public final int getViewTypeCount()
    {
      // One view type per ShowType constant, so every ordinal from 0 to count minus 1 is in range.
      return GameCategoryListModel.Profile.ShowType.values().length;
    }
  }
}
