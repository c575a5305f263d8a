package com.brarofen.p4.person.fragment;

import com.ixvilin.R;
import com.brarofen.p4.loader.DataLoader;
import com.brarofen.p4.music.http.model.Album;
import com.brarofen.p4.person.model.PersonInfo;
import com.brarofen.p4.person.view.PersonDiversionCard;

import java.util.concurrent.ExecutionException;

/**
 * When the singer has an album, puts a card for the singer's albums after the songs.
 */
final class AlbumsLoadCallback implements DataLoader.BannerCallback<Album>
{
  private final PersonMusicProductsFragment fragment;
  private final PersonInfo person;
  private final long singerId;

  AlbumsLoadCallback(PersonMusicProductsFragment fragment, PersonInfo person, long singerId)
  {
    this.fragment = fragment;
    this.person = person;
    this.singerId = singerId;
  }

  @Override
  public void onSuccess(int offset, int limit, DataLoader.LoadResult<Album> result)
  {
    if (fragment.listView == null || result.items.isEmpty() || fragment.diversionCard != null)
    {
      return;
    }
    Album album = result.items.get(0);
    PersonDiversionCard card = PersonDiversionCard.inflate(fragment.listView);
    card.setTitle(album.name);
    card.setSubTitle(fragment.getString(R.string.person_albums_count, person.productCount.albums));
    if (album.cover != null)
    {
      card.setIconUrl(album.cover.s);
    }
    fragment.diversionCard = card;
    fragment.adapterWrapper.addFooterView(card);
  }

  @Override
  public void onError(int offset, ExecutionException exception)
  {
    // Without the album the songs stand alone.
  }
}
