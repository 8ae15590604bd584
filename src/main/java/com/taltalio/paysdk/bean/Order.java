package com.taltalio.paysdk.bean;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.annotations.JsonAdapter;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.io.Serializable;

/**
 * Cashier order answer: status "SUCCESS" with the charge and its channels in result, or "ERROR"
 * with a message text in result (read here as no result; callers take the text from the raw
 * answer).
 */
public class Order implements Serializable {
    private String status;
    @JsonAdapter(TextAsNoResult.class)
    private OrderResult result;

    public String getStatus() {
        return status;
    }

    public OrderResult getResult() {
        return result;
    }

    /**
     * Reads result normally, except a text value (the message of an "ERROR" answer), which reads
     * as null.
     */
    static class TextAsNoResult implements TypeAdapterFactory {
        @Override
        public <T> TypeAdapter<T> create(Gson gson, TypeToken<T> type) {
            final TypeAdapter<T> delegate = gson.getDelegateAdapter(this, type);
            return new TypeAdapter<T>() {
                @Override
                public void write(JsonWriter out, T value) throws IOException {
                    delegate.write(out, value);
                }

                @Override
                public T read(JsonReader in) throws IOException {
                    if (in.peek() == JsonToken.STRING) {
                        in.skipValue();
                        return null;
                    }
                    return delegate.read(in);
                }
            };
        }
    }
}
