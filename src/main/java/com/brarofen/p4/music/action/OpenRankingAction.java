package com.brarofen.p4.music.action;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.brarofen.mvc.Action;

/**
 * Opens the detail page of a ranking, with all its issues when asked.
 */
public final class OpenRankingAction implements Action {
  private final Context context;
  private final long rankingId;
  private final boolean showMultiIssues;

  public OpenRankingAction(Context context, long rankingId) {
    this(context, rankingId, false);
  }

  public OpenRankingAction(Context context, long rankingId, boolean showMultiIssues) {
    this.context = context;
    this.rankingId = rankingId;
    this.showMultiIssues = showMultiIssues;
  }

  @Override
  public void execute() {
    String uri = "wdj://detail/music/ranking/" + rankingId;
    if (showMultiIssues) {
      uri += "?showMultiIssues=true";
    }
    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(uri));
    intent.setPackage(context.getPackageName());
    if (!(context instanceof Activity)) {
      intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    }
    context.startActivity(intent);
  }
}
