/*
 * The app's JNI glue over LAME (libmp3lame) for com.alvovel.mp3ecode.JNIMp3Encode: one encoder,
 * mono PCM in, MP3 frames out. Built by the Maven build into target/native/libmp3lame.so.
 */
#include <jni.h>
#include <stdlib.h>
#include <lame/lame.h>

static lame_global_flags *lame = NULL;

JNIEXPORT void JNICALL Java_com_alvovel_mp3ecode_JNIMp3Encode_init(JNIEnv *env, jobject obj,
		jint in_samplerate, jint out_samplerate, jint out_bitrate)
{
	lame = lame_init();
	lame_set_in_samplerate(lame, in_samplerate);
	lame_set_out_samplerate(lame, out_samplerate);
	lame_set_num_channels(lame, 1);
	lame_set_mode(lame, MONO);
	lame_set_brate(lame, out_bitrate);
	/* no Xing/Info frame: nobody rewrites it at the end, the file starts with a sound frame */
	lame_set_bWriteVbrTag(lame, 0);
	lame_init_params(lame);
}

JNIEXPORT jbyteArray JNICALL Java_com_alvovel_mp3ecode_JNIMp3Encode_encode(JNIEnv *env, jobject obj,
		jshortArray buffer_l, jint len)
{
	/* LAME's worst case for the output size */
	int size = 5 * len / 4 + 7200;
	unsigned char *mp3buf = malloc(size);
	jshort *pcm = (*env)->GetShortArrayElements(env, buffer_l, NULL);
	int n = lame_encode_buffer(lame, pcm, NULL, len, mp3buf, size);
	(*env)->ReleaseShortArrayElements(env, buffer_l, pcm, JNI_ABORT);
	if (n < 0) {
		n = 0;
	}
	jbyteArray out = (*env)->NewByteArray(env, n);
	(*env)->SetByteArrayRegion(env, out, 0, n, (jbyte *) mp3buf);
	free(mp3buf);
	return out;
}

JNIEXPORT void JNICALL Java_com_alvovel_mp3ecode_JNIMp3Encode_destroy(JNIEnv *env, jobject obj)
{
	/* destroy gives nothing back: the flushed rest is the silence the encoder thread pads with */
	unsigned char mp3buf[7200];
	lame_encode_flush(lame, mp3buf, sizeof(mp3buf));
	lame_close(lame);
	lame = NULL;
}
