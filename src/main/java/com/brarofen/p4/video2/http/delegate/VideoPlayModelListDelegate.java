package com.brarofen.p4.video2.http.delegate;

import com.brarofen.p4.video2.model.VideoPlayModel;
import com.brarofen.rpc.http.delegate.GZipHttpDelegate;
import com.brarofen.rpc.http.processor.Processor;

import java.util.List;

/** Fetches the play sources of one episode. */
public final class VideoPlayModelListDelegate extends
    GZipHttpDelegate<VideoPlayModelPackDelegate.RequestBuilder, List<VideoPlayModel>> {

  private static final class ListParser implements Processor<String, List<VideoPlayModel>, Exception> {
    @Override
    public List<VideoPlayModel> process(String content) {
      return new VideoPlayModelPackDelegate.PackParser().process(content).playModelList;
    }
  }

  public VideoPlayModelListDelegate(long videoId, long episodeId) {
    super(new VideoPlayModelPackDelegate.RequestBuilder(videoId, episodeId), new ListParser());
  }
}
