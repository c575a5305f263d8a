package com.brarofen.p4.music.view.card.model;

/** The song list of a playlist, which can also be subscribed to. */
public interface PlaylistModel extends AlbumModel {
}
