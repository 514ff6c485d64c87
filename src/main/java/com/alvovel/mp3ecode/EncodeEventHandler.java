/*
 * Logs the event codes that RecordingThread posts: 1 is start, 2 is end, 3 is a recording error
 * and 4 is an exception. Any other code, such as 5, is ignored.
 */
package com.alvovel.mp3ecode;

import android.os.Handler;
import android.os.Message;

final class EncodeEventHandler extends Handler {  
    final Mp3EncodeClient client;  
    
   EncodeEventHandler(Mp3EncodeClient client)  
   {  
	 this.client = client;  
   }  
   
   @Override
   public final void handleMessage(Message message){
   	 switch (message.what) {
		case 1:
			android.util.Log.d("yujian","开始录音");		
			break; 
		case 2:
			android.util.Log.d("yujian","结束录音");	
			break;
		case 3:
			android.util.Log.d("yujian","录音错误");		
			break;
		case 4:
			android.util.Log.d("yujian","录音异常");		
			break;
		default:
			break;
		}
   }
}
