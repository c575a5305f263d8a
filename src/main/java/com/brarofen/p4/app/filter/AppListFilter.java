package com.brarofen.p4.app.filter;

import com.brarofen.appmanager.AppManager;
import com.brarofen.p4.app.card.model.AppCardModel;
import com.brarofen.p4.loader.DataLoader;
import com.brarofen.p4.section.model.SectionNormalViewModel;

import java.util.ArrayList;
import java.util.List;

/**
 * Takes out of a page of app cards the apps already installed on the device, so a list suggests
 * only apps the user doesn't have.
 */
public final class AppListFilter
{
  private AppListFilter()
  {
  }

  public static DataLoader.LoadResult<AppCardModel> filter(DataLoader.LoadResult<AppCardModel> result,
      boolean hideInstalled)
  {
    if (!hideInstalled || result == null)
    {
      return result;
    }
    List<AppCardModel> kept = new ArrayList<AppCardModel>();
    for (AppCardModel model : result.items)
    {
      if (!AppManager.getInstance().isAppInstalled(model.getAppModel().getPackageName()))
      {
        kept.add(model);
      }
    }
    DataLoader.LoadResult<AppCardModel> filtered =
        new DataLoader.LoadResult<AppCardModel>(kept, result.hasMore());
    filtered.total = result.total;
    return filtered;
  }

  /**
   * Takes the installed apps out of each section's apps.
   */
  public static void filterSections(List<SectionNormalViewModel> sections)
  {
    if (sections == null)
    {
      return;
    }
    for (SectionNormalViewModel section : sections)
    {
      for (java.util.Iterator<AppCardModel> apps = section.getItems().iterator(); apps.hasNext(); )
      {
        if (AppManager.getInstance().isAppInstalled(apps.next().getAppModel().getPackageName()))
        {
          apps.remove();
        }
      }
    }
  }
}
