/*
 * Turns a PTWFont value and pixel size into a BitmapFont rasterised by FreeType from one of three
 * font files in the app's internal assets. Each request opens a fresh generator for the chosen
 * file, generates one font at that size and then disposes the generator, so nothing is kept
 * between calls and the caller owns the returned font.
 */
package com.zaldelio.paintthewall.infrastructure.ui;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.freetype.FreeTypeFontGenerator;

public class FontsProvider {

    private FreeTypeFontGenerator bebasNeueRegularGenerator() {
        return new FreeTypeFontGenerator(Gdx.files.internal("fonts/BebasNeue-Regular.ttf"));
    }

    private FreeTypeFontGenerator markProExtraLightGenerator() {
        return new FreeTypeFontGenerator(Gdx.files.internal("fonts/MarkPro-ExtraLight.otf"));
    }

    private FreeTypeFontGenerator markProBookGenerator() {
        return new FreeTypeFontGenerator(Gdx.files.internal("fonts/MarkPro-Book.otf"));
    }

    private FreeTypeFontGenerator.FreeTypeFontParameter fontParameterWithSize(int fontSize) {
        FreeTypeFontGenerator.FreeTypeFontParameter freeTypeFontParameter = new FreeTypeFontGenerator.FreeTypeFontParameter();
        freeTypeFontParameter.size = fontSize;
        return freeTypeFontParameter;
    }

    private BitmapFont fontFromGeneratorAndSize(FreeTypeFontGenerator generator, int size) {
        BitmapFont bitmapFont = generator.generateFont(fontParameterWithSize(size));
        // The generator is only needed while rasterising; the returned BitmapFont holds its own
        // glyph textures, so disposing the generator here leaves the font usable.
        generator.dispose();
        return bitmapFont;
    }

    public BitmapFont fontForTypeAndSize(PTWFont font , int size) {
        switch (font) {
            case bebasNeueRegular:
                return fontFromGeneratorAndSize(bebasNeueRegularGenerator(), size);
            case markProBook:
                return fontFromGeneratorAndSize(markProBookGenerator(), size);
            case markProExtraLight:
                return fontFromGeneratorAndSize(markProExtraLightGenerator(), size);
        }
        return null;
    }


}
