/* Stand-in for OkGo 3 (com.lzy.okgo): request body that reports its upload progress to the callback. */
package com.lzy.okgo.request.base;

import com.lzy.okgo.callback.Callback;
import com.lzy.okgo.model.Progress;

import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okio.Buffer;
import okio.BufferedSink;
import okio.ForwardingSink;
import okio.Okio;

public class ProgressRequestBody extends RequestBody {

    private final RequestBody delegate;
    private final Callback<?> callback;

    public ProgressRequestBody(RequestBody delegate, Callback<?> callback) {
        this.delegate = delegate;
        this.callback = callback;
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
        final long total = contentLength();
        BufferedSink counting = Okio.buffer(new ForwardingSink(sink) {
            private long written;

            @Override
            public void write(Buffer source, long byteCount) throws IOException {
                super.write(source, byteCount);
                written += byteCount;
                final Progress progress = new Progress(written, total);
                // Every write posts an update at once, while OkGo's own body throttles updates to
                // its refresh interval and computes speed, which this body never does.
                Request.post(() -> callback.uploadProgress(progress));
            }
        });
        delegate.writeTo(counting);
        counting.flush();
    }
}
