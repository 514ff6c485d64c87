/*
 * Declares the callback that receives a phone number string once loading finishes.
 */
package com.torvenia.app;

/**
 * 短信读取：读取完成后把解析出的手机号码交给 OnLoaderSms。
 */
public class LoaderAppSms {

	public interface OnLoaderSms {

		public void onLoadFinished(String resolvePhoneNumber);
	}
}
