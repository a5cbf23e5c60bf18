package com.zaldelio.paintthewall.MVVM;

/**
 * This interface is used as a collector of all the different listeners that each of the screens need to inform the presenter of different events
 */
public interface PresenterListener { }
