/*
 * Declares the profile service client contract, which has no members.
 */
package nl.q42.widm.api.user.v1

public interface UserProfileServiceClientInterface {
}
