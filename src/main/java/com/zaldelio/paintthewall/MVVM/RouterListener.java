package com.zaldelio.paintthewall.MVVM;

/**
 * This interface is used as a collector of all the different listeners that each of the router's wants to get notifications from the presenter
 */
public interface RouterListener { }
