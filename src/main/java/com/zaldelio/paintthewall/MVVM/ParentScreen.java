/*
 * Base screen that owns a scene2d stage sized from the shared screen configuration, renders it
 * each frame, and routes alerts and loading indicators through the alerts provider. Subclasses may
 * override setupBackground, and Router.show calls activateInput so this stage receives input.
 */
package com.zaldelio.paintthewall.MVVM;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.ScreenAdapter;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.utils.viewport.ExtendViewport;
import com.zaldelio.paintthewall.infrastructure.ui.UIUtilsProvider;
import com.zaldelio.paintthewall.infrastructure.ui.YesNoAlertListener;
import com.zaldelio.paintthewall.managers.GameScreenConfiguration;

public class ParentScreen<T extends ScreenListener> extends ScreenAdapter {
    protected Stage stage;
    protected T listener;
    /**
     * Layout units copied once from the screen configuration at construction, so later changes to
     * that configuration don't reach this screen.
     */
    public float unit;
    public float unitY;
    protected final UIUtilsProvider uiUtilsProvider;

    public ParentScreen(UIUtilsProvider uiUtilsProvider) {
        this.uiUtilsProvider = uiUtilsProvider;
        initUnits(uiUtilsProvider.getGameScreenConfiguration());
        initStage(uiUtilsProvider.getGameScreenConfiguration());
    }

    private void initUnits(GameScreenConfiguration screenConfig) {
        unit = screenConfig.unit();
        unitY = screenConfig.unitY();
    }

    private void initStage(GameScreenConfiguration screenConfig) {
        // Camera and viewport use the same world size; ExtendViewport keeps that size visible and
        // extends the world along one axis when the window's aspect ratio differs, so nothing is
        // stretched.
        OrthographicCamera camera = new OrthographicCamera(screenConfig.getViewportWidth(),screenConfig.getViewportHeight());
        ExtendViewport viewport = new ExtendViewport(screenConfig.getViewportWidth(), screenConfig.getViewportHeight(),camera);
        stage = new Stage(viewport);
    }

    public void activateInput(){
        // Only one input processor is active at a time, so this takes input away from whichever
        // screen held it before.
        Gdx.input.setInputProcessor(stage);
    }

    @Override
    public void render(float delta) {
        // Clears with the current clear colour, which loadScreen and setupBackground set.
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
        // Actors advance by the frame time read from Gdx.graphics rather than the delta argument.
        stage.act(Gdx.graphics.getDeltaTime());
        stage.draw();
    }

    @Override
    public void dispose() {
        stage.dispose();
    }

    public void setListener(T listener) {
        this.listener = listener;
    }

    /**
     * Clears the stage before setting the background, so reloading never stacks duplicate actors.
     * The clear colour starts black, and render keeps whatever setupBackground sets.
     */
    public void loadScreen(){
        removeAllActors();
        Gdx.gl.glClearColor(0, 0, 0, 1);
        setupBackground();
    }

    protected void removeAllActors() {
        // Iterate over a copy, since removing an actor shrinks the stage's actor array
        for (Actor actor: stage.getActors().toArray(Actor.class)) {
            actor.remove();
        }
    }

    protected void showAlert(String alertMessage) {
        // Passes this screen as the target and no listener.
        uiUtilsProvider.getAlertsProvider().showErrorWithMessageOnScreen(alertMessage, this, null);
    }

    public void showInputWithMessage(String message, String button, InputAlertListener listener) {
        uiUtilsProvider.getAlertsProvider().showInputWithMessageOnScreen(message, button, this, listener);
    }

    public void showYesNoWithMessageOnScreen(String message, String title, String yesTitle, String noTitle, YesNoAlertListener listener) {
        uiUtilsProvider.getAlertsProvider().showYesNoWithMessageOnScreen(message, title, yesTitle, noTitle, this, listener);
    }

    public void showLoading() {
        uiUtilsProvider.getAlertsProvider().showLoadingOnScreen(this);
    }

    public void hideLoading() {
        uiUtilsProvider.getAlertsProvider().removeLoading();
    }

    protected void setupBackground() {
        // Each 8-bit channel value is divided by 255 to get the 0 to 1 range OpenGL expects, e.g.
        // 135 / 255 ≈ 0.53 for red.
        Gdx.gl.glClearColor(135f / 255, 206f / 255, 235f / 255, 1);
    }

    public Stage getStage() {
        return stage;
    }
}
