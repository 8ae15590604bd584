package com.taltalio.jyt.utils;

/**
 * size is an int, so byte counts above Integer.MAX_VALUE cannot be reported.
 */
public interface DownloadProgressListener {
	/**
	 * 每当有数据下来就调用一次该方法（通知已下载的字节数）
	 * @param size 已下载的字节数
	 */
	public void onDownloadSize(int size);
}
