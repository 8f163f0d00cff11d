/*
 * Injection entry point that Hilt_PackageReplacedReceiver obtains by casting the application
 * component.
 */
package nl.q42.widm.update;

public interface PackageReplacedReceiver_GeneratedInjector {
  void inject(PackageReplacedReceiver unused);
}
