/*
 * Implements ComponentFactory by switching on an int tag fixed at construction: tags 0 and 1
 * return the stored object as is, and any other tag casts it to CrashlyticsRegistrar and passes it
 * with the container to CrashlyticsRegistrar.a.
 */
package com.google.firebase.components;

import com.google.firebase.crashlytics.CrashlyticsRegistrar;

public final class a_2 implements ComponentFactory {

    public final int e;

    public final Object f;

    public a_2(Object value, int type) {
        this.e = type;
        this.f = value;
    }

    @Override // com.google.firebase.components.ComponentFactory
    public final Object create(ComponentContainer componentContainer) {
        switch (this.e) {
            case 0:
                return this.f;
            case 1:
                return this.f;
            default:
                return CrashlyticsRegistrar.a((CrashlyticsRegistrar) this.f, componentContainer);
        }
    }
}
