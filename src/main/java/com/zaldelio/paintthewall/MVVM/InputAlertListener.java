/*
 * Callbacks an input alert fires on close, with or without typed text.
 */
package com.zaldelio.paintthewall.MVVM;

public interface InputAlertListener {
    void didCloseAlertWithInput(String input);

    void didCloseAlert();
}
