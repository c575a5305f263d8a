package com.brarofen.p4.video2.local;

/**
 * Marks a local video model (an album or one of its episodes) that the video downloader keeps.
 */
public interface Downloadable {
}
