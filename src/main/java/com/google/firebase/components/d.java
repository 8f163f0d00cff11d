/*
 * Runnable that carries out one of three actions chosen by an int tag, casting its target and
 * argument to the types that tag needs. Tag 0 installs a Provider into an OptionalProvider under
 * that object's lock, then calls the handler it took out of it. Tag 1 adds to one of a LazySet's
 * two sets under the set's lock. Any other tag treats the target as a Map.Entry and calls a on its
 * EventHandler key.
 */
package com.google.firebase.components;

import com.google.firebase.events.EventHandler;
import com.google.firebase.inject.Deferred;
import com.google.firebase.inject.Provider;

import java.util.Map;
import java.util.Set;

public final class d implements Runnable {

    public final int c;

    public final Object f;

    public final Object d;

    public d(int kind, Object target, Object argument) {
        this.c = kind;
        this.f = target;
        this.d = argument;
    }

    @Override
    public final void run() {
        switch (this.c) {
            case 0: {
                OptionalProvider optionalProvider = (OptionalProvider) this.f;
                Provider provider = (Provider) this.d;
                // A provider may only be set while the optional one is still empty
                if (optionalProvider.b != OptionalProvider.d) {
                    throw new IllegalStateException("provide() can be called only once.");
                }
                Deferred.DeferredHandler handler;
                // The handler is read and cleared in the same locked block that stores the
                // provider, so reading it and replacing it happen as one step for other threads
                // locking this object.
                synchronized (optionalProvider) {
                    handler = optionalProvider.a;
                    optionalProvider.a = null;
                    optionalProvider.b = provider;
                }
                // The handler is called only after the synchronized block ends, so its code does
                // not run while the OptionalProvider's lock is held.
                handler.handle(provider);
                return;
            }
            case 1: {
                LazySet lazySet = (LazySet) this.f;
                Provider provider = (Provider) this.d;
                Object value = provider;
                synchronized (lazySet) {
                    Set set;
                    // Before the set is resolved the provider itself is kept, afterwards its value
                    if (lazySet.b == null) {
                        set = lazySet.a;
                    } else {
                        set = lazySet.b;
                        // provider.get() runs while the LazySet's lock is held, so other threads
                        // locking the set wait until the value has been produced and added.
                        value = provider.get();
                    }
                    set.add(value);
                }
                return;
            }
            default:
                ((EventHandler) ((Map.Entry) this.f).getKey()).a();
                return;
        }
    }
}
