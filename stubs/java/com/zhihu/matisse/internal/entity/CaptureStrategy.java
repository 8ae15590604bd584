// Stand-in for Matisse (com.zhihu.matisse.internal.entity.CaptureStrategy): where camera photos go; authority names
// the app's FileProvider that shares the photo file with the camera.
package com.zhihu.matisse.internal.entity;

public class CaptureStrategy {
    public final boolean isPublic;
    public final String authority;

    public CaptureStrategy(boolean isPublic, String authority) {
        this.isPublic = isPublic;
        this.authority = authority;
    }
}
