/*
 * Implements the sharing interface with an empty method, so sharing the app does nothing.
 */
package com.zaldelio.paintthewall.interfaces;

public class BaseShareManager implements IShareManager {

    @Override
    public void shareApp() { }

}
