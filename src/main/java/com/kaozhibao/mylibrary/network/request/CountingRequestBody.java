/*
 * Wraps another OkHttp request body so a listener hears how many bytes have been written while it
 * is sent. Type and length pass through from the wrapped body, and writeTo sends its bytes through
 * a counting sink over OkHttp's sink.
 */
package com.kaozhibao.mylibrary.network.request;

import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okio.Buffer;
import okio.BufferedSink;
import okio.ForwardingSink;
import okio.Okio;
import okio.Sink;

/**
 * 包装请求体，写出时报告已写字节数
 */
public class CountingRequestBody extends RequestBody {

    public interface Listener {
        void onRequestProgress(long bytesWritten, long contentLength);
    }

    private final RequestBody delegate;
    private final Listener listener;

    public CountingRequestBody(RequestBody delegate, Listener listener) {
        this.delegate = delegate;
        this.listener = listener;
    }

    @Override
    public MediaType contentType() {
        return delegate.contentType();
    }

    @Override
    public long contentLength() throws IOException {
        return delegate.contentLength();
    }

    @Override
    public void writeTo(BufferedSink sink) throws IOException {
        // Read once before writing, so every progress call reports the same total; OkHttp uses -1
        // for an unknown length.
        final long contentLength = contentLength();
        Sink countingSink = new ForwardingSink(sink) {
            private long bytesWritten;

            @Override
            public void write(Buffer source, long byteCount) throws IOException {
                super.write(source, byteCount);
                bytesWritten += byteCount;
                listener.onRequestProgress(bytesWritten, contentLength);
            }
        };
        BufferedSink buffered = Okio.buffer(countingSink);
        delegate.writeTo(buffered);
        // Without this flush, bytes still in the buffer would not reach the counting sink and the
        // last progress report would fall short.
        buffered.flush();
    }
}
