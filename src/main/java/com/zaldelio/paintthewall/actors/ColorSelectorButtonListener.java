/*
 * Callback carrying the color chosen in the palette controls.
 */
package com.zaldelio.paintthewall.actors;

import com.badlogic.gdx.graphics.Color;

interface ColorSelectorButtonListener {
    public void didSelectColor(Color color);
}
