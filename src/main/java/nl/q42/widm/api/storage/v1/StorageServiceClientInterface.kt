/*
 * Declares no members, so callers need StorageServiceClient to reach getAvatarUploadUrl.
 */
package nl.q42.widm.api.storage.v1

public interface StorageServiceClientInterface {
}
