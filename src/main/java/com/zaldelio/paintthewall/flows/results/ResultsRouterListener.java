/*
 * Adds no methods to RouterListener; the results router needs no callbacks.
 */
package com.zaldelio.paintthewall.flows.results;

import com.zaldelio.paintthewall.MVVM.RouterListener;

interface ResultsRouterListener extends RouterListener {
}
