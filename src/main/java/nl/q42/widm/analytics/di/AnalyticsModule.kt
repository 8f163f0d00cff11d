/*
 * Declares a Dagger module class with no provider or binding methods.
 */
package nl.q42.widm.analytics.di

import dagger.Module

@Module
class AnalyticsModule
