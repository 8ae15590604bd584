// Stand-in for Matisse (com.zhihu.matisse.MimeType): the picture types a selection may hold.
package com.zhihu.matisse;

import java.util.EnumSet;
import java.util.Set;

public enum MimeType {
    JPEG("image/jpeg"),
    PNG("image/png"),
    BMP("image/x-ms-bmp"),
    WEBP("image/webp");

    private final String mMimeTypeName;

    MimeType(String mimeTypeName) {
        mMimeTypeName = mimeTypeName;
    }

    public static Set<MimeType> of(MimeType type, MimeType... rest) {
        return EnumSet.of(type, rest);
    }

    /** The type of this MIME name, or null (image/jpg and image/bmp count as JPEG and BMP). */
    public static MimeType fromName(String mimeTypeName) {
        if (mimeTypeName == null) {
            return null;
        }
        String name = mimeTypeName.toLowerCase();
        if (name.equals("image/jpg")) {
            return JPEG;
        }
        if (name.equals("image/bmp")) {
            return BMP;
        }
        for (MimeType type : values()) {
            if (type.mMimeTypeName.equals(name)) {
                return type;
            }
        }
        return null;
    }

    @Override
    public String toString() {
        return mMimeTypeName;
    }
}
