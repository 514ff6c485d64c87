/*
 * Touch handler for ChatActivity's hold-to-talk button, driving its recording state through shared
 * fields (startTime, canStart, recordMic, animationDra, handler, recodeRun, rect). Press starts
 * the timer, hides the keyboard, keeps the screen on and posts recodeRun 400 ms later. Dragging
 * into rect cancels the recording. Release ends it: a press under 400 ms only withdraws the
 * pending start, and a release outside rect ends and saves the record.
 */
package com.alvovel.smalltool.activity;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.alvovel.smalltool.R;

/**
 * ChatActivity中语音记录按钮触摸事件监听
 */
final class ChatVoiceTouchListener implements View.OnTouchListener
{

	final ChatActivity chatActivity;

	ChatVoiceTouchListener(ChatActivity chat)
	{
		chatActivity = chat;
	}

	@Override
	public final boolean onTouch(View paramView, MotionEvent paramMotionEvent)
	{
		switch (paramView.getId())
		{
		case R.id.btn_chat_edit_speak:
			switch (paramMotionEvent.getAction())
			{
			case MotionEvent.ACTION_DOWN:
				// The press time is stored so release can measure how long the button was held.
				chatActivity.startTime = paramMotionEvent.getDownTime();
				chatActivity.btn_chat_edit_speak.setText("松开结束");
				chatActivity.btn_chat_edit_speak.setTextColor(chatActivity.getResources().getColor(R.color.app_login_text_select));
				// 隐藏键盘
				InputMethodManager imm = (InputMethodManager) chatActivity.getSystemService(Context.INPUT_METHOD_SERVICE);
				imm.hideSoftInputFromWindow(chatActivity.chat_edit.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
				ChatActivity.keepScreenOn(chatActivity.getApplicationContext(), true);
				chatActivity.mImg.setBackgroundResource(R.anim.chat_start_voice);
				chatActivity.canStart = true;
				// The delay matches the 400 ms threshold on release, so a short tap can withdraw
				// recodeRun before it runs.
				chatActivity.handler.postDelayed(chatActivity.recodeRun, 400);
				chatActivity.animationDra = (AnimationDrawable) chatActivity.mImg.getBackground();
				chatActivity.animationDra.start();

				break;
			case MotionEvent.ACTION_UP:
				chatActivity.btn_chat_edit_speak.setText("按住说话");
				chatActivity.btn_chat_edit_speak.setTextColor(chatActivity.getResources().getColor(R.color.bottom_select_text));

				if (chatActivity.animationDra != null)
				{
					chatActivity.animationDra.stop();
				}

				long endTime = paramMotionEvent.getEventTime();
				// Example: down at 1000 ms and up at 1300 ms gives 300, which is below 400, so
				// only the pending start is cancelled.
				long resTime = endTime - chatActivity.startTime;

				int x = (int) paramMotionEvent.getRawX();
				int y = (int) paramMotionEvent.getRawY();
				ChatActivity.keepScreenOn(chatActivity.getApplicationContext(), false);
				if (resTime < 400)
				{
					chatActivity.canStart = false;
					chatActivity.handler.removeCallbacks(chatActivity.recodeRun);
				}
				else if (!chatActivity.rect.contains(x, y))
				// 判断手指是否划出了VIEW
				{
					chatActivity.setVoiceTime(0);
					chatActivity.endRecord();

					ChatActivity.keepScreenOn(chatActivity.getApplicationContext(), false);
					chatActivity.saveChatRecord();
				}
				break;
			case MotionEvent.ACTION_MOVE:
				int xx = (int) paramMotionEvent.getRawX();
				int yy = (int) paramMotionEvent.getRawY();
				// rect is the cancel zone: entering it cancels the recording at once and removes
				// any pending recodeRun; leaving it only changes the hint and the flag.
				if (chatActivity.rect.contains(xx, yy))
				{
					chatActivity.mImg.setBackgroundResource(R.drawable.ose);
					chatActivity.voice_text.setText("松开取消");
					chatActivity.recordMic = true;
					chatActivity.cancelRecord();
					chatActivity.handler.removeCallbacks(chatActivity.recodeRun);
				}
				else
				{
					chatActivity.voice_text.setText("拖动至此取消");
					chatActivity.recordMic = false;
				}
				break;
			}
		default:
			break;
		}

		// Returning false leaves the touch unconsumed, so the button's own handling still runs.
		return false;
	}

}
