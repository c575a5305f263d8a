package com.brarofen.p4.video.manager;

import static org.junit.Assert.assertEquals;

import android.os.Environment;

import com.brarofen.p4.video.model.ProviderInfo;
import com.brarofen.p4.video2.local.LocalFileUtil;
import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.util.Collections;

/** The providers' copy on the card, which stands in when the server can't be had. */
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
}
