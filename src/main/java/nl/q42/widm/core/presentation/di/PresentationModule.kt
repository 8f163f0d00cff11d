/*
 * Declares an empty Dagger module that contributes no bindings of its own.
 */
package nl.q42.widm.core.presentation.di

import dagger.Module

@Module
@Suppress("unused")
class PresentationModule
