/*
 * Lists video providers for playback. Each VideoPlayModel becomes a row with the provider's icon
 * and name, plus a marker that is shown when the play type is APP or APP_NEED_INSTALL and hidden
 * for HTML5 or WAP. Rows are VideoProviderItemView instances inflated from a layout and reused
 * through convertView.
 */
package com.brarofen.p4.video2.adapter;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixvilin.R;
import com.brarofen.image.view.AsyncImageView;
import com.brarofen.utils.ViewInflater;
import com.brarofen.p4.video2.model.VideoPlayModel;

import java.util.List;

public final class VideoProviderAdapter extends BaseAdapter
{
  private List<VideoPlayModel> models;

  /**
   * The list is kept by reference. A null list gives an empty adapter because getCount returns 0.
   */
  public VideoProviderAdapter(List<VideoPlayModel> models)
  {
    this.models = models;
  }

  private VideoPlayModel getModel(int position)
  {
    return this.models.get(position);
  }

  public final int getCount()
  {
    return this.models != null ? this.models.size() : 0;
  }

  public final Object getItem(int position)
  {
    return getModel(position);
  }

  /**
   * The row position doubles as its id, so an id follows the position rather than the model.
   */
  public final long getItemId(int position)
  {
    return position;
  }

  public final View getView(int position, View convertView, ViewGroup parent)
  {
    VideoProviderItemView view;
    // A recycled row is cast back to VideoProviderItemView, the only row type this adapter
    // creates.
    if (convertView == null)
      view = VideoProviderItemView.create(parent);
    else
      view = (VideoProviderItemView)convertView;
    VideoPlayModel model = getModel(position);
    // The icon is requested only when provider info exists, and R.color.bg_list_content is passed
    // along with the URL.
    if (model.providerInfo != null)
      view.getIcon().loadImage(model.providerInfo.getIconUrl(),R.color.bg_list_content);
    view.getTitle().setText(model.providerName);
    switch (model.getPlayType())
    {
    case APP:
    case APP_NEED_INSTALL:
      view.setPlayByAppVisible(true);
      break;
    case HTML5:
    case WAP:
      view.setPlayByAppVisible(false);
    }
    return view;
  }

  public static class VideoProviderItemView extends RelativeLayout
  {
    private AsyncImageView icon;
    private TextView title;
    private ImageView playByAppIcon;

    public VideoProviderItemView(Context context)
    {
      super(context);
    }

    public VideoProviderItemView(Context context, AttributeSet attrs)
    {
      super(context, attrs);
    }

    /**
     * The inflated layout's root must be a VideoProviderItemView, or the cast fails.
     */
    public static VideoProviderItemView create(ViewGroup parent)
    {
      return (VideoProviderItemView)ViewInflater.inflate(parent, R.layout.video_provider_item_view);
    }

    public final AsyncImageView getIcon()
    {
      return this.icon;
    }

    public final void setPlayByAppVisible(boolean visible)
    {
      // A hidden marker takes no layout space.
      this.playByAppIcon.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public final TextView getTitle()
    {
      return this.title;
    }

    /**
     * Runs once the inflated children exist and caches them for the getters. Before this runs, the
     * getters return null.
     */
    protected void onFinishInflate()
    {
      this.icon = ((AsyncImageView)findViewById(R.id.icon));
      this.title = ((TextView)findViewById(R.id.title));
      this.playByAppIcon = ((ImageView)findViewById(R.id.play_by_app_icon));
    }
  }
}
