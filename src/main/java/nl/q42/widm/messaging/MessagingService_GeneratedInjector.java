/*
 * Hilt_MessagingService casts its generated component to this interface to inject the service.
 */
package nl.q42.widm.messaging;

public interface MessagingService_GeneratedInjector {
  void inject(MessagingService messagingService);
}
