/*
 * Shows the beginner help screen: it inflates the help layout, sets the title from the title field
 * and makes the left text view a visible back control. Clicks on that control go to
 * HelpnoviceBackClickListener, which is given this activity.
 */
package com.alvovel.smalltool.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.alvovel.smalltool.R;

public class Helpnovice extends Activity {

	private ImageView image;

	private TextView titleText, leftText;
	String title = "新手帮助";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_help);
		image = (ImageView) findViewById(R.id.tv_help_image);

		titleText = (TextView) findViewById(R.id.tv_title);
		titleText.setText(title);

		leftText = (TextView) findViewById(R.id.tv_left);
		leftText.setBackgroundResource(R.drawable.return_back);
		leftText.setVisibility(View.VISIBLE);
		
		leftText.setOnClickListener(new HelpnoviceBackClickListener(Helpnovice.this));
		
		
	}

}
