/*
 * Combines two DeferredHandlers into one: handle passes the same provider to the first and then
 * the second, so the second is skipped if the first throws.
 */
package com.google.firebase.components;

import com.google.firebase.inject.Deferred;
import com.google.firebase.inject.Provider;

public final class f_2 implements Deferred.DeferredHandler {

    public final Deferred.DeferredHandler e;

    public final Deferred.DeferredHandler f;

    public f_2(Deferred.DeferredHandler first, Deferred.DeferredHandler second) {
        this.e = first;
        this.f = second;
    }

    @Override // com.google.firebase.inject.Deferred.DeferredHandler
    public final void handle(Provider provider) {
        this.e.handle(provider);
        this.f.handle(provider);
    }
}
