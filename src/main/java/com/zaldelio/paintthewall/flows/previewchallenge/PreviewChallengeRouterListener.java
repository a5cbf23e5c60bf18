/*
 * Empty listener type that the preview router is parameterized with.
 */
package com.zaldelio.paintthewall.flows.previewchallenge;

import com.zaldelio.paintthewall.MVVM.RouterListener;

interface PreviewChallengeRouterListener extends RouterListener {
}
