// Stand-in for Matisse (com.zhihu.matisse.filter.Filter): a check that each picked picture of the filter's types
// must pass.
package com.zhihu.matisse.filter;

import android.content.Context;

import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.internal.entity.IncapableCause;
import com.zhihu.matisse.internal.entity.Item;

import java.util.Set;

public abstract class Filter {

    /** The types this filter checks; pictures of other types pass. */
    protected abstract Set<MimeType> constraintTypes();

    /** Null when the picture may be picked, else why not. */
    public abstract IncapableCause filter(Context context, Item item);

    /** Whether this filter checks pictures of this type. */
    public boolean needFiltering(MimeType type) {
        return type != null && constraintTypes().contains(type);
    }
}
