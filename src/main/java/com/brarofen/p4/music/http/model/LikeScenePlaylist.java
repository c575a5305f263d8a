/*
 * A scene playlist whose songs can change in memory. Server songs stay in the inherited songs
 * list, and songs added later go to a separate memSongModels list. Adding, removing and listing
 * are synchronized on the instance. An add is skipped when the id already appears in either list.
 * getSongModels and getSongCount combine both lists, with songs first.
 */
package com.brarofen.p4.music.http.model;

import com.brarofen.base.utils.CollectionUtils;
import com.brarofen.p4.music.view.card.model.SongItem;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class LikeScenePlaylist extends ScenePlaylist {
    
    private static final long serialVersionUID = -3744990659414464496L;
    
    /**
     * Songs added at run time that were not already in songs; created on the first add.
     */
    private List<SongItem> memSongModels;
    
    public synchronized  void addSongModel(SongItem newModel) {
        if (songs != null) {
            for (Song song : songs) {
                // An id already present in either list makes the add a no-op, e.g. adding song 42
                // twice stores it once.
                if (song.id == newModel.getId()) return;
            }
        }
        
        if (memSongModels == null) memSongModels = new ArrayList<SongItem>();
        
        for (SongItem model : memSongModels) {
            if (model.getId() == newModel.getId()) return;
        }
        
        memSongModels.add(newModel);
    }
    
    public synchronized void removeSongModel(long songId) {
        if (songs != null) {
            Iterator<Song> it = songs.iterator();
            while(it.hasNext()) {
                if (it.next().id == songId) {
                    // Only the first match is removed before returning, so memSongModels is
                    // searched only when songs lacks the id.
                    it.remove();
                    return;
                }
            }
        }
        
        if (memSongModels != null) {
            Iterator<SongItem> it1 = memSongModels.iterator();
            while(it1.hasNext()) {
                if (it1.next().getId() == songId) {
                    it1.remove();
                    return;
                }
            }
        }
    }
    
    @Override
    public synchronized List<SongItem> getSongModels() {
        // A fresh list on each call, songs first and then added models, so callers can't change
        // the internal lists through it.
        List<SongItem> models = new ArrayList<SongItem>();
        if (!CollectionUtils.isEmpty(songs)) models.addAll(songs);
        if (!CollectionUtils.isEmpty(memSongModels)) models.addAll(memSongModels);
        return models;
    }
    
    @Override
    public int getSongCount() {
        // The sum of both list sizes, which matches the length of getSongModels' result.
        int size = 0;
        if (!CollectionUtils.isEmpty(memSongModels)) size += memSongModels.size();
        if (!CollectionUtils.isEmpty(songs)) size += songs.size();
        return size;
    }
    
    @Override
    public LikeScenePlaylist getCopy() {
        // Lists go through CollectionUtils.copyFrom; descriptions, icon and info are assigned
        // directly to the copy.
        LikeScenePlaylist copy = new LikeScenePlaylist();
        copy.id = id;
        copy.name = name;
        copy.descriptions = descriptions;
        copy.covers = CollectionUtils.copyFrom(covers);
        copy.icon = icon;
        copy.tags = CollectionUtils.copyFrom(tags);
        copy.songs = CollectionUtils.copyFrom(songs);
        copy.priority = priority;
        copy.isImportant = isImportant;
        copy.detailFetched = detailFetched;
        copy.memSongModels = CollectionUtils.copyFrom(memSongModels);
        copy.info = info;
        return copy;
    }
}
