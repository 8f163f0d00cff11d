/*
 * Dagger members injector for MessagingService. Its injectMembers body is empty, so the instance
 * is left as it is.
 */
package nl.q42.widm.messaging;

import dagger.MembersInjector;

public final class MessagingService_MembersInjector implements MembersInjector<MessagingService> {
  public MessagingService_MembersInjector() {
  }

  @Override
  public void injectMembers(MessagingService instance) {
  }
}
