package com.ixvilin.v_2_2;

import com.ixvilin.app.CleanActivity;

/**
 * Dummy activity.
 *
 */
public class MultiCleanActivity extends CleanActivity {
}
