/*
 * Persists the logged-in user's id, name and image URL in AppPreferences under three fixed keys,
 * and rebuilds a User from them on demand. Saving and deleting act on the keys directly, with no
 * copy kept in memory, so getCurrentUser always reflects the latest writes.
 */
package com.zaldelio.paintthewall.infrastructure.repositories;

import com.zaldelio.paintthewall.domain.model.User;
import com.zaldelio.paintthewall.domain.repositories.CurrentUserRepository;
import com.zaldelio.paintthewall.infrastructure.storage.AppPreferences;

public class LocalCurrentUserRepository implements CurrentUserRepository {

    private static final String LOGGED_USER_ID_KEY = "LoggedUserIdKey";
    private static final String LOGGED_USER_IMAGE_URL_KEY = "LoggedUserImageURLKey";
    private static final String LOGGED_USER_NAME_KEY = "LoggedUserNameKey";

    private final AppPreferences localAppPreferences;

    public LocalCurrentUserRepository(AppPreferences localAppPreferences) {
        this.localAppPreferences = localAppPreferences;
    }

    /**
     * The id is always written, but a null name or image URL is skipped, so the previously stored
     * value for that key remains. For example, saving id 7 with a null name keeps the old name
     * beside the new id.
     */
    @Override
    public void saveCurrentUserWithIdNameAndImageURL(int id, String name, String imageURL) {
        localAppPreferences.setIntegerForKey(id, LOGGED_USER_ID_KEY);
        if (name != null) {
            localAppPreferences.setStringForKey(name, LOGGED_USER_NAME_KEY);
        }
        if (imageURL != null) {
            localAppPreferences.setStringForKey(imageURL, LOGGED_USER_IMAGE_URL_KEY);
        }
    }

    @Override
    public void saveCurrentUserName(String userName) {
        // A null name is ignored and the stored name is left as it was.
        if (userName != null) {
            localAppPreferences.setStringForKey(userName, LOGGED_USER_NAME_KEY);
        }
    }

    @Override
    public User getCurrentUser() {
        // Reads each key independently, so a User can pair a new id with an older name or image
        // URL if partial saves happened.
        int userId = localAppPreferences.getIntegerForKey(LOGGED_USER_ID_KEY);
        String userName = localAppPreferences.getStringForKey(LOGGED_USER_NAME_KEY);
        String userImageURL = localAppPreferences.getStringForKey(LOGGED_USER_IMAGE_URL_KEY);
        User user = new User(userId, userName, userImageURL);
        return user;
    }

    /**
     * Removes all three keys, so a later getCurrentUser reads whatever AppPreferences returns for
     * missing keys.
     */
    @Override
    public void deleteCurrentUser() {
        localAppPreferences.deleteForKey(LOGGED_USER_ID_KEY);
        localAppPreferences.deleteForKey(LOGGED_USER_NAME_KEY);
        localAppPreferences.deleteForKey(LOGGED_USER_IMAGE_URL_KEY);
    }
}
