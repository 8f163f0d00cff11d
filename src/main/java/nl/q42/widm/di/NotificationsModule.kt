/*
 * Empty Dagger module that declares no bindings of its own.
 */
package nl.q42.widm.di

import dagger.Module

@Module
class NotificationsModule
