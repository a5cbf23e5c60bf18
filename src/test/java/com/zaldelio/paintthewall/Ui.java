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
import com.zaldelio.paintthewall.MVVM.Dependency;
import com.zaldelio.paintthewall.MVVM.ParentScreen;
import com.zaldelio.paintthewall.actors.BlockActor;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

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
        touch(actor, actor.getWidth() / 2, actor.getHeight() / 2);
        for (int i = 0; i < 3; i++) {
            device.frame();
        }
    }

    private void touch(Actor actor, float x, float y) {
        Vector2 point = actor.localToStageCoordinates(new Vector2(x, y));
        stage().stageToScreenCoordinates(point);
        View view = ((AndroidGraphics) device.activity.getGraphics()).getView();
        long time = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, point.x, point.y, 0));
        device.frame();
        view.dispatchTouchEvent(MotionEvent.obtain(time, time + 50, MotionEvent.ACTION_UP, point.x, point.y, 0));
    }

    /**
     * Touches the block where it shows, as a finger would: the bottom bar covers the bottom row's
     * lower half and the top row's upper half is off screen.
     */
    void tapCell(BlockActor cell) {
        touch(cell, cell.getWidth() / 2, cell.getHeight() * (cell.getRow() == 0 ? 0.75f : 0.25f));
        device.framesFor(200);
    }

    BlockActor cell(int row, int column) {
        for (BlockActor block : all(BlockActor.class)) {
            if (block.getRow() == row && block.getColumn() == column) {
                return block;
            }
        }
        return null;
    }

    /** Selects the colour of this index in the game's bottom bar. */
    void selectColor(int index) {
        int found = 0;
        for (Actor actor : actors()) {
            if (actor.getClass().getSimpleName().equals("ColorSelectorButton") && found++ == index) {
                tap(actor);
                return;
            }
        }
    }

    /** Wins the level on show with its shortest known moves: {row, column, colour index} each. */
    void winCurrentLevel() {
        int levelNumber = Dependency.shared.getCurrentLevelRepository().getCurrentLevel().getLevelNumber();
        for (int[] move : SOLUTIONS.get(levelNumber)) {
            selectColor(move[2]);
            tapCell(cell(move[0], move[1]));
            // The flood spreads one step a frame; the next move waits until the wall is still.
            String wall;
            do {
                wall = wall();
                device.framesFor(100);
            } while (!wall.equals(wall()));
        }
    }

    private String wall() {
        StringBuilder colors = new StringBuilder();
        for (BlockActor block : all(BlockActor.class)) {
            colors.append(block.getBackgroundColor());
        }
        return colors.toString();
    }

    private static final Map<Integer, int[][]> SOLUTIONS = Map.of(
            1, new int[][]{{0, 0, 0}, {0, 0, 1}},
            2, new int[][]{{0, 0, 2}, {0, 0, 1}},
            36, new int[][]{{2, 5, 2}, {3, 0, 2}, {8, 0, 2}, {19, 4, 2}, {14, 4, 0}, {0, 6, 0}, {0, 6, 2},
                    {0, 6, 1}, {0, 4, 2}, {0, 0, 0}});

    /** Renders until the screen of this class name shows, and tells whether it did. */
    boolean shows(String screenName) {
        return device.framesUntil(() -> screen().getClass().getSimpleName().equals(screenName), 5000);
    }

    static Object field(Object owner, String name) throws ReflectiveOperationException {
        Field field = owner.getClass().getDeclaredField(name);
        field.setAccessible(true);
        return field.get(owner);
    }
}
