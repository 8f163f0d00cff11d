/*
 * Qualifier that tells the MainCoroutineScope binding apart from same-typed ones.
 */
package nl.q42.widm.core.utils.di

import javax.inject.Qualifier

@Qualifier
annotation class MainCoroutineScope
