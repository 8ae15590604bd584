/*
 * Writes BigDecimal values into fastjson output as text produced by one shared DecimalFormat, so
 * the number of decimals follows the format's pattern. A null value becomes JSON null.
 */
package com.garvemex.yhtool.crypto.util;

import com.alibaba.fastjson.serializer.JSONSerializer;
import com.alibaba.fastjson.serializer.ObjectSerializer;
import com.alibaba.fastjson.serializer.SerializeWriter;

import java.io.IOException;
import java.lang.reflect.Type;
import java.math.BigDecimal;
import java.text.DecimalFormat;

/**
 * fastjson writer of BigDecimal values as numbers in the given format (e.g. "#0.00" gives 3.30).
 */
public class BigDecimalFormatSerializer implements ObjectSerializer {

    private final DecimalFormat format;

    public BigDecimalFormatSerializer(DecimalFormat format) {
        this.format = format;
    }

    @Override
    public void write(JSONSerializer serializer, Object object, Object fieldName, Type fieldType, int features)
            throws IOException {
        SerializeWriter out = serializer.out;
        if (object == null) {
            out.writeNull();
            return;
        }
        // DecimalFormat is not thread-safe, and this one instance serves every write of the
        // serializer, so formatting holds its lock.
        synchronized (format) {
            // The text is written raw rather than quoted, so the JSON holds a number. Any value
            // that is not a BigDecimal fails the cast with ClassCastException.
            out.write(format.format((BigDecimal) object));
        }
    }
}
