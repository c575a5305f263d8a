/* Stand-in for the native libraries that the code loads (ixvilin, wdj_udid, cipher, DiffDecoder):
   an empty shared library, so that System.loadLibrary succeeds. */
