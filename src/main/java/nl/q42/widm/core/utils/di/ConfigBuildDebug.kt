/*
 * Module-internal qualifier separating the ConfigBuildDebug binding from same-typed ones.
 */
package nl.q42.widm.core.utils.di

import javax.inject.Qualifier

@Qualifier
internal annotation class ConfigBuildDebug
