package com.brarofen.p4.download.data.model;

/**
 * Something a card can download: the identity its download runs under in the DownloadManager.
 */
public interface DownloadableModel
{
  String getDownloadIdentity();
}
