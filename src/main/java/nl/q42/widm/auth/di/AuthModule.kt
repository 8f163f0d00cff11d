/*
 * Empty Dagger module for the auth package, providing no bindings.
 */
package nl.q42.widm.auth.di

import dagger.Module

@Module
class AuthModule {

}
