/*
 * Empty listener type that the options router is parameterized with.
 */
package com.zaldelio.paintthewall.flows.options;

import com.zaldelio.paintthewall.MVVM.RouterListener;

interface OptionsRouterListener extends RouterListener {
}
