/*
 * Single-method contract for sharing the app; the base implementation leaves it empty.
 */
package com.zaldelio.paintthewall.interfaces;

public interface IShareManager {
    void shareApp();
}
