package com.brarofen.p4.jni;

import android.content.Context;

import com.brarofen.base.utils.LibraryLoaderHelper;

public class NativeDiffDecoder {

  /**
   * Loads the native decoder library and runs the decoder with the given arguments.
   */
  public static void loadAndDecode(Context context, String packageName,
      String patchFile, String packageFile) {
    // The library must be loaded before the native call, or decodeNative throws
    // UnsatisfiedLinkError; loading again on every call is expected to be harmless.
    LibraryLoaderHelper.loadLibrarySafety(context, "DiffDecoder");
    decodeNative(packageName, patchFile, packageFile);
  }

  /**
   * Implemented in the DiffDecoder native library, so this name and signature must match the
   * exported symbol.
   */
  private native static void decodeNative(String packageName, String patchFile,
      String packageFile);
}
