/*
 * Lets the user enter a new name on a screen with a back button and a 完成 button, both handled by
 * one UpdateUserNameClickListener. verificationUsername checks a candidate by weighted length and
 * first character, where getLength counts each CJK character as two units. Page start and end are
 * reported to StatService on resume and pause.
 */
package com.alvovel.smalltool.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.baidu.mobstat.StatService;
import com.alvovel.smalltool.R;

import java.util.regex.Pattern;

/**
 * 更改姓名
 *
 */
public class UpdateUserName extends BaseBaseActivity {

	TextView back;
	TextView ok;
	EditText userName;
	private static final int UPDATEUSERNAME =2014;
	private TextView title;
	private String titleName="更改姓名";
	/**
	 * Example: "张三ab" counts 2+2+1+1, giving 6.
	 */
	private int getLength(String userName){
		
		
		double num =0;
		for(int i=0;i<userName.length();i++){
			
			if(userName.substring(i, i+1).matches("[\\u4e00-\\u9fa5]")){
				
				num +=2;
			}else{
				
				num +=1;
			}
		}
		
		num =	Math.ceil(num);
		
		return (int)num;
	}
	
	/**
	 * Accepts weights 4 to 16 and a first character that is a Latin letter or CJK; "张三" (weight 4)
	 * passes, "a1" (weight 2) fails, and an empty string fails on length before substring can
	 * throw.
	 */
	final boolean verificationUsername(String username)
	{
		
		if(getLength(username)>=4&&getLength(username)<=16){
			Pattern pattern1=null;
					pattern1=Pattern.compile("(^[a-z\\u4e00-\\u9fa5A-Z]{1})");
			
					return pattern1.matcher(username.substring(0, 1)).matches();
			
		}else{
			return false;
		}
		
		
	}
	
	private View.OnClickListener clickListener = new UpdateUserNameClickListener(this);
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContent(R.layout.change_username);
		
		back = (TextView) this.findViewById(R.id.btn_back);
		title= (TextView) this.findViewById(R.id.titlenametxt);
		ok = (TextView) this.findViewById(R.id.btn_setting);
		
		back.setVisibility(View.VISIBLE);
		title.setVisibility(View.VISIBLE);
		ok.setVisibility(View.VISIBLE);
		ok.setText("完成");
		title.setText("更改姓名");
		
		userName = (EditText) this.findViewById(2131361932);
		
		back.setOnClickListener(clickListener);
	    ok.setOnClickListener(clickListener);
	}

	@Override
	protected void onPause() {
		super.onPause();
		 StatService.onPageEnd(this, titleName);
	}

	@Override
	protected void onResume() {
		super.onResume();
		 StatService.onPageStart(this, titleName);
	}
	
	
}
