/*
 * Checks the help entry in the sliding menu with no user logged in. The menu opens the help screen
 * with its title and a non-empty image, and the screen's left title button closes it back to the
 * main screen.
 */
package com.alvovel.smalltool.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.widget.ImageView;
import android.widget.TextView;

import com.alvovel.smalltool.AppTestRunner;
import com.alvovel.smalltool.Host;
import com.alvovel.smalltool.R;
import com.alvovel.smalltool.TestServer;

import org.junit.Test;
import org.junit.runner.RunWith;

/** "新手帮助" from the sliding menu: the help screen, and its back button. */
@RunWith(AppTestRunner.class)
public class HelpJobTest {

	@Test
	public void menuOpensTheHelpAndBackCloses() {
		TestServer.get();
		Host host = new Host(39.915, 116.404);
		host.launch(MainActivity.class);
		host.run(500);
		host.click(R.id.title_tv_left); // the menu
		host.click(R.id.tv_help);
		Helpnovice help = host.waitFor(Helpnovice.class, 3000);
		assertNotNull(help);
		assertEquals("新手帮助", ((TextView) help.findViewById(R.id.tv_title)).getText().toString());
		// The help image view must hold a drawable, not just exist.
		assertNotNull(((ImageView) help.findViewById(R.id.tv_help_image)).getDrawable());
		host.click(R.id.tv_left);
		assertTrue(host.top() instanceof MainActivity);
	}
}
