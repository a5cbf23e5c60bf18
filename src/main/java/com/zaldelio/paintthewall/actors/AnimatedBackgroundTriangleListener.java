/*
 * Lets a triangle's owner react when the triangle leaves the screen.
 */
package com.zaldelio.paintthewall.actors;

interface AnimatedBackgroundTriangleListener {
    void didMoveOutOfScreen(AnimatedBackgroundTriangle actor);
}
