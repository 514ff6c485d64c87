/*
 * Public-field holder for a named group of images; count is set independently of imageList's size.
 */
package com.alvovel.db.domain;

import java.util.List;

public class ImageBucket{

	public int count = 0;// 图片的数量

	public String bucketName;// 图片集名称

	public List imageList;// 包含的图片列表
	public ImageBucket() {
	}
}
