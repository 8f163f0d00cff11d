/*
 * Base application that builds the app-wide Dagger component and injects MainApplication with it.
 * The ApplicationComponentManager holds a ComponentSupplier. When the manager asks the supplier
 * for the component, the supplier makes a builder, fills each of its seven module fields that is
 * still null with a default instance, and builds SingletonCImpl from those modules and an
 * ApplicationContextModule wrapping this application. onCreate starts that path and performs
 * member injection before calling super.onCreate.
 */
package nl.q42.widm;

import android.app.Application;

import dagger.hilt.android.internal.managers.ApplicationComponentManager;
import dagger.hilt.android.internal.managers.ComponentSupplier;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.internal.GeneratedComponentManagerHolder;

import nl.q42.widm.analytics.di.AnalyticsModule;
import nl.q42.widm.auth.di.AuthModule;
import nl.q42.widm.core.network.di.NetworkModule;
import nl.q42.widm.core.presentation.di.PresentationModule;
import nl.q42.widm.data.di.DataModule;
import nl.q42.widm.di.ConfigModule;
import nl.q42.widm.di.NotificationsModule;

public abstract class Hilt_MainApplication extends Application implements GeneratedComponentManagerHolder {
    /**
     * Final and created together with the instance, so componentManager() always returns the same
     * manager.
     */
    public final ApplicationComponentManager componentManager = new ApplicationComponentManager(new ComponentSupplier() {
        @Override
        public final Object get() {
            DaggerMainApplication_HiltComponents_SingletonC.Builder builder = new DaggerMainApplication_HiltComponents_SingletonC.Builder();
            ApplicationContextModule applicationContextModule = new ApplicationContextModule(Hilt_MainApplication.this);
            // Fill in any module that was not supplied
            if (builder.analyticsModule == null) {
                builder.analyticsModule = new AnalyticsModule();
            }
            if (builder.authModule == null) {
                builder.authModule = new AuthModule();
            }
            if (builder.configModule == null) {
                builder.configModule = new ConfigModule();
            }
            if (builder.dataModule == null) {
                builder.dataModule = new DataModule();
            }
            if (builder.networkModule == null) {
                builder.networkModule = new NetworkModule();
            }
            if (builder.notificationsModule == null) {
                builder.notificationsModule = new NotificationsModule();
            }
            if (builder.presentationModule == null) {
                builder.presentationModule = new PresentationModule();
            }
            // The arguments follow SingletonCImpl's constructor order, with
            // applicationContextModule second. The other modules are the builder's values after
            // the defaults above.
            return new DaggerMainApplication_HiltComponents_SingletonC.SingletonCImpl(builder.analyticsModule, applicationContextModule, builder.authModule,
                    builder.configModule, builder.dataModule, builder.networkModule, builder.notificationsModule, builder.presentationModule);
        }
    });
    /**
     * Stays false until onCreate has injected this application.
     */
    public boolean injected = false;

    @Override // dagger.hilt.internal.GeneratedComponentManagerHolder
    public final ApplicationComponentManager componentManager() {
        return this.componentManager;
    }

    @Override // dagger.hilt.internal.GeneratedComponentManagerHolder
    public final Object generatedComponent() {
        return this.componentManager.generatedComponent();
    }

    @Override // android.app.Application
    public void onCreate() {
        // The flag keeps a repeated onCreate from injecting twice. Injection runs before
        // super.onCreate, so injected members are already set when the base onCreate runs.
        if (!this.injected) {
            this.injected = true;
            ((MainApplication_GeneratedInjector) generatedComponent()).injectMainApplication((MainApplication) this);
        }
        super.onCreate();
    }
}
