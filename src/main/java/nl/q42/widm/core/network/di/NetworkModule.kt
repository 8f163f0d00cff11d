/*
 * Empty Dagger module for the network package, providing no bindings.
 */
package nl.q42.widm.core.network.di

import dagger.Module

@Module
class NetworkModule {

}
