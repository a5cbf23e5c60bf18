/*
 * Adds no methods to RouterListener; it only types ProfileRouter's listener.
 */
package com.zaldelio.paintthewall.flows.profile;

import com.zaldelio.paintthewall.MVVM.RouterListener;

interface ProfileRouterListener extends RouterListener {
}
