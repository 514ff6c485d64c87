/*
 * An empty Fragment subclass that declares no members and overrides nothing.
 */
package com.alvovel.smalltool.view.fragment;

import android.support.v4.app.Fragment;

public class RightMenuFragment extends Fragment {

	
}
