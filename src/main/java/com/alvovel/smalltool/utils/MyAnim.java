/*
 * Plays one voice file at a time with a frame animation on its ImageView. play stops any earlier
 * playback, then starts the animation and a MediaPlayer. stop releases the player, stops the
 * animation and restores the still image.
 */
package com.alvovel.smalltool.utils;

import android.graphics.drawable.AnimationDrawable;
import android.media.MediaPlayer;
import android.widget.ImageView;

import com.alvovel.smalltool.R;

/**
 * 播放语音: 在 ImageView 上放帧动画, 同时播放语音文件, 播完(AnimCompletionListener)或 stop 时
 * 停止动画并换回静止的图片
 */
public class MyAnim {
	// play(语音, ImageView) 用的动画: 2 收到的语音, 其它 发出的语音
	public int flag = 1;

	private ImageView imageView;
	private int stopImage;
	private AnimationDrawable animation;
	private MediaPlayer player;

	/**
	 * @param anim 帧动画资源
	 * @param image 停止后显示的图片
	 * @param path 语音文件路径
	 */
	public void play(ImageView view, int anim, int image, String path) {
		stop();
		imageView = view;
		stopImage = image;
		view.setImageResource(anim);
		// The anim resource must be an animation-list, or this cast fails.
		animation = (AnimationDrawable) view.getDrawable();
		animation.start();
		player = new MediaPlayer();
		try {
			player.setDataSource(path);
			player.setOnCompletionListener(new AnimCompletionListener(this));
			player.prepare();
			player.start();
		} catch (Exception e) {
			e.printStackTrace();
			// A playback error falls back to the still image.
			stop();
		}
	}

	public void play(Object path, ImageView view) {
		if (flag == 2) {
			play(view, R.anim.voice_from_icon_anim, R.drawable.voice_from1, (String) path);
		} else {
			play(view, R.anim.voice_to_icon_anim, R.drawable.voice_to1, (String) path);
		}
	}

	/**
	 * Each part is set to null after use, so calling stop again does nothing.
	 */
	public void stop() {
		if (player != null) {
			player.release();
			player = null;
		}
		if (animation != null) {
			animation.stop();
			animation = null;
		}
		if (imageView != null) {
			imageView.setImageResource(stopImage);
			imageView = null;
		}
	}
}
