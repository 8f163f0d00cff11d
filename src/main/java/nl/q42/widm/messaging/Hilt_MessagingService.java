/*
 * Base for a Firebase messaging service that creates its Hilt component manager lazily and injects
 * the concrete MessagingService once. The generatedComponent method builds the manager behind a
 * volatile field with double-checked locking, and componentManager calls it first so that it never
 * returns null. The onCreate method injects the service before super.onCreate runs. The injected
 * flag keeps a second onCreate from injecting again.
 */
package nl.q42.widm.messaging;

import com.google.firebase.messaging.FirebaseMessagingService;

import dagger.hilt.android.internal.managers.ServiceComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;

public abstract class Hilt_MessagingService extends FirebaseMessagingService implements GeneratedComponentManagerHolder {
  public volatile ServiceComponentManager componentManager;

  public final Object componentManagerLock = new Object();

  public boolean injected = false;

  @Override
  public final ServiceComponentManager componentManager() {
    generatedComponent();
    return componentManager;
  }

  @Override
  public final Object generatedComponent() {
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        // The second check inside the lock stops two threads from each building a manager.
        if (componentManager == null) {
          componentManager = new ServiceComponentManager(this);
        }
      }
    }
    return componentManager.generatedComponent();
  }

  @Override
  public final void onCreate() {
    if (!injected) {
      injected = true;
      ((MessagingService_GeneratedInjector) generatedComponent()).inject((MessagingService) this);
    }
    super.onCreate();
  }
}
