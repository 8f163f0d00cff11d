/*
 * Implements Dagger's Factory interface for RouteNavigator from the navigation viewmodel package,
 * with get as its only member.
 */
package nl.q42.widm.navigation.di;

import dagger.internal.Factory;

import nl.q42.widm.navigation.viewmodel.RouteNavigator;

public final class NavigationModule_BindRouteNavigatorFactory implements Factory<RouteNavigator> {
  @Override
  public final RouteNavigator get() {
    throw null;
  }
}
