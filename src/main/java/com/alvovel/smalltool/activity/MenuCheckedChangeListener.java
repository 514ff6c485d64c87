/*
 * Forwards each radio-group selection change, with the group and the newly checked id, to the main
 * activity's menu switching.
 */
package com.alvovel.smalltool.activity;

import android.widget.RadioGroup;
import android.widget.RadioGroup.OnCheckedChangeListener;

final class MenuCheckedChangeListener implements OnCheckedChangeListener{
	
	final MainActivity activity;
	MenuCheckedChangeListener(MainActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		activity.switchMenu(group,checkedId);
	}
	
}
