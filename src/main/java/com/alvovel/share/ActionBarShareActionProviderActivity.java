package com.alvovel.share;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.Window;
import android.widget.ShareActionProvider;

import com.alvovel.smalltool.R;

import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Uses {@link ShareActionProvider}s to add &quot;Share&quot; actions to the
 * action bar.
 */
public class ActionBarShareActionProviderActivity extends Activity {

    private static final String SHARED_FILE_NAME = "shared.png";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window features must be requested before any content is set, otherwise this call throws.
        getWindow().requestFeature(Window.FEATURE_ACTION_BAR);
        // The image file has to exist before the menu builds share intents that point at it.
        copyPrivateRawResuorceToPubliclyAccessibleFile();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.actionbar_share_action_provider, menu);

        // Get the ShareActionProvider
        MenuItem item1 = menu.findItem(R.id.menu_item_share_action_provider_action_bar);
        ShareActionProvider provider1 = (ShareActionProvider)
                item1.getActionProvider();
        // Both providers use one history file, so the ranking of share targets is common to both
        // menu items.
        provider1.setShareHistoryFileName("share_history.xml");
        // Each provider gets its own intent instance from a separate createShareIntent() call.
        provider1.setShareIntent(createShareIntent());

        MenuItem item2 = menu.findItem(R.id.menu_item_share_action_provider_overflow);
        ShareActionProvider provider2 = (ShareActionProvider)
                item2.getActionProvider();
        provider2.setShareHistoryFileName("share_history.xml");
        provider2.setShareIntent(createShareIntent());

        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        return super.onOptionsItemSelected(item);
    }

    /**
     * Called from onCreate, this method copies an image from the raw resources
     * to a file in the app's files directory, which the share intents point at.
     */
    private void copyPrivateRawResuorceToPubliclyAccessibleFile() {
        InputStream is = null;
        FileOutputStream fos = null;
        try {
            is = getResources().openRawResource(R.raw.robot);
            // MODE_WORLD_READABLE throws a SecurityException on the SDK the app targets
            fos = openFileOutput(SHARED_FILE_NAME, Context.MODE_PRIVATE);
            byte[] data = new byte[1024];
            int bytesRead = 0;
            // Copies in 1024-byte chunks until read() stops returning positive counts.
            while ((bytesRead = is.read(data)) > 0) {
                fos.write(data, 0, bytesRead);
            }
        } catch (FileNotFoundException e) {
            // Should not happen.
        } catch (IOException e) {
            // Should not happen.
        } finally {

            try {
                is.close();
            } catch (IOException e) {
                // Should not happen.
            }

            try {
                fos.close();
            } catch (IOException e) {
                // Should not happen.
            }
        }
    }

    /**
     * Creates a sharing {@link Intent}.
     * 
     * @return The sharing intent.
     */
    private Intent createShareIntent() {
        Intent shareIntent = new Intent(Intent.ACTION_SEND);
        shareIntent.setType("image/*");
        // Points the stream extra, through SharedFileProvider, at the file written by
        // copyPrivateRawResuorceToPubliclyAccessibleFile(), and lets the chosen app read it.
        Uri uri = Uri.parse("content://com.alvovel.smalltool.share/" + SHARED_FILE_NAME);
        shareIntent.putExtra(Intent.EXTRA_STREAM, uri);
        shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        return shareIntent;
    }
}
