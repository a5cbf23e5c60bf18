package com.zaldelio.paintthewall.flows.home;

import com.badlogic.gdx.scenes.scene2d.ui.ImageTextButton;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;

/**
 * ImageTextButton whose label always fills the whole button, keeping the text centered
 */
public class CenteredImageTextButton extends ImageTextButton
{

    // Constants ===================================================================================

    private static final String TAG = "CenteredImageTextButton";

    // LifeCycle ===================================================================================

    public CenteredImageTextButton(String text, Skin skin)
    {
        super(text, skin);
        updateLabelFrame();
    }

    public CenteredImageTextButton(String text, Skin skin, String styleName)
    {
        super(text, skin, styleName);
        updateLabelFrame();
    }

    public CenteredImageTextButton(String text, ImageTextButton.ImageTextButtonStyle style)
    {
        super(text, style);
        updateLabelFrame();
    }

    /**
     * If the size of the actor is changed the label must change size too.
     */
    @Override
    protected void sizeChanged()
    {
        // The label has to grow with the button, or its centered text would drift off the button's
        // center.
        super.sizeChanged();
        updateLabelFrame();
    }

    /**
     * If the position of the actor is changed the label frame must be reset too.
     */
    @Override
    protected void positionChanged()
    {
        super.positionChanged();
        updateLabelFrame();
    }

    /**
     * This resets the size and position of the label to the size and position of the actor.
     */
    private void updateLabelFrame()
    {
        // The label is pulled out of the button's table layout and added back as a plain child, so
        // the table no longer sizes it and the bounds set here stay.
        Label label = getLabel();
        label.remove();
        label.setSize(getWidth(), getHeight());
        // Child coordinates are relative to the button, so (0, 0) is its lower-left corner
        // whatever the button's position on the stage.
        label.setPosition(0, 0);
        addActor(label);
    }
}
