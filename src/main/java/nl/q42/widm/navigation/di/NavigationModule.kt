/*
 * Declares an empty Dagger module that provides no bindings.
 */
package nl.q42.widm.navigation.di

import dagger.Module

@Module
class NavigationModule
