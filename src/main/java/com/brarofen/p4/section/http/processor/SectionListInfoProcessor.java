/*
 * Turns a JSON response string into the section view models for a vertical's page. process casts
 * its input to String and passes it to parseSectionList, which reads the cards array and builds a
 * view model per known card type. Along the way it removes or reorders installed apps. It then
 * pools ad items across ad sections, and finally marks sections with no items as EMPTY. Malformed
 * JSON or a missing cards array yields null, and cards with unknown types are skipped.
 * toNormalViewModels is a separate static path for already-parsed cards of the normal types.
 */
package com.brarofen.p4.section.http.processor;

import android.text.TextUtils;

import com.brarofen.appmanager.AppManager;
import com.brarofen.base.utils.CollectionUtils;
import com.brarofen.entities.app.AppLiteInfo;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonSyntaxException;
import com.brarofen.p4.PhoenixApplication;
import com.brarofen.p4.app.view.model.AppCardModelImpl;
import com.brarofen.p4.app.view.model.CardViewModelAppImpl;
import com.brarofen.p4.card.models.CardViewModel;
import com.brarofen.p4.game.utils.GameAdUtils;
import com.brarofen.p4.section.SectionVertical;
import com.brarofen.p4.section.http.model.SectionItemModel;
import com.brarofen.p4.section.http.model.SectionNormalStyle;
import com.brarofen.p4.section.model.GoldenCardViewModel;
import com.brarofen.p4.section.model.SectionNormalViewModel;
import com.brarofen.p4.section.model.VerticalSectionViewModel;
import com.brarofen.rpc.http.processor.Processor;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class SectionListInfoProcessor implements Processor {

  /**
   * One element of the cards array: the raw item object, a type name matched against
   * VerticalSectionViewModel.Type, and an extra string copied onto the view models.
   */
  public static class SectionInfo implements Serializable {

    private JsonObject cardItem;
    private String cardType;
    private String extra;

    public JsonObject getCardItem() {
      // Never null, so a card without cardItem is read as an empty object. That yields a model
      // with all fields null, or no feedItems for FEED_NORMAL.
      if (cardItem == null) {
        cardItem = new JsonObject();
      }
      return cardItem;
    }

    public String getCardType() {
      // Null or empty becomes an empty string, which valueOf rejects, so such cards are skipped.
      if (!TextUtils.isEmpty(cardType)) {
        return cardType;
      }
      return "";
    }

    public String getExtra() {
      return extra;
    }

  }

  public static class SectionListInfo implements Serializable {

    /**
     * Read directly at the null check so that a missing array (result null) is told apart from an
     * empty one (empty result list).
     */
    public List<SectionInfo> cards;

    public List<SectionInfo> getCards() {
      if (cards == null) {
        cards = new ArrayList<SectionInfo>();
      }
      return cards;
    }

  }

  /**
   * REMOVE drops installed apps. BACKWARD moves them after the uninstalled ones, keeping relative
   * order within each group.
   */
  private static enum InstallFilterMode {
    REMOVE,
    BACKWARD
  }

  private final Gson gson = new Gson();

  /**
   * Chooses the app type for normal sections: APP gives DETAIL_RECOMMEND, and every other vertical
   * gives NORMAL.
   */
  private SectionVertical sectionVertical;

  public SectionListInfoProcessor(SectionVertical sectionVertical) {
    this.sectionVertical = sectionVertical;
  }

  private List<VerticalSectionViewModel> parseSectionList(String jsonStr) {
    try {
      SectionListInfo sectionListInfo = gson.fromJson(jsonStr, SectionListInfo.class);
      if (sectionListInfo == null || sectionListInfo.cards == null) {
        return null;
      }

      List<VerticalSectionViewModel> resultList = new ArrayList<VerticalSectionViewModel>();
      for (SectionInfo info : sectionListInfo.getCards()) {

        // valueOf throws for any name not in the enum; the card is then skipped rather than
        // failing the whole list.
        VerticalSectionViewModel.Type type = null;
        try {
          type = VerticalSectionViewModel.Type.valueOf(info.getCardType());
        } catch (Exception e) {
          continue;
        }

        if (type == null) {
          continue;
        }

        switch (type) {
          case SECTION_ESSENTIAL:
          case SECTION_RANK: {
            // Both types become list view models, but only essential sections lose installed apps,
            // so rank lists still show them.
            SectionItemModel sectionItemModel = gson.fromJson(info.getCardItem(),
                SectionItemModel.class);
            if (sectionItemModel == null) {
              continue;
            }
            if (type == VerticalSectionViewModel.Type.SECTION_ESSENTIAL) {
              filterInstalled(sectionItemModel.getFeedItems(), InstallFilterMode.REMOVE);
            }
            resultList.add(new VerticalSectionViewModel(type,
                new com.brarofen.p4.section.model.SectionListViewModel(sectionItemModel,
                    info.getExtra())));
            break;
          }
          case SECTION_NORMAL:
          case SECTION_TOP:
          case SECTION_TAG:
          case SECTION_ADS: {
            SectionItemModel sectionItemModel1 = gson.fromJson(info.getCardItem(),
                SectionItemModel.class);
            if (sectionItemModel1 == null) {
              continue;
            }

            VerticalSectionViewModel sectionViewModel = null;
            // A normal-family card with no feedStyle adds no entry. With LAYOUT_VERTICAL it is
            // re-typed SECTION_RANK, without install filtering.
            if (sectionItemModel1.getFeedStyle() != null) {
              if (sectionItemModel1.getFeedStyle().getLayout()
                  == SectionNormalStyle.LAYOUT_VERTICAL) {
                sectionViewModel = new VerticalSectionViewModel(
                    VerticalSectionViewModel.Type.SECTION_RANK,
                    new com.brarofen.p4.section.model.SectionListViewModel(sectionItemModel1,
                        info.getExtra()));
              } else {
                // Example: feed [A installed, B, C installed, D] becomes [B, D, A, C]; REMOVE
                // would give [B, D].
                filterInstalled(sectionItemModel1.getFeedItems(), InstallFilterMode.BACKWARD);
                SectionNormalViewModel sectionNormalViewModel = new SectionNormalViewModel(
                    sectionItemModel1,
                    this.sectionVertical == SectionVertical.APP
                        ? CardViewModelAppImpl.AppType.DETAIL_RECOMMEND
                        : CardViewModelAppImpl.AppType.NORMAL);
                // Keeps the original card type name, since top, tag, ads and normal cards share
                // this branch.
                sectionNormalViewModel.setType(type.toString());
                sectionNormalViewModel.setExtra(info.getExtra());
                sectionViewModel = new VerticalSectionViewModel(type, sectionNormalViewModel);
              }
            }
            if (sectionViewModel != null) {
              resultList.add(sectionViewModel);
            }
            break;
          }
          case SECTION_GOLDEN: {
            // Golden cards are mapped straight from the raw item, with no install filtering.
            GoldenCardViewModel goldenCardViewModel = gson.fromJson(info.getCardItem(),
                GoldenCardViewModel.class);
            if (goldenCardViewModel != null) {
              resultList.add(new VerticalSectionViewModel(type, goldenCardViewModel));
            }
            break;
          }
          case FEED_NORMAL: {
            // data check
            JsonArray feedItems = info.getCardItem().getAsJsonArray("feedItems");
            // A card with no feedItems or an empty array adds nothing.
            if (feedItems == null || feedItems.size() <= 0) {
              continue;
            }

            // filter installed
            AppLiteInfo appInfo = gson.fromJson(feedItems.get(0), AppLiteInfo.class);
            // An installed app still yields one EMPTY entry with a null model, so this card keeps
            // a slot in the result.
            if (AppManager.getInstance().isInstalled(appInfo.getPackageName())) {
              resultList.add(new VerticalSectionViewModel(VerticalSectionViewModel.Type.EMPTY,
                  null));
              continue;
            }

            // convert
            AppCardModelImpl appModel = new AppCardModelImpl(appInfo,
                CardViewModelAppImpl.AppType.NORMAL, CardViewModel.TagType.TAG);
            resultList.add(new VerticalSectionViewModel(type, appModel));
            break;
          }
          default:
            break;
        }
      }
      // Ads are redistributed before empty marking, so an ad section left with no items by
      // distribution is then marked EMPTY.
      distributeAdItems(resultList);
      markEmptySections(resultList);
      return resultList;
    } catch (JsonSyntaxException e) {
      return null;
    }
  }

  /**
   * Static and independent of the vertical: every result uses DETAIL_RECOMMEND, with no install
   * filtering or layout check, and types outside the three listed are ignored. It returns an empty
   * list for null or empty input, never null.
   */
  public static List<SectionNormalViewModel> toNormalViewModels(List<SectionInfo> sectionInfoList) {

    List<SectionNormalViewModel> sectionNormalViewModelList = new ArrayList<SectionNormalViewModel>();

    if (CollectionUtils.isEmpty(sectionInfoList)) {
      return sectionNormalViewModelList;
    }

    Gson gson = new Gson();
    try {
      for (SectionInfo info : sectionInfoList) {

        VerticalSectionViewModel.Type type = null;
        try {
          type = VerticalSectionViewModel.Type.valueOf(info.getCardType());
        } catch (Exception e) {
          continue;
        }

        if (type == null) {
          continue;
        }

        switch (type) {
          case SECTION_NORMAL:
          case SECTION_TOP:
          case SECTION_TAG: {
            // A JsonSyntaxException here is caught outside the loop, so one bad card ends the loop
            // and the models built so far are returned.
            SectionItemModel sectionItemModel1 =
                gson.fromJson(info.getCardItem(), SectionItemModel.class);
            if (sectionItemModel1 == null) {
              continue;
            }

            SectionNormalViewModel sectionNormalViewModel = new SectionNormalViewModel(
                sectionItemModel1, CardViewModelAppImpl.AppType.DETAIL_RECOMMEND);
            sectionNormalViewModel.setExtra(info.getExtra());
            sectionNormalViewModelList.add(sectionNormalViewModel);
          }
        }
      }

    } catch (JsonSyntaxException e) {
      // do nothing
    }

    return sectionNormalViewModelList;
  }

  /**
   * Filters installed apps.
   *
   * @param apps The app list
   * @param mode REMOVE to drop installed apps, BACKWARD to move them to the end
   */
  private static void filterInstalled(List<AppLiteInfo> apps, InstallFilterMode mode) {
    // Null or empty returns at once. Otherwise the list is changed in place through its iterator,
    // so it must support removal.
    if (CollectionUtils.isEmpty(apps)) {
      return;
    }

    List<AppLiteInfo> installedApps = new ArrayList<AppLiteInfo>();
    for (Iterator<AppLiteInfo> iterator = apps.iterator(); iterator.hasNext();) {
      AppLiteInfo app = iterator.next();
      if (AppManager.getInstance().isInstalled(app.getPackageName())) {
        iterator.remove();
        installedApps.add(app);
      }
    }
    if (mode == InstallFilterMode.BACKWARD) {
      apps.addAll(installedApps);
    }
  }

  private static void distributeAdItems(List<VerticalSectionViewModel> sectionList) {
    if (CollectionUtils.isEmpty(sectionList)) {
      return;
    }
    // Number of ads each ad section receives when the pool is split.
    int adBlocks = GameAdUtils.getAdsPerSection(PhoenixApplication.getAppContext());
    // Pools every ad section's items in section order before they are split again.
    List allAds = new ArrayList();
    List<VerticalSectionViewModel> adSections = new ArrayList<VerticalSectionViewModel>();
    for (VerticalSectionViewModel section : sectionList) {
      if (section.getType() == VerticalSectionViewModel.Type.SECTION_ADS
          && section.getFeedModel() instanceof SectionNormalViewModel) {
        adSections.add(section);
        allAds.addAll(((SectionNormalViewModel) section.getFeedModel()).getItemModels());
      }
    }
    int adCount = allAds.size();
    // With a single ad section or no ads, each section keeps its own items.
    if (adSections.size() <= 1 || adCount == 0) {
      return;
    }
    // Example with 3 ad sections, 7 ads and 2 per section: ranges [0,2), [2,4), and [4,7) for the
    // last, which takes the rest. With 4 per section the ranges are [0,4) and [4,7), and the third
    // starts at 8, so it is emptied and later marked EMPTY.
    for (int i = 0; i < adSections.size(); i++) {
      int start = i * adBlocks;
      int end = Math.min(start + adBlocks, adCount);
      if (i == adSections.size() - 1) {
        end = adCount;
      }
      // Sections whose start is past the ads are left with no items. The sublists are views on the
      // one pooled list.
      if (start < end) {
        ((SectionNormalViewModel) adSections.get(i).getFeedModel())
            .setFeedItems(allAds.subList(start, end));
      } else {
        ((SectionNormalViewModel) adSections.get(i).getFeedModel())
            .setFeedItems(new ArrayList());
      }
    }
  }

  private static void markEmptySections(List<VerticalSectionViewModel> sectionList) {
    if (CollectionUtils.isEmpty(sectionList)) {
      return;
    }
    for (VerticalSectionViewModel section : sectionList) {
      // Only SectionNormalViewModel entries are checked; list, golden, app and null models keep
      // their type.
      if (section.getFeedModel() != null && section.getFeedModel() instanceof SectionNormalViewModel
          && CollectionUtils.isEmpty(((SectionNormalViewModel) section.getFeedModel())
              .getItemModels())) {
        section.setType(VerticalSectionViewModel.Type.EMPTY);
      }
    }
  }

  @Override
  public final Object process(Object data) {
    return parseSectionList((String) data);
  }

}
