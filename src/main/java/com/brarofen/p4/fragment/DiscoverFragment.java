/*
 * Empty support fragment with no behaviour of its own.
 */
package com.brarofen.p4.fragment;

import android.support.v4.app.Fragment;

public class DiscoverFragment extends Fragment 
{
}
