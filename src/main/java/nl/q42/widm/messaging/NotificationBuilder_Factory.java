/*
 * Implements Dagger's Factory interface for NotificationBuilder, with get as its only member.
 */
package nl.q42.widm.messaging;

import dagger.internal.Factory;

public final class NotificationBuilder_Factory implements Factory<NotificationBuilder> {
  @Override
  public final NotificationBuilder get() {
    throw null;
  }
}
