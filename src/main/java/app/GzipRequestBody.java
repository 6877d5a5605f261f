/*
 * Wraps another request body so its bytes are gzip-compressed while they stream to the sink,
 * keeping the wrapped body's content type.
 */
package app;

import com.iflytek.inputmethod.blc.net.interceptor.BlcGzipInterceptor;

import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okio.BufferedSink;
import okio.GzipSink;
import okio.Okio;

/**
 * A request body written gzip-compressed as it streams out; its length is unknown beforehand.
 * Made by BlcGzipInterceptor.gzip.
 */
public final class GzipRequestBody extends RequestBody {
    final BlcGzipInterceptor owner;
    final RequestBody body;

    public GzipRequestBody(BlcGzipInterceptor owner, RequestBody body) {
        this.owner = owner;
        this.body = body;
    }

    @Override
    public MediaType contentType() {
        return body.contentType();
    }

    @Override
    public long contentLength() {
        // -1 marks the length as unknown, since the compressed size exists only after writing.
        return -1;
    }

    @Override
    public void writeTo(BufferedSink sink) throws IOException {
        BufferedSink gzipSink = Okio.buffer(new GzipSink(sink));
        body.writeTo(gzipSink);
        // Closing flushes the compressor and writes the gzip trailer; without it the stream ends
        // incomplete.
        gzipSink.close();
    }
}
