/*
 * Shows the details of one video: its description, up to eight persons, tags, preview episodes or
 * pictures, and release and provider info. onCreate reads the VideoDetailModel from the arguments,
 * and onInflated looks up the views and sets the collapsed height of the description panel.
 * onStartLoading starts a PersonListTask, which loads the person list off the main thread and
 * merges entries that share a name. Its onPostExecute then fills every section from that list and
 * the model. The loading tip shown by onPrepareLoading is hidden only there, and onDestroy cancels
 * any pending task.
 */
package com.brarofen.p4.video2.fragment.detail;

import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Pair;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixvilin.R;
import com.brarofen.image.view.AsyncImageView;
import com.brarofen.logv3.model.packages.ContentPackage;
import com.brarofen.logv3.model.packages.UrlPackage;
import com.brarofen.p4.PhoenixApplication;
import com.brarofen.phoenix.controller.FlowController;
import com.brarofen.p4.fragment.NetworkAsyncLoadFragment;
import com.brarofen.p4.log.LogPageUriAnchor;
import com.brarofen.p4.log.LoggerV3;
import com.brarofen.p4.log.model.packages.ContentPackageV2;
import com.brarofen.p4.person.PersonUtils;
import com.brarofen.p4.tips.TipsHelper;
import com.brarofen.p4.tips.TipsType;
import com.brarofen.utils.TaskExecutor;
import com.brarofen.utils.ViewInflater;
import com.brarofen.p4.video2.card.binder.PersonIconBinder;
import com.brarofen.p4.video2.card.binder.VideoPreviewBinder;
import com.brarofen.p4.video2.card.model.VideoDetailPersonIconModel;
import com.brarofen.p4.video2.card.view.VideoDetailPersonIconView;
import com.brarofen.p4.video2.card.view.VideoDetailPreviewView;
import com.brarofen.p4.video2.http.delegate.GetPersonListByVideoIdDelegate;
import com.brarofen.p4.video2.model.VideoDetailModel;
import com.brarofen.p4.view.ExpandablePanel;
import com.brarofen.p4.view.FlowLayout;
import com.brarofen.p4.view.PairTextContainer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutionException;

public class VideoDetailDescriptionInfoFragment extends NetworkAsyncLoadFragment
{
  private TextView descriptionView;
  private LinearLayout picturesGallery;
  private LinearLayout personsGallery;
  private HorizontalScrollView personsScrollView;
  private TextView personLabel;
  private TextView noPictureText;
  private FlowLayout tagsLayout;
  private TextView tagsLabel;
  private TextView picturesLabel;
  private PairTextContainer metaContainer;
  private ExpandablePanel descriptionPanel;
  /**
   * The current person load. It stays null until onStartLoading runs with a model, and it is
   * replaced on each reload.
   */
  private PersonListTask personTask;
  
  private void cancelPersonTask()
  {
    // The null check covers destroy or reload before any task was ever created.
    if (personTask != null)
    {
      TaskExecutor.cancel(personTask);
    }
  }

  @Override
  protected int getLayoutResId()
  {
    return R.layout.aa_video_detail_description_info;
  }

  @Override
  public void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
    if (getArguments() != null)
    {
      // The model comes only from the "video_meta_model" argument. Without arguments videoModel
      // stays null, onStartLoading starts no task, and none of the sections get filled.
      videoModel = (VideoDetailModel) getArguments().getSerializable("video_meta_model");
    }
  }

  @Override
  public void onDestroy()
  {
    super.onDestroy();
    // Cancels a pending person load when the fragment goes away. onPostExecute also checks isAdded
    // before touching views.
    cancelPersonTask();
  }

  @Override
  protected void onInflated(View view, Bundle bundle)
  {
    descriptionView = (TextView) view.findViewById(R.id.expand_value);
    moreTextView = (TextView) view.findViewById(R.id.more_textview);
    descriptionPanel = (ExpandablePanel) view.findViewById(R.id.description_area);
    // The listener gets the fragment itself, so it can reach fields such as moreTextView.
    descriptionPanel.setOnExpandListener(new DescriptionExpandListener(this));
    // The collapsed panel shows five text lines plus the view's vertical padding. For example,
    // with 8px padding top and bottom and a 20px line height, the height is 8 + 8 + 100 = 116px.
    descriptionPanel.setCollapsedHeight(
        descriptionView.getPaddingBottom() + descriptionView.getPaddingTop() + descriptionView.getLineHeight() * 5);
    picturesGallery = (LinearLayout) view.findViewById(R.id.pictures_gallery);
    noPictureText = (TextView) view.findViewById(R.id.no_picture_text);
    tagsLayout = (FlowLayout) view.findViewById(R.id.tags_flow_layout);
    tagsLabel = (TextView) view.findViewById(R.id.tags_label);
    personsGallery = (LinearLayout) view.findViewById(R.id.persons_gallery);
    personsScrollView = (HorizontalScrollView) view.findViewById(R.id.persons_gallery_scroll_view);
    personLabel = (TextView) view.findViewById(R.id.person_label);
    picturesLabel = (TextView) view.findViewById(R.id.pictures_label);
    metaContainer = (PairTextContainer) view.findViewById(R.id.meta_container);
    LoggerV3 logger = PhoenixApplication.getLogger();
    LogPageUriAnchor.DESCRIPTION.getAnchor();
    UrlPackage.Vertical vertical = UrlPackage.Vertical.VIDEO;
    getActivity();
  }

  @Override
  protected void onPrepareLoading()
  {
    // This tip is hidden in PersonListTask.onPostExecute. That also happens when the person
    // request fails, because loadPersons then returns an empty list.
    TipsHelper.showTips(getContentView(), TipsType.LOADING);
  }

  @Override
  protected void onStartLoading()
  {
    // The previous task is cancelled first so that a reload does not leave two tasks adding views
    // to the same galleries.
    cancelPersonTask();
    if (videoModel != null)
    {
      // Only the id is handed to the task. The video type is read later from the fragment's
      // videoModel inside loadPersons.
      personTask = new PersonListTask(videoModel.getVideoMetaModel().videoId);
      TaskExecutor.execute(personTask, new Void[0]);
    }
  }

  private final class PersonListTask extends AsyncTask
  {
    private final long videoId;

    private PersonListTask(long videoId)
    {
      this.videoId = videoId;
    }

    private List<VideoDetailPersonIconModel> loadPersons()
    {
      // This runs on the background thread. An ExecutionException from the data cache leaves
      // models empty, so a failed request looks the same as a video with no persons.
      List<VideoDetailPersonIconModel> models = new ArrayList<VideoDetailPersonIconModel>();
      try
      {
        List<GetPersonListByVideoIdDelegate.VideoPersonInfo> personList =
            PhoenixApplication.getDataCache().execute(new GetPersonListByVideoIdDelegate(videoId));
        if (personList != null && !personList.isEmpty())
        {
          for (GetPersonListByVideoIdDelegate.VideoPersonInfo personInfo : personList)
          {
            // Null entries and entries without an item are dropped before models are built.
            if (personInfo != null && personInfo.item != null)
            {
              models.add(new VideoDetailPersonIconModel(videoModel.getVideoMetaModel().videoType, personInfo));
            }
          }
        }
      }
      catch (ExecutionException e)
      {
      }
      return mergeByName(models);
    }

    // Merges models sharing a name, combining their labels into the first one that has labels
    private static List<VideoDetailPersonIconModel> mergeByName(List<VideoDetailPersonIconModel> models)
    {
      // A later model with the same name replaces the stored one while the stored one has no
      // labels; otherwise its labels are appended to the stored one. For example, A[director] then
      // A[actor] gives one A[director, actor], while A[] then A[actor] keeps only the second.
      List<VideoDetailPersonIconModel> results = new ArrayList<VideoDetailPersonIconModel>();
      Map<String, VideoDetailPersonIconModel> map = new HashMap<String, VideoDetailPersonIconModel>();
      for (VideoDetailPersonIconModel model : models)
      {
        VideoDetailPersonIconModel exists = map.get(model.name);
        if (exists == null || exists.labelList.isEmpty())
        {
          map.put(model.name, model);
        }
        else
        {
          exists.labelList.addAll(model.labelList);
        }
      }
      // The results follow the HashMap's iteration order, not the load order. This order decides
      // which persons fill the eight slots in onPostExecute.
      for (VideoDetailPersonIconModel model : map.values())
      {
        results.add(model);
      }
      return results;
    }

    @Override
    protected final Object doInBackground(Object[] params)
    {
      return loadPersons();
    }

    @Override
    protected final void onPostExecute(Object data)
    {
      List<VideoDetailPersonIconModel> models = (List<VideoDetailPersonIconModel>) data;
      VideoDetailDescriptionInfoFragment fragment = VideoDetailDescriptionInfoFragment.this;
      // The loading tip is hidden before any other check, whatever the result.
      TipsHelper.hideTips(fragment.getContentView(), new TipsType[]{TipsType.LOADING});
      // The result is used only while the fragment is attached and still has a model; otherwise it
      // is dropped.
      if (fragment.videoModel != null && fragment.isAdded())
      {
        if (models != null && !models.isEmpty())
        {
          fragment.personLabel.setVisibility(View.VISIBLE);
          fragment.personsScrollView.setVisibility(View.VISIBLE);
          // At most eight icons are shown. For example, 12 merged models give 8 icons. Models with
          // a null name are skipped but still count toward the eight.
          int itemSize = Math.min(8, models.size());
          for (int i = 0; i < itemSize; i++)
          {
            VideoDetailPersonIconModel iconModel = models.get(i);
            if (iconModel != null && iconModel.name != null)
            {
              VideoDetailPersonIconView iconView = VideoDetailPersonIconView.inflate(fragment.personsGallery);
              new PersonIconBinder().bind(iconView, iconModel);
              fragment.personsGallery.addView(iconView);
              // Each icon is registered with the logger as a person card, with a content package
              // built from the person id and name.
              PhoenixApplication.getLogger()
                  .withCard(iconView, LoggerV3.CardType.PERSON)
                  .withContent(iconView,
                      PersonUtils.buildContentPackage(iconModel.personId, iconModel.name));
            }
          }
        }
        else
        {
          fragment.personsScrollView.setVisibility(View.GONE);
          fragment.personLabel.setVisibility(View.GONE);
        }
        PhoenixApplication.getLogger();
        // The description is set whatever the person result was.
        fragment.descriptionView.setText(fragment.videoModel.getVideoMetaModel().description);
        PhoenixApplication.getLogger();
        if (fragment.videoModel.tags != null && !fragment.videoModel.tags.isEmpty())
        {
          Iterator iterator = fragment.videoModel.tags.iterator();
          while (iterator.hasNext())
          {
            String tag = (String) iterator.next();
            TextView tagView = (TextView) ViewInflater.inflate(fragment.tagsLayout, R.layout.video_tag_item);
            tagView.setText(tag);
            PhoenixApplication.getLogger();
            // Each tag view gets its own listener that carries the tag text.
            tagView.setOnClickListener(new TagClickListener(fragment, tag));
            fragment.tagsLayout.addView(tagView);
          }
        }
        else
        {
          // Both the label and the layout are hidden when there are no tags.
          fragment.tagsLabel.setVisibility(View.GONE);
          fragment.tagsLayout.setVisibility(View.GONE);
        }
        PhoenixApplication.getLogger();
        // The label is set even when there are neither previews nor pictures; see
        // changeLabelByVideoStyle.
        fragment.picturesLabel
            .setText(VideoDetailDescriptionInfoFragment.changeLabelByVideoStyle(fragment.videoModel));
        // previewEpisodeModelList is dereferenced without a null check, here and in
        // changeLabelByVideoStyle, so the model must carry a non-null list.
        if (!fragment.videoModel.previewEpisodeModelList.isEmpty())
        {
          VideoDetailPreviewView previewView;
          int itemSize = Math.min(8, fragment.videoModel.previewEpisodeModelList.size());
          for (int i = 0; i < itemSize; i++)
          {
            VideoDetailModel.PreviewEpisodeModel episodeModel
                = fragment.videoModel.previewEpisodeModelList.get(i);
            // At most eight previews are considered. Entries with a non-positive video id or
            // episode id are skipped but still use up a slot.
            if (episodeModel != null && episodeModel.videoId > 0L && episodeModel.episodeId > 0L)
            {
              previewView = VideoDetailPreviewView.inflate(fragment.picturesGallery);
              new VideoPreviewBinder().bind(previewView, episodeModel);
              fragment.picturesGallery.addView(previewView);
              // Each preview is logged as a video card. Its identity is the video id, its sub type
              // is "video_preview", and the episode id goes in the second content package.
              PhoenixApplication.getLogger()
                  .withCard(previewView, LoggerV3.CardType.VIDEO)
                  .withContent(previewView,
                      new LoggerV3.ContentPackageBuilder()
                          .contentPackage(new ContentPackage.Builder().identity(String.valueOf(episodeModel.videoId))
                              .type(ContentPackage.Type.VIDEO).sub_type("video_preview").build())
                          .contentPackageV2(new ContentPackageV2.Builder()
                              .episode_id(String.valueOf(episodeModel.episodeId)).build()));
            }
          }
        }
        List<String> list = fragment.videoModel.largePictures;
        List<String> picsList = fragment.videoModel.smallPictures;
        // Pictures are shown only when both the large and the small list are non-empty. The
        // thumbnails come from the small list.
        if (list != null && !list.isEmpty() && picsList != null && !picsList.isEmpty()) //判空
        {
          AsyncImageView asyncImageView;
          int itemSize1 = Math.min(8, picsList.size());
          // The large-list count goes to the click listener separately. For example, 10 small and
          // 5 large pictures give 8 thumbnails, and the listener gets counts 5 and 8.
          int itemSize2 = Math.min(8, list.size());
          for (int i = 0; i < itemSize1; i++)
          {
            String picUrl = picsList.get(i);
            asyncImageView = (AsyncImageView) ViewInflater.inflate(fragment.picturesGallery, R.layout.detail_picture_info_imageview);
            // In no-picture mode the view shows the placeholder colour and the URL is never
            // loaded.
            if (FlowController.MODE_NO_PICTURE == FlowController.getInstance().getImageLoadMode())
            {
              asyncImageView.showPlaceholder(R.color.bg_list_content);
            }
            else
            {
              asyncImageView.loadImage(picUrl, R.color.bg_list_content);
            }
            PhoenixApplication.getLogger();
            // The listener gets both lists, their capped sizes and the thumbnail index, so it can
            // open the matching picture.
            asyncImageView.setOnClickListener(new PictureClickListener(fragment, list, itemSize2, picsList, itemSize1, i));
            fragment.picturesGallery.addView(asyncImageView);
          }
        }
        else if (fragment.videoModel.previewEpisodeModelList.isEmpty())
        {
          // The "no picture" text appears only when there are neither pictures nor preview
          // episodes.
          fragment.noPictureText.setVisibility(View.VISIBLE);
        }
        PhoenixApplication.getLogger();
        List<Pair<String, String>> metas = new ArrayList<Pair<String, String>>();
        // The release-date row is added only for a positive date. The two provider rows are always
        // added, so there are two or three pairs.
        if (fragment.videoModel.releaseDate > 0L)
        {
          metas.add(new Pair(
              fragment.getActivity().getString(R.string.video_release_date_key),
              com.brarofen.p4.video2.AnimeInfoFormatter.formatReleaseDate(fragment.videoModel)));
        }
        metas.add(new Pair(
            fragment.getActivity().getString(R.string.video_providers_key),
            com.brarofen.p4.video2.AnimeInfoFormatter.formatVideoProviders(fragment.videoModel)));
        metas.add(new Pair(
            fragment.getActivity().getString(R.string.information_providers_key),
            com.brarofen.p4.video2.AnimeInfoFormatter.formatInformationProviders(fragment.videoModel)));
        fragment.metaContainer.setPairs(metas);
      }
    }
  }
  
  /**
   * This field is package-visible and read by PersonListTask through the fragment reference.
   */
  VideoDetailModel videoModel;
  TextView moreTextView;

  /**
   * Builds the gallery title from what will be shown. With both previews and pictures the result
   * is "<preview> • <pictures>"; with only one, just that string; with neither, empty text.
   */
  private static String changeLabelByVideoStyle(VideoDetailModel videoMetaModel)
  {
    List<String> picList = videoMetaModel.largePictures;
    List<String> smallPicList = videoMetaModel.smallPictures;
    boolean hasPreview = !videoMetaModel.previewEpisodeModelList.isEmpty();
    boolean hasPic = picList != null && !picList.isEmpty() && smallPicList != null && !smallPicList.isEmpty();
    StringBuilder titleBuilder = new StringBuilder();
    if (hasPreview)
    {
      titleBuilder.append(PhoenixApplication.getAppContext().getString(R.string.video_preview));
      if (hasPic)
      {
        titleBuilder.append(" \u2022 ");
      }
    }
    if (hasPic)
    {
      titleBuilder.append(PhoenixApplication.getAppContext().getString(R.string.video_pictures));
    }
    return titleBuilder.toString();
  }
}
