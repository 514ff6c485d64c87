/*
 * Runs one synthesize-and-play session. It starts the synthesizer and the player from a TTSPlayer
 * on their own threads and waits for synthesis to finish. It then waits until the audio buffer has
 * been fully read, deactivates the player and joins it. Finally it broadcasts a completion intent
 * if a Context was given.
 */
package com.velvalia.ejttsplayer;

import android.content.Context;
import android.content.Intent;

final class SynthesisThread extends Thread{
	private final String threadName;    //线程名称
	private TTSPlayer player;
	private Context context;
	
	public SynthesisThread(){
		threadName = "TTSPlayerThread";
	}
	
	public SynthesisThread(TTSPlayer player,Context context){
		this.threadName = "TTSPlayerThread";
		this.player = player;
		this.context = context;
	}
	
	@Override
	public final void run() {
		super.run();
		AndroidSynthesizer tempSynth;
		AndroidPlayer tempPlayer;
		AudioBuffer tempBuffer;
		
		tempSynth = player.getSynthesizer();
		tempPlayer = player.getPlayer();
		tempBuffer = player.getAudioBuffer();
		
		Thread t1 = new Thread(tempSynth); // 合成线程
		Thread t2 = new Thread(tempPlayer); // 播放线程
		
		// 启动合成并播放
		tempPlayer.setActive(true);
		t1.start();
		t2.start();
		try {
			t1.join();
		} catch (InterruptedException e) {
		}
		// 等待播放结束
		tempBuffer.waitForReadComplete();
		// Deactivating only after the buffer drains means the player is not deactivated while
		// queued audio remains unread.
		tempPlayer.setActive(false);
		try {
			t2.join();
		} catch (InterruptedException e) {
		}
		if(this.context!=null){
			Intent in = new Intent("com.velvalia.action.OnTTSCompleteBroadcast");
			this.context.sendBroadcast(in);
			
		}
	}
	
}
