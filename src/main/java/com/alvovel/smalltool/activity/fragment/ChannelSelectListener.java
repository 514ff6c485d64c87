package com.alvovel.smalltool.activity.fragment;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;

/**
 * 选择头像图片来源：0 相机，1 相册；结果回到 SetupFragment.onActivityResult
 */
final class ChannelSelectListener implements DialogInterface.OnClickListener {
	final SetupFragment fragment;

	ChannelSelectListener(SetupFragment setupfragment) {
		fragment = setupfragment;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		switch (which) {
		case 0:
			// 拍照，照片写到 tempFile (PHOTO_REQUEST_TAKEPHOTO = 1)
			Intent camera = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
			camera.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(fragment.tempFile));
			fragment.startActivityForResult(camera, 1);
			break;
		case 1:
			// 相册 (PHOTO_REQUEST_GALLERY = 2)
			Intent album = new Intent(Intent.ACTION_PICK, null);
			album.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
			fragment.startActivityForResult(album, 2);
			break;
		default:
			break;
		}
	}
}
