/*
 * Declares start page card rendering in two steps: newView creates a card view, and bindView fills
 * an existing view and returns a boolean.
 */
package com.brarofen.plugin.bridge.function;

import android.view.View;
import android.view.ViewGroup;

import com.brarofen.entities.startpage.StartCardInfo;

public interface StartpageFunction extends BaseFunction{

  View newView(int position, ViewGroup root, StartCardInfo startCardInfo);
  
  boolean bindView(View convertView, StartCardInfo startCardInfo);
}
