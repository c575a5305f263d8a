package com.brarofen.p4.video2.anime.card.view;

import android.view.View;

import com.brarofen.p4.video2.anime.activity.AnimeListActivity;

/** A click on a person's name lists the anime works of that person. */
final class PersonClickListener implements View.OnClickListener {
  private final AnimePersonInfoView view;
  private final String person;

  PersonClickListener(AnimePersonInfoView view, String person) {
    this.view = view;
    this.person = person;
  }

  @Override
  public void onClick(View clicked) {
    AnimeListActivity.start(view.getContext(), person);
  }
}
