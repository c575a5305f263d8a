/*
 * Shows a person's introduction in a collapsible panel and a row of up to eight album cover
 * thumbnails. onCreate reads the serialized PersonInfo from the arguments, and onViewCreated looks
 * up the views and fills them from it. When no PersonInfo is present, nothing is filled in. Each
 * thumbnail gets a click listener that holds the shared list of picture URLs and the thumbnail's
 * own index.
 */
package com.brarofen.p4.person.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.actionbarsherlock.app.SherlockFragment;
import com.ixvilin.R;
import com.brarofen.image.view.AsyncImageView;
import com.brarofen.logv3.model.packages.ViewLogPackage;
import com.brarofen.p4.PhoenixApplication;
import com.brarofen.phoenix.controller.FlowController;
import com.brarofen.p4.log.LogModule;
import com.brarofen.p4.log.LogPageUriAnchor;
import com.brarofen.p4.person.model.PersonInfo;
import com.brarofen.utils.ViewInflater;
import com.brarofen.p4.view.ExpandablePanel;

import java.util.ArrayList;
import java.util.List;

public class PersonDetailDescriptionFragment extends SherlockFragment
{
  /**
   * Set only from the "person_info" argument in onCreate, so it is null when there are no
   * arguments; every fill step in onViewCreated checks it first.
   */
  private PersonInfo personInfo;
  private LinearLayout picturesGallery;
  private TextView introductionView;
  private ExpandablePanel descriptionPanel;
  private TextView noPictureText;

  public void onActivityCreated(Bundle savedInstanceState)
  {
    super.onActivityCreated(savedInstanceState);
  }

  public void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
    Bundle args = getArguments();
    if (args != null)
      personInfo = ((PersonInfo)args.getSerializable("person_info"));
  }

  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
  {
    return ViewInflater.inflate(container, R.layout.person_detail_description_layout);
  }

  public void onViewCreated(View view, Bundle savedInstanceState)
  {
    super.onViewCreated(view, savedInstanceState);
    this.introductionView = (TextView)view.findViewById(R.id.expand_value);
    this.descriptionPanel = ((ExpandablePanel)view.findViewById(R.id.description_area));
    // The collapsed height is five text lines plus the text view's vertical padding. For example,
    // a line height of 40 px with 8 px top and 8 px bottom padding gives 216 px. This needs
    // introductionView to be looked up first.
    this.descriptionPanel.setCollapsedHeight(5 * this.introductionView.getLineHeight() + this.introductionView.getPaddingTop() + this.introductionView.getPaddingBottom());
    this.picturesGallery = ((LinearLayout)view.findViewById(R.id.pictures_gallery));
    this.noPictureText = ((TextView)view.findViewById(R.id.no_picture_text));
    if ((this.personInfo != null) && (this.personInfo.introduction != null))
    {
      this.introductionView.setText(this.personInfo.introduction);
      PhoenixApplication.getLogger();
      ExpandablePanel panel = this.descriptionPanel;
      LogModule module = LogModule.INTRODUCTION;
    }
    if (this.personInfo != null)
    {
      PersonInfo.AlbumCovers albums = this.personInfo.albums;
      if ((albums != null) && (albums.s != null) && (albums.s.length > 0))
      {
        // At most eight thumbnails are built, so 12 small covers still give only 8 views and 8
        // URLs.
        int length = Math.min(albums.s.length, 8);
        // Large URLs are used only when both arrays have the same length, so index i refers to the
        // same album in each; otherwise the small URL also goes into the click list.
        boolean hasLarge = (albums.l != null) && (albums.l.length == albums.s.length);
        // The same list object goes to every listener, and items are still appended after the
        // earlier listeners are built.
        List listSrc = new ArrayList();
        for (int i = 0; i < length; i++)
        {
          String coverUrl = this.personInfo.albums.s[i];
          listSrc.add(hasLarge ? albums.l[i] : coverUrl);
          AsyncImageView imageView = (AsyncImageView)ViewInflater.inflate(this.picturesGallery, R.layout.detail_picture_info_imageview);
          // In no-picture mode, the placeholder colour is shown instead of loading the URL, but
          // the thumbnail is still added and still clickable.
          if (FlowController.MODE_NO_PICTURE == FlowController.getInstance().getImageLoadMode())
            imageView.showDefaultImage(R.color.bg_list_content);
          else
            imageView.loadImage(coverUrl, R.color.bg_list_content);
          PhoenixApplication.getLogger();
          LogModule module = LogModule.ITEM;
          ViewLogPackage.Element element = ViewLogPackage.Element.PICTURE;
          imageView.setOnClickListener(new PictureClickListener(this, listSrc, i));
          this.picturesGallery.addView(imageView);
        }
      }
      else
      {
        // This runs when the album covers are missing, the small-cover array is null, or it is
        // empty; the gallery then stays empty.
        this.noPictureText.setVisibility(View.VISIBLE);
      }
      PhoenixApplication.getLogger();
      LinearLayout gallery = this.picturesGallery;
      LogModule module = LogModule.PICTURES;
    }
    PhoenixApplication.getLogger();
    LogPageUriAnchor.DESCRIPTION.getAnchor();
    getActivity();
  }
}
