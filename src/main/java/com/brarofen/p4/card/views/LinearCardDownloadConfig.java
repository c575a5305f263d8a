package com.brarofen.p4.card.views;

import com.brarofen.p4.download.view.config.DownloadViewConfig;

/**
 * How a linear content card shows a download: in its speed, status and size texts and its
 * progress bar.
 */
final class LinearCardDownloadConfig implements DownloadViewConfig
{
  final LinearContentCardView card;

  LinearCardDownloadConfig(LinearContentCardView card)
  {
    this.card = card;
  }
}
