package com.brarofen.p4.card.views;

import com.brarofen.p4.download.view.config.DownloadViewConfig;

/**
 * How a content card shows a download: in its speed, status and size texts and its progress bar.
 */
final class ContentCardDownloadConfig implements DownloadViewConfig
{
  final ContentCardView card;

  ContentCardDownloadConfig(ContentCardView card)
  {
    this.card = card;
  }
}
