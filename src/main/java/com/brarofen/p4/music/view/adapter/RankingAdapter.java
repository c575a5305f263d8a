package com.brarofen.p4.music.view.adapter;

import android.util.Pair;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;

import com.brarofen.p4.card.views.ContentCardView;
import com.brarofen.p4.music.view.card.controller.ChoiceSongCardController;
import com.brarofen.p4.music.view.card.controller.MusicCardViewController;
import com.brarofen.p4.music.view.card.model.AlbumCardModel;
import com.brarofen.p4.music.view.card.model.ChoiceSongModel;

import java.util.ArrayList;
import java.util.List;

/**
 * The issues of a local ranking, each a group of an issue card over its song cards; a tap on a
 * song plays it within its issue.
 */
public final class RankingAdapter extends BaseExpandableListAdapter {

  private final MusicCardViewController issueController =
      new MusicCardViewController(MusicCardViewController.DefaultIcon.COVER_SMALL);
  private List<Pair<AlbumCardModel, List<ChoiceSongModel>>> groups =
      new ArrayList<Pair<AlbumCardModel, List<ChoiceSongModel>>>();

  public void setGroups(List<Pair<AlbumCardModel, List<ChoiceSongModel>>> groups) {
    this.groups = groups;
    notifyDataSetChanged();
  }

  @Override
  public int getGroupCount() {
    return groups.size();
  }

  @Override
  public int getChildrenCount(int groupPosition) {
    return groups.get(groupPosition).second.size();
  }

  @Override
  public AlbumCardModel getGroup(int groupPosition) {
    return groups.get(groupPosition).first;
  }

  @Override
  public ChoiceSongModel getChild(int groupPosition, int childPosition) {
    return groups.get(groupPosition).second.get(childPosition);
  }

  @Override
  public long getGroupId(int groupPosition) {
    return groupPosition;
  }

  @Override
  public long getChildId(int groupPosition, int childPosition) {
    return childPosition;
  }

  @Override
  public boolean hasStableIds() {
    return false;
  }

  @Override
  public View getGroupView(int groupPosition, boolean isExpanded, View convertView,
      ViewGroup parent) {
    ContentCardView card = convertView instanceof ContentCardView ? (ContentCardView) convertView
        : ContentCardView.inflateListItem(parent);
    issueController.bindCard(card, getGroup(groupPosition).getCardViewModel());
    return card;
  }

  @Override
  public View getChildView(int groupPosition, int childPosition, boolean isLastChild,
      View convertView, ViewGroup parent) {
    ContentCardView card = convertView instanceof ContentCardView ? (ContentCardView) convertView
        : ContentCardView.inflateListItem(parent);
    ChoiceSongCardController controller = new ChoiceSongCardController();
    controller.setAlbum(getGroup(groupPosition).getModel());
    controller.bind(card, getChild(groupPosition, childPosition));
    return card;
  }

  @Override
  public boolean isChildSelectable(int groupPosition, int childPosition) {
    return true;
  }
}
