/*
 * Notified with the new state after a user toggles a CheckButton.
 */
package com.zaldelio.paintthewall.actors;

public interface CheckButtonListener {
    void didChangeValue(boolean value);
}
