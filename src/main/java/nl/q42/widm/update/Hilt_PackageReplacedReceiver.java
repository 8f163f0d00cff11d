/*
 * Injects PackageReplacedReceiver's dependencies when the first broadcast arrives, by fetching the
 * application's Hilt component and calling its generated injector on this receiver. onReceive uses
 * double-checked locking: the volatile injected flag is read without a lock, then rechecked while
 * holding injectLock, so concurrent first broadcasts inject only once per instance. A subclass's
 * own onReceive needs this one to run first before it reads injected fields.
 */
package nl.q42.widm.update;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import dagger.hilt.android.internal.Contexts;
import dagger.hilt.internal.GeneratedComponentManager;

public abstract class Hilt_PackageReplacedReceiver extends BroadcastReceiver {
  public volatile boolean injected = false;

  public final Object injectLock = new Object();

  @Override
  public void onReceive(Context context, Intent intent) {
    if (!injected) {
      synchronized (injectLock) {
        if (!injected) {
          Object applicationContextUnsafe = Contexts.getApplication(context.getApplicationContext());
          boolean isApplicationGeneratedComponentManager = applicationContextUnsafe instanceof GeneratedComponentManager;
          Object[] typedArgs = new Object[1];
          typedArgs[0] = applicationContextUnsafe.getClass();
          // Stops with the concrete application class named in the message when the application is
          // not a Hilt component manager, since no component could then be fetched.
          if (!isApplicationGeneratedComponentManager) {
            throw new IllegalArgumentException(String.format("Hilt BroadcastReceiver must be attached to an @HiltAndroidApp Application. Found: %s", typedArgs));
          }
          GeneratedComponentManager<Object> applicationGeneratedComponentManager = (GeneratedComponentManager<Object>) applicationContextUnsafe;
          PackageReplacedReceiver_GeneratedInjector injector = (PackageReplacedReceiver_GeneratedInjector) applicationGeneratedComponentManager.generatedComponent();
          injector.inject((PackageReplacedReceiver) this);
          // Set only after inject returns, so an exception during injection leaves the flag false
          // and the next broadcast tries again.
          injected = true;
        }
      }
    }
  }
}
