/*
 * Plain mutable record for one video file: id, title, path, duration and size.
 */
package com.callator.cwzx.chat.dao;

public class VideoEntity {
	public int ID;
	public String title;
	public String filePath;
	/**
	 * 时长
	 */
	public int duration;
	/**
	 * 文件大小
	 */
	public int size;
}
