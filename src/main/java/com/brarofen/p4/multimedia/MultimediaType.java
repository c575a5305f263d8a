package com.brarofen.p4.multimedia;

/**
 * The kinds of multimedia content the store shows; persons and searches are split by it.
 */
public enum MultimediaType {
  VIDEO, MUSIC, EBOOK
}
