/*
 * Holds an ordered list of colors, a fallback blocked color and an id, and maps list indexes to
 * colors and colors back to indexes.
 */
package com.zaldelio.paintthewall.domain.model;

import com.badlogic.gdx.graphics.Color;

import java.util.ArrayList;

public class Palette {
    private ArrayList<Color> colors;
    private final Color blockedColor;
    private final int id;

    public Color getBlockedColor() {
        return blockedColor;
    }

    public Palette(ArrayList<Color> colors, Color blockedColor, int id) {
        this.colors = colors;
        this.blockedColor = blockedColor;
        this.id = id;
    }

    public ArrayList<Color> getColors() {
        return colors;

    }

    /**
     * Any index outside 0..size-1, such as -1 or size, yields the blocked color. A new Color copy
     * is returned either way, so callers can modify the result without altering the palette's
     * entries.
     */
    public Color getColorForIndex(int index) {
        if(index < 0 || index >= colors.size())
            return new Color(blockedColor);
        return new Color(colors.get(index));
    }

    /**
     * Linear search using Color.equals, which compares component values. It returns the first
     * matching index, or -1 when the color is absent, and getColorForIndex(-1) turns that -1 into
     * the blocked color.
     */
    public int getIndexForColor(Color color) {
        for(int i = 0; i < colors.size(); i++) {
            if(color.equals(colors.get(i)))
                return i;
        }
        return -1;
    }

    public int getId() {
        return id;
    }




}
