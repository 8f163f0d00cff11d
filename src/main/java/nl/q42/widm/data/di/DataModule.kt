/*
 * Declares an empty Dagger module that contributes no bindings.
 */
package nl.q42.widm.data.di

import dagger.Module

@Module
class DataModule
