/*
 * Runnable that hands one finished call result to a Retrofit Callback, with the kind value
 * choosing between response delivery and failure delivery. The call object passed to the callback
 * is always read from d.b, never from the payload.
 */
package retrofit2;

import java.io.IOException;

public final class a_2 implements Runnable {
    public final int c;
    public final DefaultCallAdapterFactory$ExecutorCallbackCall$1 d;
    public final Object g;
    public final Callback f;

    public a_2(DefaultCallAdapterFactory$ExecutorCallbackCall$1 wrapper, Callback callback, Object payload, int kind) {
        // c holds the kind: 0 means g is a Response, and any other value means g is a Throwable.
        this.c = kind;
        this.d = wrapper;
        this.f = callback;
        this.g = payload;
    }

    @Override
    public final void run() {
        // Kind 0 delivers a response (or a cancellation failure), any other kind delivers the failure.
        switch (this.c) {
            case 0:
                Response response = (Response)this.g;
                DefaultCallAdapterFactory.ExecutorCallbackCall call = this.d.b;
                // Cancellation wins: when call.d.n() is true, the received response is discarded
                // and onFailure gets an IOException with message Canceled instead.
                if (call.d.n()) {
                    f.onFailure(call, new IOException("Canceled"));
                } else {
                    f.onResponse(call, response);
                }
                return;
            default:
                Throwable t = (Throwable)this.g;
                this.f.onFailure(this.d.b, t);
        }
    }
}
