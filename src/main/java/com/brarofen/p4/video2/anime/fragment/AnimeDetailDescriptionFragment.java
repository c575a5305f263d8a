package com.brarofen.p4.video2.anime.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.actionbarsherlock.app.SherlockFragment;
import com.ixvilin.R;
import com.brarofen.entities.video.VideoCategory;
import com.brarofen.logv3.model.packages.UrlPackage;
import com.brarofen.logv3.model.packages.ViewLogPackage;
import com.brarofen.p4.PhoenixApplication;
import com.brarofen.p4.log.LogModule;
import com.brarofen.p4.log.LogPageUriAnchor;
import com.brarofen.utils.ViewInflater;
import com.brarofen.p4.video2.AnimeInfoFormatter;
import com.brarofen.p4.video2.anime.AnimePersonType;
import com.brarofen.p4.video2.anime.card.view.AnimePersonInfoView;
import com.brarofen.p4.video2.anime.model.AnimeDetailModel;
import com.brarofen.p4.view.ExpandablePanel;
import com.brarofen.p4.view.FlowLayout;
import com.brarofen.p4.view.PairTextContainer;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class AnimeDetailDescriptionFragment extends SherlockFragment
{
  private AnimeDetailModel detailModel;
  private TextView descriptionView;
  private ExpandablePanel descriptionPanel;
  private FlowLayout tagsFlow;
  private PairTextContainer metaContainer;
  private TextView tagsLabel;
  private TextView personsLabel;
  private LinearLayout personNamesLayout;
  TextView moreView;

  /**
   * Only lists longer than nine are cut, down to their first eight names. For example, 12 names
   * give 8 and 9 names stay 9.
   */
  private static List<String> limitNames(List<String> paramList)
  {
    return paramList.size() > 9 ? paramList.subList(0, 8) : paramList;
  }

  /**
   * Requires detailModel to be non-null. With no categories, both the label and the flow are
   * hidden (8 is View.GONE).
   */
  private void bindTags()
  {
    if ((this.detailModel.getVideoMetaModel().videoCategories != null) && (!this.detailModel.getVideoMetaModel().videoCategories.isEmpty()))
    {
      for (VideoCategory localVideoCategory : this.detailModel.getVideoMetaModel().videoCategories)
      {
        // Categories that are null or have no name get no tag.
        if ((localVideoCategory != null) && (!TextUtils.isEmpty(localVideoCategory.getName())))
        {
          String str = localVideoCategory.getName();
          TextView localTextView = (TextView)ViewInflater.inflate(this.tagsFlow, R.layout.video_tag_item);
          localTextView.setText(str);
          PhoenixApplication.getLogger();
          LogModule localLogModule1 = LogModule.ITEM;
          ViewLogPackage.Element localElement = ViewLogPackage.Element.TEXT_LINK;
          localTextView.setOnClickListener(new TagClickListener(this, str));
          this.tagsFlow.addView(localTextView);
        }
      }
    }
    else
    {
      this.tagsLabel.setVisibility(8);
      this.tagsFlow.setVisibility(8);
    }
    PhoenixApplication.getLogger();
    FlowLayout localFlowLayout = this.tagsFlow;
    LogModule localLogModule2 = LogModule.TAG;
  }

  @Override
  public void onCreate(Bundle paramBundle)
  {
    super.onCreate(paramBundle);
    // The model stays null when there are no arguments. onViewCreated then leaves the views
    // unbound.
    if (getArguments() != null)
      this.detailModel = ((AnimeDetailModel)getArguments().getSerializable("anime_detail_model"));
  }

  @Override
  public View onCreateView(LayoutInflater paramLayoutInflater, ViewGroup paramViewGroup, Bundle paramBundle)
  {
    return ViewInflater.inflate(paramViewGroup, R.layout.anime_detail_description_layout);
  }

  @Override
  public void onViewCreated(View paramView, Bundle paramBundle)
  {
    super.onViewCreated(paramView, paramBundle);
    this.descriptionView = ((TextView)paramView.findViewById(R.id.expand_value));
    this.moreView = ((TextView)paramView.findViewById(R.id.more_textview));
    this.descriptionPanel = ((ExpandablePanel)paramView.findViewById(R.id.description_area));
    this.descriptionPanel.setOnExpandListener(new ExpandListener(this));
    // collapsed panel shows five lines of the description
    this.descriptionPanel.setCollapsedHeight(5 * this.descriptionView.getLineHeight() + this.descriptionView.getPaddingTop() + this.descriptionView.getPaddingBottom());
    this.tagsFlow = ((FlowLayout)paramView.findViewById(R.id.tags_flow_layout));
    this.tagsLabel = ((TextView)paramView.findViewById(R.id.tags_label));
    this.personsLabel = ((TextView)paramView.findViewById(R.id.persons_label));
    this.personNamesLayout = ((LinearLayout)paramView.findViewById(R.id.person_names_layout));
    this.metaContainer = ((PairTextContainer)paramView.findViewById(R.id.meta_container));
    PhoenixApplication.getLogger();
    LogPageUriAnchor.DESCRIPTION.getAnchor();
    UrlPackage.Vertical localVertical = UrlPackage.Vertical.VIDEO;
    getActivity();
    // Everything below depends on the model, so with no model the layout stays empty.
    if (this.detailModel == null)
      return;
    // Rows are added in a fixed order: original, supervisor, music, seiyuu. Empty groups are
    // skipped.
    ArrayList<AnimePersonNamesSingleLineModel> localArrayList = new ArrayList<AnimePersonNamesSingleLineModel>();
    if ((this.detailModel.originals != null) && (!this.detailModel.originals.isEmpty()))
      localArrayList.add(new AnimePersonNamesSingleLineModel(AnimePersonType.ORIGINAL, limitNames(this.detailModel.originals)));
    if ((this.detailModel.supervisors != null) && (!this.detailModel.supervisors.isEmpty()))
      localArrayList.add(new AnimePersonNamesSingleLineModel(AnimePersonType.SUPERVISOR, limitNames(this.detailModel.supervisors)));
    if ((this.detailModel.musicSupervisions != null) && (!this.detailModel.musicSupervisions.isEmpty()))
      localArrayList.add(new AnimePersonNamesSingleLineModel(AnimePersonType.MUSIC_SUPERVISIONS, limitNames(this.detailModel.musicSupervisions)));
    if ((this.detailModel.getVideoMetaModel().seiyuus != null) && (!this.detailModel.getVideoMetaModel().seiyuus.isEmpty()))
      localArrayList.add(new AnimePersonNamesSingleLineModel(AnimePersonType.SEIYU, limitNames(this.detailModel.getVideoMetaModel().seiyuus)));
    // The persons label is shown (0 is View.VISIBLE) only when at least one row exists.
    if (localArrayList.isEmpty())
    {
      this.personsLabel.setVisibility(8);
    }
    else
    {
      this.personsLabel.setVisibility(0);
      for (AnimePersonNamesSingleLineModel localAnimePersonNamesSingleLineModel : localArrayList)
      {
        AnimePersonInfoView localAnimePersonInfoView = AnimePersonInfoView.inflate(this.personNamesLayout);
        localAnimePersonInfoView.bindPersons(localAnimePersonNamesSingleLineModel.personType, localAnimePersonNamesSingleLineModel.names);
        this.personNamesLayout.addView(localAnimePersonInfoView);
      }
    }
    this.descriptionView.setText(this.detailModel.getVideoMetaModel().description);
    PhoenixApplication.getLogger();
    ExpandablePanel localExpandablePanel = this.descriptionPanel;
    LogModule localLogModule = LogModule.INTRODUCTION;
    bindTags();
    ArrayList localArrayList2 = new ArrayList();
    // The update frequency row appears only when the value is set. The other three rows are always
    // added.
    if (this.detailModel.getVideoMetaModel().updateFrequency != null)
      localArrayList2.add(new Pair(getActivity().getString(R.string.video_update_date_key), this.detailModel.getVideoMetaModel().updateFrequency));
    localArrayList2.add(new Pair(getActivity().getString(R.string.video_release_date_key), AnimeInfoFormatter.formatReleaseDate(this.detailModel)));
    localArrayList2.add(new Pair(getActivity().getString(R.string.video_providers_key), AnimeInfoFormatter.formatVideoProviders(this.detailModel)));
    localArrayList2.add(new Pair(getActivity().getString(R.string.information_providers_key), AnimeInfoFormatter.formatInformationProviders(this.detailModel)));
    this.metaContainer.setPairs(localArrayList2);
  }

  /**
   * One person row: a job type and its list of names, already shortened by limitNames.
   */
  public static class AnimePersonNamesSingleLineModel
    implements Serializable
  {
    private static final long serialVersionUID = 5879609311057104909L;
    public List<String> names;
    public AnimePersonType personType;

    public AnimePersonNamesSingleLineModel(AnimePersonType paramAnimePersonType, List<String> paramList)
    {
      this.personType = paramAnimePersonType;
      this.names = paramList;
    }
  }
}
