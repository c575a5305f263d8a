package com.brarofen.p4.plugin.config;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

/** A plugin entry is kept or sent as a serialized object. */
public class PluginItemTest {

  @Test
  public void itemWithPresetUriSerializes() throws Exception {
    PluginItem item = new PluginItem();
    item.name = "qr";
    item.presetUri = "file:///android_asset/qr.apk";
    ByteArrayOutputStream bytes = new ByteArrayOutputStream();
    new ObjectOutputStream(bytes).writeObject(item);

    PluginItem read = (PluginItem) new ObjectInputStream(
        new ByteArrayInputStream(bytes.toByteArray())).readObject();
    assertEquals("file:///android_asset/qr.apk", read.presetUri);
  }
}
