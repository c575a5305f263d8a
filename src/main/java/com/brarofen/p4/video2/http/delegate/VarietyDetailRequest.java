package com.brarofen.p4.video2.http.delegate;

/** Fetches one variety show with its details; its episodes come by section keys. */
public class VarietyDetailRequest extends VideoDetailRequest {

  public VarietyDetailRequest() {
    super("http://video.videoapp.example/api/v1/variety/detail", new DetailParser());
  }
}
