/*
 * Names the three fonts FontsProvider can build, each from one bundled file.
 */
package com.zaldelio.paintthewall.infrastructure.ui;

public enum PTWFont {
    markProBook,
    markProExtraLight,
    bebasNeueRegular
}
