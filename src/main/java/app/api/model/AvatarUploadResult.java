package app.api.model;

/**
 * The answer to an avatar upload (ApiService.uploadAvatar); no screen here reads its fields.
 */
public class AvatarUploadResult {
}
