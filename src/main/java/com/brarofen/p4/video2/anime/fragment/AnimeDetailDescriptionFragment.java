/*
 * The description tab of an anime detail page. It shows an expandable synopsis, rows of people by
 * role, category tags and a list of key/value facts. onCreate takes the AnimeDetailModel from the
 * anime_detail_model argument, and onCreateView inflates the layout. onViewCreated finds every
 * child view and then binds each section from the model. Person rows become
 * AnimePersonNamesSingleLineModel values drawn by AnimePersonInfoView, and tags are bound by
 * bindTags. Without a model, the views are found but nothing is bound.
 */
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
  /**
   * Set only in onCreate, and null when no arguments were passed.
   */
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
   * Lists longer than nine names are cut to their first eight; for example, twelve names give
   * eight. Lists of nine or fewer pass through unchanged. A cut list is a subList view backed by
   * the model's own list.
   */
  private static List<String> limitNames(List<String> names)
  {
    return names.size() > 9 ? names.subList(0, 8) : names;
  }

  /**
   * Requires detailModel to be non-null. With no categories, both the label and the flow are
   * hidden.
   */
  private void bindTags()
  {
    // getVideoMetaModel is called on each use and must return non-null here.
    if ((this.detailModel.getVideoMetaModel().videoCategories != null) && (!this.detailModel.getVideoMetaModel().videoCategories.isEmpty()))
    {
      for (VideoCategory category : this.detailModel.getVideoMetaModel().videoCategories)
      {
        // Null categories and categories with an empty name are skipped. If every category is
        // skipped, the label and the flow stay visible but the flow is empty.
        if ((category != null) && (!TextUtils.isEmpty(category.getName())))
        {
          String name = category.getName();
          // Each tag is inflated against the flow and then given a click listener that holds its
          // name.
          TextView tagView = (TextView)ViewInflater.inflate(this.tagsFlow, R.layout.video_tag_item);
          tagView.setText(name);
          PhoenixApplication.getLogger();
          LogModule itemModule = LogModule.ITEM;
          ViewLogPackage.Element element = ViewLogPackage.Element.TEXT_LINK;
          tagView.setOnClickListener(new TagClickListener(this, name));
          this.tagsFlow.addView(tagView);
        }
      }
    }
    else
    {
      this.tagsLabel.setVisibility(View.GONE);
      this.tagsFlow.setVisibility(View.GONE);
    }
    PhoenixApplication.getLogger();
    FlowLayout flow = this.tagsFlow;
    LogModule tagModule = LogModule.TAG;
  }

  @Override
  public void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
    // Without arguments, detailModel stays null and onViewCreated stops after finding the views.
    if (getArguments() != null)
      this.detailModel = ((AnimeDetailModel)getArguments().getSerializable("anime_detail_model"));
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
  {
    // The layout is inflated through ViewInflater against the container, rather than with the
    // supplied inflater.
    return ViewInflater.inflate(container, R.layout.anime_detail_description_layout);
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState)
  {
    super.onViewCreated(view, savedInstanceState);
    this.descriptionView = ((TextView)view.findViewById(R.id.expand_value));
    this.moreView = ((TextView)view.findViewById(R.id.more_textview));
    // descriptionView is looked up before the panel's collapsed height is set, because that height
    // comes from its line height and padding. For example, five lines of 40 px plus 10 px top and
    // bottom padding give 220 px.
    this.descriptionPanel = ((ExpandablePanel)view.findViewById(R.id.description_area));
    this.descriptionPanel.setOnExpandListener(new ExpandListener(this));
    // collapsed panel shows five lines of the description
    this.descriptionPanel.setCollapsedHeight(5 * this.descriptionView.getLineHeight() + this.descriptionView.getPaddingTop() + this.descriptionView.getPaddingBottom());
    this.tagsFlow = ((FlowLayout)view.findViewById(R.id.tags_flow_layout));
    this.tagsLabel = ((TextView)view.findViewById(R.id.tags_label));
    this.personsLabel = ((TextView)view.findViewById(R.id.persons_label));
    this.personNamesLayout = ((LinearLayout)view.findViewById(R.id.person_names_layout));
    this.metaContainer = ((PairTextContainer)view.findViewById(R.id.meta_container));
    PhoenixApplication.getLogger();
    LogPageUriAnchor.DESCRIPTION.getAnchor();
    UrlPackage.Vertical vertical = UrlPackage.Vertical.VIDEO;
    getActivity();
    // Every step after this needs the model, so without one the sections keep their layout
    // defaults.
    if (this.detailModel == null)
      return;
    // Rows are added in a fixed order: original, supervisor, music supervision, then seiyuu. Only
    // non-empty lists get a row, and each list is capped by limitNames.
    ArrayList<AnimePersonNamesSingleLineModel> personRows = new ArrayList<AnimePersonNamesSingleLineModel>();
    if ((this.detailModel.originals != null) && (!this.detailModel.originals.isEmpty()))
      personRows.add(new AnimePersonNamesSingleLineModel(AnimePersonType.ORIGINAL, limitNames(this.detailModel.originals)));
    if ((this.detailModel.supervisors != null) && (!this.detailModel.supervisors.isEmpty()))
      personRows.add(new AnimePersonNamesSingleLineModel(AnimePersonType.SUPERVISOR, limitNames(this.detailModel.supervisors)));
    if ((this.detailModel.musicSupervisions != null) && (!this.detailModel.musicSupervisions.isEmpty()))
      personRows.add(new AnimePersonNamesSingleLineModel(AnimePersonType.MUSIC_SUPERVISIONS, limitNames(this.detailModel.musicSupervisions)));
    // Seiyuu names come from the meta model, while the other three lists sit on the detail model
    // itself.
    if ((this.detailModel.getVideoMetaModel().seiyuus != null) && (!this.detailModel.getVideoMetaModel().seiyuus.isEmpty()))
      personRows.add(new AnimePersonNamesSingleLineModel(AnimePersonType.SEIYU, limitNames(this.detailModel.getVideoMetaModel().seiyuus)));
    // The persons label is shown only when at least one row exists.
    if (personRows.isEmpty())
    {
      this.personsLabel.setVisibility(View.GONE);
    }
    else
    {
      this.personsLabel.setVisibility(View.VISIBLE);
      for (AnimePersonNamesSingleLineModel row : personRows)
      {
        // Each row is inflated against the container, bound and then added. bindPersons needs the
        // row inflated so that its label and flow exist.
        AnimePersonInfoView infoView = AnimePersonInfoView.inflate(this.personNamesLayout);
        infoView.bindPersons(row.personType, row.names);
        this.personNamesLayout.addView(infoView);
      }
    }
    // The full text is set here, and the collapsed panel shows only its first five lines.
    this.descriptionView.setText(this.detailModel.getVideoMetaModel().description);
    PhoenixApplication.getLogger();
    ExpandablePanel panel = this.descriptionPanel;
    LogModule logModule = LogModule.INTRODUCTION;
    bindTags();
    ArrayList pairs = new ArrayList();
    // The update-frequency fact is added only when present. The other three pairs are always
    // added, each formatted from the whole model by AnimeInfoFormatter.
    if (this.detailModel.getVideoMetaModel().updateFrequency != null)
      pairs.add(new Pair(getActivity().getString(R.string.video_update_date_key), this.detailModel.getVideoMetaModel().updateFrequency));
    pairs.add(new Pair(getActivity().getString(R.string.video_release_date_key), AnimeInfoFormatter.formatReleaseDate(this.detailModel)));
    pairs.add(new Pair(getActivity().getString(R.string.video_providers_key), AnimeInfoFormatter.formatVideoProviders(this.detailModel)));
    pairs.add(new Pair(getActivity().getString(R.string.information_providers_key), AnimeInfoFormatter.formatInformationProviders(this.detailModel)));
    // The container receives the pairs in insertion order: update, release date, video providers,
    // then information providers.
    this.metaContainer.setPairs(pairs);
  }

  /**
   * A Serializable holder for one person row: a role and its already-limited names.
   */
  public static class AnimePersonNamesSingleLineModel
    implements Serializable
  {
    private static final long serialVersionUID = 5879609311057104909L;
    public List<String> names;
    public AnimePersonType personType;

    public AnimePersonNamesSingleLineModel(AnimePersonType type, List<String> personNames)
    {
      this.personType = type;
      this.names = personNames;
    }
  }
}
