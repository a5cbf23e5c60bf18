/*
 * The home router's listener type, adding nothing to RouterListener.
 */
package com.zaldelio.paintthewall.flows.home;

import com.zaldelio.paintthewall.MVVM.RouterListener;

interface HomeRouterListener extends RouterListener
{
}
