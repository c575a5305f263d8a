package com.brarofen.p4.webdownload;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.brarofen.p4.webdownload.core.JsIntercepter;
import com.brarofen.standin.StandInServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.nio.charset.StandardCharsets;

/**
 * The web download service starts with the web music download's script rules, from the shipped
 * walkman_web.cf: the music page's host names its provider, and a player script of an active
 * provider gets its audio source handed to the app's NativeCallback.
 */
@RunWith(RobolectricTestRunner.class)
public class JsIntercepterTest {

  @Test
  public void theShippedRulesFindTheProviderAndRewriteItsPlayerScript() {
    StandInServer.start().addEndpoint("/player.js", request -> new StandInServer.Response(200,
        "application/javascript",
        "var song = new Audio(url); song.play();".getBytes(StandardCharsets.UTF_8)));
    // the web download service loads the rules when it starts, and is bound by its interface
    WebDownloadService service = Robolectric.buildService(WebDownloadService.class).create().get();
    assertNotNull(service.onBind(new Intent(RuntimeEnvironment.getApplication(),
        WebDownloadService.class)).queryLocalInterface(
            "com.brarofen.p4.webdownload.aidl.IWebDownloadInterface"));
    JsIntercepter intercepter = JsIntercepter.getInstance();

    assertEquals("qq", intercepter.findProviderKey(
        "http://data.music.qq.com/playsong.html?songmid=1"));
    assertNull(intercepter.findProviderKey("http://news.example/page.html"));
    assertTrue(intercepter.getInjectedScript().contains("NativeCallback.sendToNative('onfetchsrc'"));

    String script = intercepter.fetchAndRewriteScript("http://music.qq.com/player.js", "qq",
        "http://data.music.qq.com/playsong.html", null);
    assertEquals("var song = new Audio(NativeCallback.customAudioSource(url)); song.play();",
        script);
    // an inactive provider's scripts are left alone
    assertNull(intercepter.fetchAndRewriteScript("http://music.qq.com/player.js", "other",
        "http://data.music.qq.com/playsong.html", null));
  }
}
