/*
 * A labeled toggle: a label fills the group, and a square check icon sits at its right edge. The
 * icon is half the group's height and centered vertically. Clicking the label or the icon flips
 * the value, rebuilds the icon with the matching texture and notifies the listener. setEnabled
 * sets the value and rebuilds the icon without notifying.
 */
package com.zaldelio.paintthewall.actors;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.zaldelio.paintthewall.infrastructure.ui.ColorFactory;
import com.zaldelio.paintthewall.infrastructure.ui.PTWFont;
import com.zaldelio.paintthewall.infrastructure.ui.StylesFactory;
import com.zaldelio.paintthewall.infrastructure.ui.TexturesProvider;

public class CheckButton extends Group {
    private final CheckButtonListener listener;
    private boolean actualValue = false;
    private Label titleLabel;
    private Image checkImage;

    public CheckButton(String title, CheckButtonListener listener){
        this.setupLabel(title);
        this.setupCheckImage();
        this.listener = listener;
    }

    private void setupCheckImage(){
        // The old image is removed so only one icon exists. The new icon is added last, so it sits
        // above the label and takes clicks over it.
        if(checkImage != null){
            checkImage.remove();
        }
        Texture texture = actualValue ? TexturesProvider.checkEnabled() : TexturesProvider.checkDisabled();
        checkImage = new Image(texture);
        checkImage.addListener(new ClickListener(){
            @Override
            public void clicked(InputEvent event, float x, float y) {
                super.clicked(event, x, y);
                handleClicked();
            }
        });
        addActor(checkImage);
        // On the first call the group has no size yet, so the icon stays zero-sized until
        // setBounds.
        updateBoundsForCheckImage();
    }

    private void handleClicked(){
        this.actualValue = !this.actualValue;
        setupCheckImage();
        // The listener hears the new value only after the icon already shows it.
        this.listener.didChangeValue(this.actualValue);
    }

    private void setupLabel(String title){
        titleLabel = new Label(title, StylesFactory.labelStyle(PTWFont.markProBook, 50, ColorFactory.white()));
        titleLabel.addListener(new ClickListener(){
            @Override
            public void clicked(InputEvent event, float x, float y) {
                super.clicked(event, x, y);
                handleClicked();
            }
        });
        addActor(titleLabel);
    }

    @Override
    public void setBounds(float x, float y, float width, float height) {
        super.setBounds(x, y, width, height);
        titleLabel.setBounds(0, 0, width, height);
        updateBoundsForCheckImage();
    }

    private void updateBoundsForCheckImage(){
        // Example: a height of 80 gives a 40-square icon at x = width - 40, y = 20.
        float width = getHeight()/2f;
        checkImage.setBounds(getWidth() - width, getHeight()/2f - width/2f, width, width);
    }

    public void setEnabled(boolean enabled){
        this.actualValue = enabled;
        setupCheckImage();
    }
}
