package com.brarofen.p4.video.manager;

import static org.junit.Assert.assertEquals;

import android.os.Environment;

import com.brarofen.nirvana.core.Model;
import com.brarofen.p4.fragment.FragmentHost;
import com.brarofen.p4.video.model.ProviderInfo;
import com.brarofen.p4.video.model.VideoType;
import com.brarofen.p4.video2.local.LocalFileUtil;
import com.brarofen.p4.video2.local.LocalVideoEpisodeModel;
import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.util.Collections;

/**
 * The providers' copy on the card, which stands in when the server can't be had, and the install
 * dialog of a play.
 */
@RunWith(RobolectricTestRunner.class)
public class VideoProviderManagerTest {

  @Test
  public void eachSaveRewritesTheCache() {
    new File(LocalFileUtil.getVideoDirectory(
        Environment.getExternalStorageDirectory().getAbsolutePath())).mkdirs();
    VideoProviderManager manager = VideoProviderManager.getInstance();
    manager.providers.put("Old", new Gson().fromJson("{title:'Old'}", ProviderInfo.class));
    manager.saveProviderCache();
    manager.providers.clear();
    manager.providers.put("New", new Gson().fromJson("{title:'New'}", ProviderInfo.class));
    manager.saveProviderCache();

    assertEquals(Collections.singleton("New"), manager.readProviderCache().keySet());
  }

  @Test
  public void theInstallDialogShowsForAPlayOfAVideoModel() {
    Model video = new Model(Model.Vertical.VIDEO);
    video.id = 1001;
    video.details.video.videoType = VideoType.TV;
    VideoProviderManager.VideoOpenAppPlayResult result =
        new VideoProviderManager.VideoOpenAppPlayResult(0, video, new LocalVideoEpisodeModel());
    VideoProviderManager.getInstance().showInstallDialog(
        Robolectric.buildActivity(FragmentHost.class).setup().get(), "Harbour Lights", "DemoVideo", result);

    assertEquals(video, result.metaModelV2);
  }
}
