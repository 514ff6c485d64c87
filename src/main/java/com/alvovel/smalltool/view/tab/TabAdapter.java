/*
 * Declares one method that returns the View to show for a given tab position.
 */
package com.alvovel.smalltool.view.tab;

import android.view.View;

public interface TabAdapter {
    
    public View getView(int position);

} // interface close
