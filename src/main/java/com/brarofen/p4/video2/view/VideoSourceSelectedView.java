/*
 * Builds a panel where the user picks a video sharpness and, when any are offered, a download
 * source, from two two-column grids with confirm and cancel buttons. The view comes from a layout
 * through inflate. That runs onFinishInflate, which looks up the child views, so bindData must
 * come after it because it fills the grids found there. bindData gives each grid its own adapter,
 * preselects the rows that match the default model, and stores the current sharpness, source and
 * private flag in package-visible fields. It also stores the two listeners passed in, and this
 * view is handed to each select and click listener object it creates.
 */
package com.brarofen.p4.video2.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixvilin.R;
import com.brarofen.logv3.model.packages.ViewLogPackage;
import com.brarofen.p4.PhoenixApplication;
import com.brarofen.p4.log.LogModule;
import com.brarofen.utils.ViewInflater;
import com.brarofen.p4.video.model.VideoSharpness;
import com.brarofen.p4.video2.adapter.VideoSourceAdapter;
import com.brarofen.p4.video2.model.VideoDefaultSourceModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class VideoSourceSelectedView extends LinearLayout {
  private NoScrollGridView sharpnessGrid;
  private NoScrollGridView downloadSourceGrid;
  private TextView sharpnessLabel;
  private TextView downloadSourceLabel;
  private Button confirmButton;
  private Button cancelButton;
  private VideoSourceAdapter sharpnessAdapter;
  private VideoSourceAdapter downloadAdapter;
  SourceSelectionListener sourceListener;
  /**
   * Current choice. selectedSharpness and selectedSource start as the defaults found by bindData,
   * or keep their prior value when no row matches. sourceIsPrivate copies the default's private
   * flag only when the default source matched a row.
   */
  VideoSharpness selectedSharpness;
  String selectedSource;
  boolean sourceIsPrivate;
  DismissListener dismissListener;

  public interface DismissListener {
    void onDismiss();
  }

  public VideoSourceSelectedView(Context context) {
    super(context);
  }

  public VideoSourceSelectedView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public VideoSourceSelectedView(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
  }

  /**
   * The root of the layout must be a VideoSourceSelectedView for the cast to succeed. Inflating it
   * is what runs onFinishInflate.
   */
  public static VideoSourceSelectedView inflate(ViewGroup parent) {
    return (VideoSourceSelectedView) ViewInflater.inflate(parent,
        R.layout.video_deatil_source_selected_view);
  }

  /**
   * videoDefaultSource and either source set may be null. The listeners are stored last, after
   * both grids have their adapters.
   */
  public final void bindData(VideoDefaultSourceModel videoDefaultSource, Set<String> stdSources,
      Set<String> sharedSources, SourceSelectionListener sourceListener,
      DismissListener dismissListener) {
    // Sharpness
    sharpnessAdapter = new VideoSourceAdapter();
    List<VideoSourceAdapter.Row> sharpnessRows = new ArrayList<>();
    VideoSourceAdapter.Row defaultSharpnessRow = null;
    // Adds one row per VideoSharpness constant in declaration order, labelled with getChineseName
    // and carrying the constant name as alias. The row equal to the default becomes the
    // preselected row, and its alias is mapped back to the enum to set selectedSharpness.
    for (VideoSharpness sharpness : VideoSharpness.values()) {
      VideoSourceAdapter.Row row =
          new VideoSourceAdapter.Row(sharpness.getChineseName(), sharpness.name(), false);
      sharpnessRows.add(row);
      if (videoDefaultSource != null && videoDefaultSource.defaultSharpness == sharpness) {
        defaultSharpnessRow = row;
        this.selectedSharpness =
            VideoSharpness.getVideoSharpness(defaultSharpnessRow.alias);
      }
    }
    sharpnessAdapter.setData(defaultSharpnessRow, sharpnessRows,
        new SharpnessSelectListener(this));
    sharpnessGrid.setAdapter(sharpnessAdapter);

    List<VideoSourceAdapter.Row> sourceRows = new ArrayList<>();
    VideoSourceAdapter.Row defaultSourceRow = null;
    // Rows are keyed by source name, so a name in both sets yields one row. Shared sources go in
    // second, so their private row replaces the standard one. HashMap iteration decides the grid
    // order, not the order of the input sets.
    Map<String, VideoSourceAdapter.Row> sourceRowMap = new HashMap<>();
    if (stdSources != null && !stdSources.isEmpty()) {
      for (String source : stdSources) {
        // Null names in the standard set are skipped.
        if (source == null) {
          continue;
        }
        sourceRowMap.put(source, new VideoSourceAdapter.Row(source, null, false));
      }
    }
    if (sharedSources != null && !sharedSources.isEmpty()) {
      for (String source : sharedSources) {
        sourceRowMap.put(source, new VideoSourceAdapter.Row(source, null, true));
      }
    }
    if (!sourceRowMap.isEmpty()) {
      for (VideoSourceAdapter.Row row : sourceRowMap.values()) {
        sourceRows.add(row);
        // The default is matched with equals on the row's name. With no match, defaultSourceRow
        // stays null and the adapter gets no preselected row.
        if (videoDefaultSource != null && videoDefaultSource.defaultDownloadSource != null
            && videoDefaultSource.defaultDownloadSource.equals(row.source)) {
          defaultSourceRow = row;
          selectedSource = defaultSourceRow.source;
          this.sourceIsPrivate = videoDefaultSource.isDefaultDownloadSourcePrivate;
        }
      }
    }
    if (!sourceRows.isEmpty()) {
      downloadAdapter = new VideoSourceAdapter();
      downloadAdapter.setData(defaultSourceRow, sourceRows,
          new DownloadSourceSelectListener(this));
      downloadSourceGrid.setAdapter(downloadAdapter);
    } else {
      // When there are no sources at all, the source grid and its label are hidden and
      // downloadAdapter is not created.
      downloadSourceGrid.setVisibility(View.GONE);
      downloadSourceLabel.setVisibility(View.GONE);
    }

    this.sourceListener = sourceListener;
    this.dismissListener = dismissListener;
  }

  @Override
  protected void onFinishInflate() {
    super.onFinishInflate();
    sharpnessLabel = (TextView) findViewById(R.id.sharpness_label);
    sharpnessGrid = (NoScrollGridView) findViewById(R.id.sharpness_grid);
    downloadSourceLabel = (TextView) findViewById(R.id.download_source_label);
    downloadSourceGrid = (NoScrollGridView) findViewById(R.id.download_source_grid);
    cancelButton = (Button) findViewById(R.id.cancel);
    confirmButton = (Button) findViewById(R.id.confirm);

    sharpnessGrid.setNumColumns(2);
    downloadSourceGrid.setNumColumns(2);
    // Confirm and cancel go to listener objects that are given this view.
    confirmButton.setOnClickListener(new ConfirmClickListener(this));
    cancelButton.setOnClickListener(new CancelClickListener(this));

    PhoenixApplication.getLogger();
    Button loggedConfirmButton = confirmButton;
    ViewLogPackage.Element confirmElement = ViewLogPackage.Element.BUTTON;
    getContext().getString(R.string.confirm);
    PhoenixApplication.getLogger();
    Button loggedCancelButton = cancelButton;
    ViewLogPackage.Element cancelElement = ViewLogPackage.Element.BUTTON;
    getContext().getString(R.string.cancel);
    PhoenixApplication.getLogger();
    LogModule module = LogModule.POPUP_SELECT;
  }

  public interface SourceSelectionListener {
    void onSourceSelected(VideoSharpness videoSharpness, String sourceName,
        String defaultDownloadSource, boolean isDefaultDownloadSourcePrivate);
  }
}
