package com.brarofen.p4.download.view.config;

/**
 * How a card shows the download of its content; each card view gives its own.
 */
public interface DownloadViewConfig {
}
