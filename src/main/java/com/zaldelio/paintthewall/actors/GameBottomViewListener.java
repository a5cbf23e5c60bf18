/*
 * Declares four callbacks: taps on home, reset and done, and a chosen color.
 */
package com.zaldelio.paintthewall.actors;

import com.badlogic.gdx.graphics.Color;

public interface GameBottomViewListener {
    void didTapHome();
    void didTapReset();
    void didTapDone();
    void didSelectColor(Color color);
}
