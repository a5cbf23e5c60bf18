/*
 * Router callbacks for the game flow; adds none beyond RouterListener.
 */
package com.zaldelio.paintthewall.flows.game;

import com.zaldelio.paintthewall.MVVM.RouterListener;

public interface GameRouterListener extends RouterListener {
}
