/*
 * Implements Dagger's Factory interface for NotificationChannelBuilder, with get as its only
 * member.
 */
package nl.q42.widm.messaging;

import dagger.internal.Factory;

public final class NotificationChannelBuilder_Factory implements Factory<NotificationChannelBuilder> {
  @Override
  public final NotificationChannelBuilder get() {
    throw null;
  }
}
