/*
 * Empty class with no members, fields or methods.
 */
package nl.q42.widm;

public final class MainApplication_ComponentTreeDeps {
}
