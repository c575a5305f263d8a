/*
 * A serializable holder for a list of songs with a version number.
 */
package com.brarofen.p4.music.http.model;

import java.io.Serializable;
import java.util.List;

public class SceneCache implements Serializable {

    private static final long serialVersionUID = 2557914238859321826L;

    public List<Song> songs;

    public int version;

}
