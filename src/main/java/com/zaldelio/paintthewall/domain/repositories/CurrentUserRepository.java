/*
 * Reads and deletes the current User, and saves either the id, name and image URL together or the
 * name alone.
 */
package com.zaldelio.paintthewall.domain.repositories;

import com.zaldelio.paintthewall.domain.model.User;

public interface CurrentUserRepository {
    User getCurrentUser();
    void saveCurrentUserWithIdNameAndImageURL(int userId, String name, String imageURL);
    void saveCurrentUserName(String name);
    void deleteCurrentUser();
}
