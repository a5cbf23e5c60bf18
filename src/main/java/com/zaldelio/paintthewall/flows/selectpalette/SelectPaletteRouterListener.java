/*
 * Listener type for the palette router; it declares no methods of its own.
 */
package com.zaldelio.paintthewall.flows.selectpalette;

import com.zaldelio.paintthewall.MVVM.RouterListener;

interface SelectPaletteRouterListener extends RouterListener {

}
