package com.brarofen.p4.home;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ixvilin.R;
import com.brarofen.mvc.BaseController;
import com.brarofen.mvc.BaseModel;
import com.brarofen.mvc.BaseView;
import com.brarofen.p4.adapter.ItemAdapter;
import com.brarofen.p4.startpage.feed.HomeCardModel;
import com.brarofen.p4.startpage.view.feed.view.StartFeedCard;

import java.util.ArrayList;
import java.util.List;

/**
 * The cards of one home page (start or subscribe): each feed card shows in a list card with its
 * title and subtitle.
 */
public abstract class HomeCardAdapter extends ItemAdapter<HomeCardModel> {

  /**
   * Puts a page of cards at its position: the rows from there on are replaced by the page, so a
   * page loaded again is not shown twice.
   */
  public void addItems(List<HomeCardModel> items, int position) {
    List<HomeCardModel> rows =
        new ArrayList<HomeCardModel>(getData().subList(0, Math.min(position, getCount())));
    if (items != null) {
      rows.addAll(items);
    }
    setData(rows);
  }

  @Override
  protected BaseView createView(int position, BaseModel model, ViewGroup parent) {
    return StartFeedCard.inflateList(parent);
  }

  @Override
  protected BaseController createController(int position, BaseModel model) {
    return new BaseController<BaseView, HomeCardModel>() {
      @Override
      public void bind(BaseView view, HomeCardModel card) {
        setText(view.getView(), R.id.title, card.getTitle());
        setText(view.getView(), R.id.sub_title, card.getSubtitle());
      }
    };
  }

  protected static void setText(View card, int id, CharSequence text) {
    TextView view = (TextView) card.findViewById(id);
    if (view != null) {
      view.setText(text);
      view.setVisibility(text == null || text.length() == 0 ? View.GONE : View.VISIBLE);
    }
  }
}
