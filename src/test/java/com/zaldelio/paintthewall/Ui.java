package com.zaldelio.paintthewall;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.badlogic.gdx.backends.android.AndroidGraphics;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.zaldelio.paintthewall.MVVM.ParentScreen;

import java.util.ArrayList;
import java.util.List;

import standin.host.Device;

/**
 * Test helper: finds the actors of the screen on show and taps them with touch events sent to the
 * game view, as a finger would.
 */
class Ui {
    final Device device;

    Ui(Device device) {
        this.device = device;
    }

    ParentScreen<?> screen() {
        return (ParentScreen<?>) PaintTheWallGame.shared.getScreen();
    }

    Stage stage() {
        return screen().getStage();
    }

    List<Actor> actors() {
        List<Actor> found = new ArrayList<>();
        collect(stage().getRoot(), found);
        return found;
    }

    private static void collect(Group group, List<Actor> found) {
        for (Actor actor : group.getChildren()) {
            found.add(actor);
            if (actor instanceof Group) {
                collect((Group) actor, found);
            }
        }
    }

    <T extends Actor> List<T> all(Class<T> type) {
        List<T> found = new ArrayList<>();
        for (Actor actor : actors()) {
            if (type.isInstance(actor)) {
                found.add(type.cast(actor));
            }
        }
        return found;
    }

    /** The label or text button showing this text, or null. */
    Actor withText(String text) {
        for (Actor actor : actors()) {
            CharSequence shown = actor instanceof Label ? ((Label) actor).getText()
                    : actor instanceof TextButton ? ((TextButton) actor).getText() : null;
            if (shown != null && shown.toString().equals(text)) {
                return actor;
            }
        }
        return null;
    }

    /** The image or image button drawing this texture, or null. */
    Actor withTexture(Texture texture) {
        for (Actor actor : actors()) {
            Object drawable = actor instanceof Image ? ((Image) actor).getDrawable()
                    : actor instanceof ImageButton ? ((ImageButton) actor).getStyle().imageUp : null;
            if (drawable instanceof TextureRegionDrawable
                    && ((TextureRegionDrawable) drawable).getRegion().getTexture() == texture) {
                return actor;
            }
        }
        return null;
    }

    /** Touches the middle of the actor and lifts, then renders a few frames. */
    void tap(Actor actor) {
        Vector2 point = actor.localToStageCoordinates(new Vector2(actor.getWidth() / 2, actor.getHeight() / 2));
        stage().stageToScreenCoordinates(point);
        View view = ((AndroidGraphics) device.activity.getGraphics()).getView();
        long time = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, point.x, point.y, 0));
        device.frame();
        view.dispatchTouchEvent(MotionEvent.obtain(time, time + 50, MotionEvent.ACTION_UP, point.x, point.y, 0));
        for (int i = 0; i < 3; i++) {
            device.frame();
        }
    }

    /** Renders until the screen of this class name shows, and tells whether it did. */
    boolean shows(String screenName) {
        return device.framesUntil(() -> screen().getClass().getSimpleName().equals(screenName), 5000);
    }
}
