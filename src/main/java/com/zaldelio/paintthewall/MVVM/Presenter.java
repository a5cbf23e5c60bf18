package com.zaldelio.paintthewall.MVVM;

/**
 * Base for every presenter. It keeps its screen and the router it reports to; activate loads the
 * screen, so subclasses that override it call super.activate() first.
 */
public class Presenter<T extends PresenterListener, V extends ParentScreen> {
    protected T listener;
    protected final V screen;

    public Presenter(V screen) {
        this.screen = screen;
    }

    public void setListener(T listener) {
        this.listener = listener;
    }

    public V getScreen() {
        return screen;
    }

    public void activate() {
        screen.loadScreen();
    }
}
