package com.brarofen.p4.plugin.loader;

import android.content.Context;
import android.content.res.XmlResourceParser;
import android.text.TextUtils;

import com.ixvilin.R;
import com.brarofen.base.log.Log;
import com.brarofen.p4.plugin.config.PluginItem;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Reads the plugins that the store knows (res/xml/plugins.xml): one &lt;plugin&gt; element each,
 * with its name, the lowest version the host works with, the function interface it serves and an
 * optional preset apk URI.
 */
public final class PluginListLoader {

  private PluginListLoader() {
  }

  public static List<PluginItem> load(Context context) {
    List<PluginItem> items = new ArrayList<PluginItem>();
    XmlResourceParser parser = context.getResources().getXml(R.xml.plugins);
    try {
      for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT;
          event = parser.next()) {
        if (event != XmlPullParser.START_TAG || !"plugin".equals(parser.getName())) {
          continue;
        }
        PluginItem item = new PluginItem();
        item.name = parser.getAttributeValue(null, "name");
        item.minVersion = parser.getAttributeIntValue(null, "minVersion", 0);
        item.function = parser.getAttributeValue(null, "function");
        String preset = parser.getAttributeValue(null, "preset");
        item.presetUri = TextUtils.isEmpty(preset) ? null : preset;
        items.add(item);
      }
    } catch (XmlPullParserException e) {
      Log.e("PluginListLoader", "Bad plugins.xml", e);
    } catch (IOException e) {
      Log.e("PluginListLoader", "Can't read plugins.xml", e);
    } finally {
      parser.close();
    }
    return items;
  }
}
