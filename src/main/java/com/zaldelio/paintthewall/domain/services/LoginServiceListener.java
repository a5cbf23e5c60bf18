/*
 * Outcome callback for a login attempt, covering success, failure and cancellation.
 */
package com.zaldelio.paintthewall.domain.services;

public interface LoginServiceListener {
    void didSuccess();
    void didFailure();
    void didCancel();
}
