/*
 * Empty support Fragment that adds nothing to its base class.
 */
package com.brarofen.p4.fragment;

import android.support.v4.app.Fragment;

public class SubscribeFragment extends Fragment {
}
