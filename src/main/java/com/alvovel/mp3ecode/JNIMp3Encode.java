/*
 * Declares native encoder methods backed by the mp3lame library, which the static block loads when
 * the class is first initialized; the encoding work runs in native code.
 */
package com.alvovel.mp3ecode;

/** 
 * JNI接口文件  
 */    
public class JNIMp3Encode {
    public native void init(int in_samplerate,    //输入采样率  
            int out_samplerate,     //输出采样率  
            int out_bitrate);        //输出位率
	//编码PCM数据，返回MP3数据   
    public native byte[] encode(short[] buffer_l, int len);
	//释放   
    public native void destroy();    

    static {        // 加载动态库   
    	System.loadLibrary("mp3lame");          
    }
	
}
