// Stand-in for Matisse (com.zhihu.matisse.internal.entity.SelectionSpec): what the current pick asks for.
package com.zhihu.matisse.internal.entity;

import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.filter.Filter;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

public final class SelectionSpec {
    private static SelectionSpec sCurrent = new SelectionSpec();

    public Set<MimeType> mimeTypeSet;
    public int maxSelectable = 1;
    public boolean capture;
    public CaptureStrategy captureStrategy;
    public final List<Filter> filters = new ArrayList<>();
    public int orientation = -1;

    private SelectionSpec() {
    }

    public static SelectionSpec getInstance() {
        return sCurrent;
    }

    /** Starts a new spec, which becomes the current one. */
    public static SelectionSpec getCleanInstance() {
        sCurrent = new SelectionSpec();
        return sCurrent;
    }
}
