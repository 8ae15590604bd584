/*
 * Holds a key variant and a key value as two byte arrays, set through a constructor or the
 * setters. getBytes builds a blob from each array's length and identity hash code, not from its
 * contents, with zeros standing in for a null array.
 */
package com.landicorp.pinpad;

import java.util.ArrayList;
import java.util.List;

public class RemoteKeyData {
	public byte[] mVariant; // 密钥变量
	public byte[] mKeyData; // 传入密钥

	public RemoteKeyData() {

	}

	public RemoteKeyData(byte[] Variant, byte[] KeyData) {
		mVariant = Variant;
		mKeyData = KeyData;
	}

	public void setRemoteKeyDataVariant(byte[] Variant) {
		mVariant = Variant;
	}

	public void setRemoteKeyDataKeyValue(byte[] KeyData) {
		mKeyData = KeyData;
	}

	public byte[] getBytes() {
		List<byte[]> blobList = new ArrayList<byte[]>();
		int len = 0, hashCode = 0;
		if (mVariant != null) {
			len = mVariant.length;
			hashCode = mVariant.hashCode();
		}
		blobList.add(Utils.getBytes(len));
		blobList.add(Utils.getBytes(hashCode));
		// Both values are reset so that a null mKeyData yields zeros instead of repeating
		// mVariant's length and hash.
		len = hashCode = 0;
		if (mKeyData != null) {
			len = mKeyData.length;
			hashCode = mKeyData.hashCode();
		}
		blobList.add(Utils.getBytes(len));
		blobList.add(Utils.getBytes(hashCode));

		return Utils.sysCopy(blobList);
	}
}
