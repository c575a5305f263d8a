/*
 * One issue of a ranking, shown as an AlbumModel of type RANK_ISSUE. Its parent id is the owning
 * ranking's id. Its song count is the size of songs, or 0 when songs is null. Cover, singers and
 * providers are null, and play count and release date are 0.
 */
package com.brarofen.p4.music.http.model;

import com.brarofen.entities.startpage.SongListInfo;
import com.brarofen.p4.music.view.card.model.SingerItem;
import com.brarofen.p4.music.view.card.model.SongItem;
import com.brarofen.p4.music.view.card.model.AlbumModel;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class RankIssue implements Serializable, AlbumModel {
	private static final long serialVersionUID = 7292685893361097919L;

	public long id;
	public long rankings_id;
	public long issueNum;
	public String title;
	public String description;
	public List<Song> songs;
	public String recommend;
	public boolean isNew;

	public long getIssueNum() {
		return issueNum;
	}

	@Override
	public long getId() {
		return id;
	}

	@Override
	public long getParentId() {
		return rankings_id;
	}

	@Override
	public String getName() {
		return title;
	}

	@Override
	public String getDescription() {
		return description;
	}

	@Override
	public MusicPicture getCover() {
		return null;
	}

	@Override
	public int getSongCount() {
		// Counts the songs actually held rather than a stored number, so it always matches
		// getSongModels' size.
		return songs == null ? 0 : songs.size();
	}

	@Override
	public int getPlayCount() {
		return 0;
	}

	@Override
	public List<SingerItem> getSingerModels() {
		return null;
	}

	@Override
	public List<SongItem> getSongModels() {
		// A new list on each call that shares the Song elements; null songs gives null.
		return songs != null ? new ArrayList<SongItem>(songs) : null;
	}

	@Override
	public long getReleaseDate() {
		return 0;
	}

	@Override
	public String getRecommend() {
		return recommend;
	}

	@Override
	public List<String> getProviders() {
		return null;
	}

	@Override
	public SongListInfo.AlbumType getAlbumType() {
		return SongListInfo.AlbumType.RANK_ISSUE;
	}

}
