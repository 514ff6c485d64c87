/*
 * Serializable public-field record of one image: its id, thumbnail and full paths, and a selection
 * flag that starts false.
 */
package com.alvovel.db.domain;

import java.io.Serializable;

public class ImageItem implements Serializable {

	public String imageId;
	public String thumbnailPath;// 缩略图路径
	public String imagePath;// 原图路径
	public boolean isSelected = false;

	public ImageItem() {
	}
}
