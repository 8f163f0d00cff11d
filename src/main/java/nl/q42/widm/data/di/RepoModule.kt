/*
 * Empty Dagger module interface that includes no modules and binds nothing.
 */
package nl.q42.widm.data.di

import dagger.Module

@Module(includes = [])
interface RepoModule {
}
