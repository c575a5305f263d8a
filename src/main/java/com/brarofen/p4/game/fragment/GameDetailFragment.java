package com.brarofen.p4.game.fragment;

import com.brarofen.p4.app.detail.fragment.AppDetailFragment;

/**
 * The detail tab of a game: an app's detail.
 */
public class GameDetailFragment extends AppDetailFragment
{
}
