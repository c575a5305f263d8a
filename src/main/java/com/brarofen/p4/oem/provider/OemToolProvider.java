package com.brarofen.p4.oem.provider;

import com.brarofen.p4.oem.model.ToolEntry;

import java.util.List;

/**
 * A device maker's module that adds its own rows to the tools list.
 */
public interface OemToolProvider {
  List<ToolEntry> getToolEntries();
}
