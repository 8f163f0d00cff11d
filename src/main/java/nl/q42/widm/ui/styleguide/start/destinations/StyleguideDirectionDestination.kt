/*
 * Marks styleguide destinations that take no navigation arguments and are reached by a plain
 * direction.
 */
package nl.q42.widm.ui.styleguide.start.destinations

import com.ramcosta.composedestinations.spec.DirectionDestinationSpec

interface StyleguideDirectionDestination : StyleguideTypedDestination<Unit>, DirectionDestinationSpec
