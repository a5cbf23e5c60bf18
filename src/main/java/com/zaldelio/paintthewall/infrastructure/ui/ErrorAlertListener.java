/*
 * Callback that the error alert's OK button runs after it has removed the alert.
 */
package com.zaldelio.paintthewall.infrastructure.ui;

public interface ErrorAlertListener {
    void didCloseAlert();
}
