/*
 * Draws a hollow rectangle from four single-color images laid along the group's edges. All four
 * borders share one thickness, set as a fraction of the group's width. The images are laid out
 * again whenever the group's position or size changes.
 */
package com.zaldelio.paintthewall.actors;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.zaldelio.paintthewall.infrastructure.ui.TexturesProvider;

class BorderedRectangle extends Group {

    private Image bottomRectangle;
    private Image topRectangle;
    private Image rightRectangle;
    private Image leftRectangle;
    private final float borderWidth;

    public BorderedRectangle(Color color, float borderWidth){
        super();
        // Half the given value is kept as a fraction of width. Passing 0.1 on a 200-wide group
        // gives borders 10 wide.
        this.borderWidth = borderWidth/2f;
        setupTop(color);
        setupRight(color);
        setupBottom(color);
        setupLeft(color);
    }

    private void setupRight(Color color) {
        rightRectangle = new Image(TexturesProvider.createMinimumTexture(color));
        addActor(rightRectangle);
    }

    private void setupBottom(Color color) {
        bottomRectangle = new Image(TexturesProvider.createMinimumTexture(color));
        addActor(bottomRectangle);
    }

    private void setupLeft(Color color) {
        leftRectangle = new Image(TexturesProvider.createMinimumTexture(color));
        addActor(leftRectangle);
    }

    private void setupTop(Color color) {
        topRectangle = new Image(TexturesProvider.createMinimumTexture(color));
        addActor(topRectangle);
    }

    @Override
    protected void positionChanged() {
        super.positionChanged();
        updateRectangles();
    }

    private void updateRectangles() {
        // Horizontal bars also use the width-based thickness, so every side matches.
        float width = getWidth() * borderWidth;
        rightRectangle.setBounds(getWidth() - width, 0, width, getHeight());
        leftRectangle.setBounds(0, 0, width, getHeight());
        topRectangle.setBounds(0, getHeight() - width, getWidth(), width);
        // Top and bottom span the full width, so they overlap the side bars at the corners.
        bottomRectangle.setBounds(0, 0, getWidth(), width);
    }

    @Override
    protected void sizeChanged() {
        super.sizeChanged();
        updateRectangles();
    }
}
