package com.brarofen.p4.app.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ixvilin.R;
import com.brarofen.entities.app.AppLiteInfo;
import com.brarofen.entities.app.IAppLiteInfo;
import com.brarofen.p4.app.SpecialInfo;
import com.brarofen.p4.app.card.model.AppCardModel;
import com.brarofen.p4.app.view.model.converters.AppCardConverter;
import com.brarofen.utils.ViewInflater;

import java.util.ArrayList;
import java.util.List;

import se.emilsjolander.stickylistheaders.StickyListHeadersAdapter;

/**
 * The apps of a special, under the headers of the special's sections: an app's section is the
 * first one that names its package, numbered from 1; apps in none have section 0, with no title.
 */
public class SpecialAppsAdapter extends ContentCardAdapter implements StickyListHeadersAdapter
{
  private SpecialInfo.Special special;
  private final List<Integer> sections = new ArrayList<Integer>();

  public void setData(SpecialInfo.Special special, List<IAppLiteInfo> apps)
  {
    this.special = special;
    List<AppLiteInfo> liteApps = new ArrayList<AppLiteInfo>();
    sections.clear();
    if (apps != null)
    {
      for (IAppLiteInfo app : apps)
      {
        liteApps.add((AppLiteInfo) app);
        sections.add(sectionOf(app.getAppLitePackageName()));
      }
    }
    List<AppCardModel> cards = new AppCardConverter().convert(liteApps);
    setData(cards);
  }

  private int sectionOf(String packageName)
  {
    List<SpecialInfo.Special.SpecialSection> specialSections = special == null ? null : special.getSections();
    if (specialSections != null)
    {
      for (int i = 0; i < specialSections.size(); i++)
      {
        List<String> packageNames = specialSections.get(i).getPackageNames();
        if (packageNames != null && packageNames.contains(packageName))
        {
          return i + 1;
        }
      }
    }
    return 0;
  }

  @Override
  public View getHeaderView(int position, View convertView, ViewGroup parent)
  {
    TextView header = convertView instanceof TextView ? (TextView) convertView
        : (TextView) ViewInflater.inflate(parent, R.layout.special_section_header);
    int section = sections.get(position);
    header.setText(section == 0 ? "" : special.getSections().get(section - 1).getName());
    header.setVisibility(section == 0 ? View.GONE : View.VISIBLE);
    return header;
  }

  @Override
  public long getHeaderId(int position)
  {
    return sections.get(position);
  }
}
