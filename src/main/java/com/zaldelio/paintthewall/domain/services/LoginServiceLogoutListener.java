/*
 * Single callback that LoginService.logout notifies once the logout completes.
 */
package com.zaldelio.paintthewall.domain.services;

public interface LoginServiceLogoutListener {
    void didLogout();

}
