/*
 * Builds a list dialog that offers extension packs for download. The constructor turns the packs
 * into adapter items (one numbered row per pack plus a closing "don't download" row), preselects
 * that last row and builds the dialog, which stays hidden until show is called. GPU support for
 * each row is decoded from a bit mask, and confirmPack turns the chosen item into a
 * DownloadRequest for the DownloadCallback, or passes null for the closing row. Showing and
 * confirming both send a "gamedata.entrance" analytics event.
 */
package com.brarofen.p4.view.dialog;

import android.content.Context;
import android.view.View;
import android.widget.ListView;

import com.ixvilin.R;
import com.brarofen.entities.app.ExtensionPack;
import com.brarofen.p4.Analytics;
import com.brarofen.p4.adapter.ExtensionPackAdapter;
import com.brarofen.p4.configs.Config;
import com.brarofen.p4.download.DownloadInfo;
import com.brarofen.p4.download.DownloadRequest;
import com.brarofen.p4.log.LogHelper2;
import com.brarofen.utils.ViewInflater;

import java.util.ArrayList;
import java.util.List;

public final class DataPacketDialog {

  /**
   * Receives the request built from the chosen pack, or null when the no-download row is
   * confirmed.
   */
  public interface DownloadCallback {
    void onDownloadRequested(DownloadRequest downloadRequest);
  }

  enum DialogAction {
    SHOW, CONFIRM, CANCEL
  }

  /**
   * Tegra through Orion are single bits that combine into a mask; Common and None are negative
   * markers checked for exactly, never as bits.
   */
  public static enum GPUType {
    Tegra(1), Samung(2), TexasInstruments(4), Qualcomm(8), Orion(16), Common(-1), None(-2);

    private final int assignedNum;

    GPUType(int assignedNum) {
      this.assignedNum = assignedNum;
    }

    public final int getAssignedNum() {
      return assignedNum;
    }
  }

  private Context             context;
  private MaterialDialog      dialog;
  /**
   * Package-private; confirmPack reads downloadCallback through a dialog reference.
   */
  ExtensionPackAdapter        adapter;
  DownloadCallback            downloadCallback;

  public DataPacketDialog(Context context, List<ExtensionPack> packs,
      DataPacketDialog.DownloadCallback downloadCallback) {
    this.context = context;
    this.downloadCallback = downloadCallback;

    List<ExtensionPackAdapter.ExtensionPackItem> packItems = buildPackItems(packs);

    adapter = new ExtensionPackAdapter(packItems);

    View customView =
        ViewInflater.inflate(context, R.layout.aa_extension_pack_list);
    ListView demos = (ListView) customView.findViewById(R.id.extension_listview);
    demos.setAdapter(adapter);
    demos.setOnItemClickListener(new ItemClickListener(this));

    // buildPackItems always appends the no-download row last, so that row starts selected.
    if (!packItems.isEmpty()) {
      adapter.setSelectedPosition(packItems.size() - 1);
    }

    MaterialDialog.Builder builder = new MaterialDialog.Builder(context);
    builder.setTitle(context.getString(R.string.download_extension_pack_title));
    builder.setCustomView(customView);
    builder.setPositiveButton(R.string.confirm, new ConfirmClickListener(this));
    builder.setNegativeButton(R.string.cancel, new CancelClickListener(this));

    dialog = builder.build();
  }

  /**
   * Returns one localized name per set bit, joined by newlines, or a single fixed string for the
   * Common and None markers.
   */
  private String describeGpuTypes(int gpuType) {
    if (gpuType == GPUType.Common.getAssignedNum()) {
      return context.getString(R.string.common_gpu);
    }
    if (gpuType == GPUType.None.getAssignedNum()) {
      return context.getString(R.string.download_extension_from_source);
    }

    List<GPUType> gpuTypes = new ArrayList<GPUType>();

    for (GPUType gpuType1 : GPUType.values()) {
      // A type matches when all of its bits are in the mask: 9 yields Tegra (1) and Qualcomm (8),
      // giving two lines; a mask of 0 matches nothing and yields an empty string.
      if ((gpuType1.getAssignedNum() & gpuType) == gpuType1.getAssignedNum()) {
        gpuTypes.add(gpuType1);
      }
    }

    StringBuilder builder = new StringBuilder();

    int index = 0;
    for (GPUType gpuType1 : gpuTypes) {
      // A newline goes before every name except the first, so there is no trailing separator.
      if (index != 0) {
        builder.append("\n");
      }

      index++;

      switch (gpuType1) {
        case Tegra:
          builder.append(context.getString(R.string.tegra_gpu));
          break;
        case Samung:
          builder.append(context.getString(R.string.samung_gpu));
          break;
        case TexasInstruments:
          builder.append(context.getString(R.string.texasInstruments_gpu));
          break;
        case Qualcomm:
          builder.append(context.getString(R.string.qualcomm_gpu));
          break;
        case Orion:
          builder.append(context.getString(R.string.orion_gpu));
          break;
      }
    }

    return builder.toString();
  }

  /**
   * index is the 1-based row number for real packs; the None value selects the no-download title
   * instead, so the caller passes null for the size.
   */
  private String buildPackTitle(int index, String humansize) {
    return index == GPUType.None.getAssignedNum() ? context
        .getString(R.string.not_download_extension_pack) : String.format(
        context.getString(R.string.download_extension_pack), index, humansize);

  }

  /**
   * Packs are numbered from 1 in list order, so an empty list still gives one item, the
   * no-download row, whose pack is null.
   */
  private List<ExtensionPackAdapter.ExtensionPackItem> buildPackItems(List<ExtensionPack> packs) {
    List<ExtensionPackAdapter.ExtensionPackItem> packItems =
        new ArrayList<ExtensionPackAdapter.ExtensionPackItem>();

    int index = 1;
    for (ExtensionPack pack : packs) {
      packItems.add(new ExtensionPackAdapter.ExtensionPackItem(buildPackTitle(index, pack.getHumansize()), describeGpuTypes(pack.getType()), pack));
      index++;
    }
    packItems.add(new ExtensionPackAdapter.ExtensionPackItem(buildPackTitle(
        GPUType.None.getAssignedNum(), null), describeGpuTypes(GPUType.None.getAssignedNum()), null));

    return packItems;
  }

  /**
   * Hands the chosen pack's download request to the callback, or null when no pack was chosen.
   */
  static void confirmPack(DataPacketDialog dialog, ExtensionPackAdapter.ExtensionPackItem item) {
    // A null pack marks the no-download row added by buildPackItems.
    if (item.extensionPack != null) {
      DownloadRequest.Builder requestBuilder = new DownloadRequest.Builder();
      // The extraction path, version code and GPU mask travel as string extras, and the PF5 value
      // is attached for checking the download.
      requestBuilder.addExtra("extract_path", item.extensionPack.getFilepath());
      requestBuilder.addExtra("version_code", String.valueOf(item.extensionPack.getVersionCode()));
      requestBuilder.addExtra("gpu_type", String.valueOf(item.extensionPack.getType()));
      requestBuilder.setVerify(DownloadRequest.VerifyType.PF5, item.extensionPack.getPf5());
      // The below-threshold flag is true only when the pack size is strictly less than the
      // configured threshold.
      requestBuilder.setUrl(item.extensionPack.getUrl())
          .setContentType(DownloadInfo.ContentType.DATA_PACKET)
          .setSize(item.extensionPack.getSize())
          .setBelowSizeThreshold(item.extensionPack.getSize() < Config.getSizeThreshold());
      dialog.downloadCallback.onDownloadRequested(requestBuilder.build());
      Analytics.getInstance().onEvent("gamedata.entrance",
          LogHelper2.buildParams(DialogAction.CONFIRM.toString(), item.extensionPack.getType()));
    } else {
      // The event reports the None value as the type for this row.
      Analytics.getInstance().onEvent("gamedata.entrance",
          LogHelper2.buildParams(DialogAction.CONFIRM.toString(), GPUType.None.getAssignedNum()));
      dialog.downloadCallback.onDownloadRequested(null);
    }
  }

  public void show() {
    dialog.show();
    // The SHOW event always reports 0 as its type.
    Analytics.getInstance().onEvent("gamedata.entrance", LogHelper2.buildParams(DialogAction.SHOW.toString(), 0));
  }
}
