package com.brarofen.p4.game.fragment;

import com.brarofen.p4.app.detail.fragment.AppRecommendsFragment;

/**
 * The recommend tab of a game: the apps recommended beside it.
 */
public class GameRecommendsFragment extends AppRecommendsFragment
{
}
