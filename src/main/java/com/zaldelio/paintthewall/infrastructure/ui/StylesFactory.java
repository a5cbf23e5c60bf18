/*
 * Builds scene2d UI styles from fonts obtained through the shared Dependency's FontsProvider and
 * from textures. Label and text-button styles are cached in static maps keyed by font, size and
 * colour, so repeated requests return the same instance with one shared BitmapFont. The image
 * button, image-text button and text field styles are built anew on every call, each generating a
 * fresh font where it needs one. Cached styles are shared objects, so a change to one is seen by
 * every user.
 */
package com.zaldelio.paintthewall.infrastructure.ui;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.ui.ImageTextButton;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.ui.TextField;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.zaldelio.paintthewall.MVVM.Dependency;

import java.util.HashMap;

public class StylesFactory {
    private static final String TAG = "StylesFactory";
    /**
     * Keys join the font name, size digits and colour hex, e.g. markProBook, 50 and Color.WHITE
     * give "markProBook50ffffffff"; separate maps keep label and button styles apart for the same
     * key.
     */
    private static HashMap<String, Label.LabelStyle> cachedLabelStyles = new HashMap<String, Label.LabelStyle>();
    private static HashMap<String, TextButton.TextButtonStyle> cachedTextButtonStyles = new HashMap<String, TextButton.TextButtonStyle>();

    public static Label.LabelStyle labelStyle(PTWFont font , int fontSize , Color color) {
        String key = font + String.valueOf(fontSize) + color;
        Label.LabelStyle labelStyle = cachedLabelStyles.get(key);
        if (labelStyle != null) {
            return labelStyle;
        }
        labelStyle = new Label.LabelStyle();
        // Only a cache miss generates a font, so each distinct key costs one FreeType
        // rasterisation.
        labelStyle.font = fontsProvider().fontForTypeAndSize(font, fontSize);
        labelStyle.fontColor = color;
        cachedLabelStyles.put(key, labelStyle);
        return labelStyle;
    }

    public static TextButton.TextButtonStyle textButtonStyle(PTWFont font , int fontSize , Color color) {
        String key = font + String.valueOf(fontSize) + color;
        TextButton.TextButtonStyle textButtonStyle = cachedTextButtonStyles.get(key);
        if (textButtonStyle != null) {
            return textButtonStyle;
        }
        textButtonStyle = new TextButton.TextButtonStyle();
        textButtonStyle.font = fontsProvider().fontForTypeAndSize(font, fontSize);
        textButtonStyle.fontColor = color;
        cachedTextButtonStyles.put(key, textButtonStyle);
        return textButtonStyle;
    }

    private static FontsProvider fontsProvider() {
        // Looked up on every call, so Dependency.shared must be set up before any style with a
        // font is requested.
        return Dependency.shared.getUIUtilsProvider().getFontsProvider();
    }

    public static ImageButton.ImageButtonStyle imageButtonFromTexture(Texture buttonTexture) {
        // The Image serves only to wrap the whole texture in a drawable, which is reused for the
        // up, down and checked states.
        Image image = new Image(buttonTexture);
        ImageButton.ImageButtonStyle imageButtonStyle = new ImageButton.ImageButtonStyle();
        imageButtonStyle.imageUp = image.getDrawable();
        imageButtonStyle.imageDown = image.getDrawable();
        imageButtonStyle.imageChecked = image.getDrawable();
        // The default offset is 0, so the pressed image is drawn 10 units lower, the only visual
        // sign of a press.
        imageButtonStyle.pressedOffsetY -= 10f;
        return imageButtonStyle;
    }

    public static ImageTextButton.ImageTextButtonStyle imageTextButtonStyle() {
        Image image = new Image(TexturesProvider.playNowButton());
        BitmapFont font = Dependency.shared.getUIUtilsProvider().getFontsProvider().fontForTypeAndSize(PTWFont.bebasNeueRegular,96);
        // The three nulls leave the up, down and checked backgrounds unset, so the look comes from
        // the image drawables set below.
        ImageTextButton.ImageTextButtonStyle imageTextButtonStyle = new ImageTextButton.ImageTextButtonStyle(null,null,null,font);
        imageTextButtonStyle.fontColor = ColorFactory.white();
        imageTextButtonStyle.imageUp = image.getDrawable();
        imageTextButtonStyle.imageDown = image.getDrawable();
        imageTextButtonStyle.imageChecked = image.getDrawable();
        imageTextButtonStyle.pressedOffsetY -= 10f;
        return imageTextButtonStyle;
    }

    public static ImageTextButton.ImageTextButtonStyle imageTextButtonStyleWithTextureAndFontSize(Texture texture , int fontSize) {
        Image image = new Image(texture);
        // Takes the texture and size as arguments where imageTextButtonStyle fixes the play-now
        // texture and size 96; neither result is cached.
        BitmapFont font = Dependency.shared.getUIUtilsProvider().getFontsProvider().fontForTypeAndSize(PTWFont.bebasNeueRegular,fontSize);
        ImageTextButton.ImageTextButtonStyle imageTextButtonStyle = new ImageTextButton.ImageTextButtonStyle(null,null,null,font);
        imageTextButtonStyle.fontColor = ColorFactory.white();
        imageTextButtonStyle.imageUp = image.getDrawable();
        imageTextButtonStyle.imageDown = image.getDrawable();
        imageTextButtonStyle.imageChecked = image.getDrawable();
        imageTextButtonStyle.pressedOffsetY -= 10f;
        return imageTextButtonStyle;
    }

    public static TextField.TextFieldStyle textFieldStyle() {
        TextField.TextFieldStyle textFieldStyle = new TextField.TextFieldStyle();
        // A single-colour minimal texture, drawn stretched to the field's bounds.
        textFieldStyle.background = new TextureRegionDrawable(TexturesProvider.createMinimumTexture(ColorFactory.black2()));
        textFieldStyle.fontColor = Color.WHITE;
        textFieldStyle.font = Dependency.shared.getUIUtilsProvider().getFontsProvider().fontForTypeAndSize(PTWFont.markProBook , 50);
        return textFieldStyle;
    }
}
