package com.zaldelio.paintthewall.utils;

import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.zaldelio.paintthewall.MVVM.ParentScreen;
import com.zaldelio.paintthewall.MVVM.ScreenListener;
import com.zaldelio.paintthewall.actors.ActorsUtils;
import com.zaldelio.paintthewall.infrastructure.ui.TexturesProvider;
import com.zaldelio.paintthewall.infrastructure.ui.UIUtilsProvider;

/**
 * Clase de la que deben hererdar todas las vistas que van a mostrar una captura de pantalla de la vista anterior emborronada.
 */
public class BlurredBackgroundScreen<T extends ScreenListener> extends ParentScreen<T> {

    private Image backgroundImage;


    /**
     * Constructor de la clase. Esta inicializa los elementos base de las vistas y genera la captura de pantalla
     * aplicándole el efecto de emborronado.
     *
     * @param uiUtilsProvider La clase con las utilidades que puede necesitar la vista.
     */
    public BlurredBackgroundScreen (UIUtilsProvider uiUtilsProvider)   {
        super(uiUtilsProvider);
        // The capture is taken right after the base constructor, while the last frame drawn is
        // still the previous view; setupBackground later reads this shared static texture.
        TexturesProvider.saveBlurredScreenshot();
    }

    /**
     * Pone el fondo de la vista emborronado.
     */
    @Override
    public void setupBackground() {
        //Creamos la imagen con la captura emborronada.
        this.backgroundImage = new Image(TexturesProvider.blurredScreenshot);

        //Colocamos el fondo ocupando toda la vista y lo añadimos al stage.
        ActorsUtils.setRelativeBounds(this.backgroundImage, 0, 0, 100, 100);
        // Actors added to the stage after this image are drawn over it.
        this.stage.addActor(this.backgroundImage);
    }
}
