/*
 * Gives one short name for a styleguide destination of any argument type.
 */
package nl.q42.widm.ui.styleguide.start.destinations

typealias StyleguideDestination = StyleguideTypedDestination<*>
