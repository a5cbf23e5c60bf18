/*
 * Loads the scene2d UI skin from uiskin.json once, at construction, and returns that same instance
 * on every call.
 */
package com.zaldelio.paintthewall.managers;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;

public class SkinManager {
    private final Skin skin;

    public SkinManager() {
        skin = new Skin(Gdx.files.internal("uiskin.json"));
    }

    public Skin getSkin() {
        return skin;
    }
}
