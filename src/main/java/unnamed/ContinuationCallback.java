/*
 * Adapts an HttpCall's callbacks to a Resumable continuation. A response resumes the continuation
 * with the HttpResponse, and an IOException resumes it with a FailureResult. As a UnaryFunction,
 * invoke releases the stored call. The continuation is resumed only from the two callbacks, never
 * from invoke.
 */
package unnamed;

import java.io.IOException;

public final class ContinuationCallback implements HttpCallback, UnaryFunction {
    public final Resumable continuation;

    public ContinuationCallback(HttpCall call, Resumable continuation) {
        this.call = call;
        this.continuation = continuation;
    }

    @Override
    public final void onResponse(HttpCall call, HttpResponse response) {
        continuation.resumeWith(response);
    }

    @Override
    public final void onFailure(HttpCall call, IOException t) {
        // When the call was canceled, the failure is dropped and the continuation is not resumed
        // from here.
        if (!call.canceled) {
            continuation.resumeWith(new FailureResult(t));
        }
    }

    public final HttpCall call;

    // Invoked on cancellation: releases the call and ignores any failure while doing so.
    @Override
    public final Object invoke(Object o) {
        try {
            call.release();
        } catch (Throwable t) {
        }
        return UnitValue.INSTANCE;
    }
}
