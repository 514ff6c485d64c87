/*
 * Supplies one tab button per position for a scrolling tab strip, inflating tabtext as a Button on
 * every getView call. Labels come from the tabs_grocery string array with duplicates removed, and
 * are shown upper-cased.
 */
package com.alvovel.smalltool.adapter;

import android.app.Activity;
import android.view.View;
import android.widget.Button;

import com.alvovel.smalltool.R;
import com.alvovel.smalltool.view.tab.TabAdapter;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

public class ScrollingTabsAdapter implements TabAdapter {

    private final Activity activity;

    public ScrollingTabsAdapter(Activity activity) {
        this.activity = activity;
    }

    public View getView(final int position) {
        final Button tabView = (Button) activity.getLayoutInflater().inflate(R.layout.tabtext, null);
        String[] titles = getTitles();
        // A position past the deduplicated titles gets a button with no text set here.
        if (position < titles.length) {
            tabView.setText(titles[position].toUpperCase());
        }
        return tabView;
    }

    /**
     * The set is built only to size the result; the loop then keeps each title while it is still
     * in the set. For {"A","B","A","C"} the set holds 3 entries and the result is A, B, C. The
     * array is read from resources on every call.
     */
    private String[] getTitles() {
        String[] allTitles = activity.getResources().getStringArray(R.array.tabs_grocery);
        Set<String> uniqueTitles = new HashSet<String>(Arrays.asList(allTitles));
        String[] titles = new String[uniqueTitles.size()];
        int foundCount = 0;
        for (int i = 0; i < allTitles.length; i++) {
            if (uniqueTitles.contains(allTitles[i])) {
                titles[foundCount++] = allTitles[i];
                // keep each title only once, in first-seen order
                uniqueTitles.remove(allTitles[i]);
            }
        }
        return titles;
    }
}
