package com.brarofen.nirvana.startpage.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.ixvilin.R;
import com.brarofen.nirvana.core.Model;
import com.brarofen.nirvana.framework.ui.adapter.DataAdapter;
import com.brarofen.p4.startpage.view.feed.view.StartFeedCard;

import java.util.ArrayList;
import java.util.List;

/**
 * The home page's models, each in a list card with its title and subtitle.
 */
public class StartPageAdapter extends DataAdapter<Model> {

  public StartPageAdapter(ListView listView) {
  }

  /**
   * Puts a page of models at its offset: the rows from there on are replaced by the page, so a
   * page loaded again is not shown twice.
   */
  public void setData(List<Model> page, int offset) {
    List<Model> rows = new ArrayList<Model>(getData().subList(0, Math.min(offset, getCount())));
    if (page != null) {
      rows.addAll(page);
    }
    setData(rows);
  }

  @Override
  public View getView(int position, View convertView, ViewGroup parent) {
    View card = convertView instanceof StartFeedCard ? convertView : StartFeedCard.inflateList(parent);
    Model model = getItem(position);
    setText(card, R.id.title, model.title);
    setText(card, R.id.sub_title, model.subTitle);
    return card;
  }

  private static void setText(View card, int id, String text) {
    TextView view = (TextView) card.findViewById(id);
    if (view != null) {
      view.setText(text);
      view.setVisibility(text == null || text.isEmpty() ? View.GONE : View.VISIBLE);
    }
  }
}
