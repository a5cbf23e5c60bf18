package com.zaldelio.paintthewall.MVVM;

/**
 * This interface is used as a collector of all the different listeners that each of the screens want to inform an external model of different input events.
 */
public interface ScreenListener { }
