/*
 * Supplies the palette as static factory methods, each of which builds a new Color on every call,
 * so callers may change what they get without touching other users. Most colors come from packed
 * RGBA8888 ints whose last byte of FF makes them fully opaque. One color is built from hue,
 * saturation and value instead, and withIncreasedLight derives a scaled copy of any given color.
 */
package com.zaldelio.paintthewall.infrastructure.ui;

import com.badlogic.gdx.graphics.Color;

public class ColorFactory {

    /**
     * Color(int) reads the int as RGBA8888: red, green, blue and alpha take one byte each,
     * starting from the high end.
     */
    public static Color white(){
        return new Color(0xFFFFFFFF);
    }

    public static Color white2(){
        return new Color(0xE7E7E7FF);
    }

    public static Color gray(){
        return new Color(0xA4A4A4FF);
    }

    public static Color purple(){
        return new Color(0x995BA4FF);
    }

    public static Color purple2(){
        return new Color(0x552E48FF);
    }

    public static Color purple3(){
        return new Color(0x464F66FF);
    }

    public static Color purple4(){
        return new Color(0x7A3D66FF);
    }

    public static Color lightBlue(){
        return new Color(0x99C2F0FF);
    }

    public static Color lightBlue2(){
        return new Color(0x617498FF);
    }

    public static Color yellow(){
        return new Color(0xA6B840FF);
    }

    public static Color yellow2(){
        return new Color(0xF3B96BFF);
    }

    public static Color yellow3(){
        return new Color(0xFFD272FF);
    }

    public static Color yellow4(){
        return new Color(0xFDE49CFF);
    }

    public static Color darkBlue(){
        return new Color(0x0B0893FF);
    }

    public static Color pink(){
        return new Color(0xFA75A0FF);
    }

    public static Color red(){
        return new Color(0xFF5F63FF);
    }

    public static Color red2(){
        return new Color(0xFC4651FF);
    }

    public static Color green(){
        return new Color(0x008580FF);
    }

    public static Color green2(){
        return new Color(0xAAC0B9FF);
    }

    public static Color green3(){
        return new Color(0x006F65FF);
    }

    public static Color black(){
        return new Color(0x323232FF);
    }

    public static Color black2(){
        return new Color(0x424242FF);
    }

    public static Color black3(){
        return new Color(0x313131FF);
    }

    public static Color pink2(){
        return new Color(0x9D7298FF);
    }

    public static Color gray2(){
        return new Color(0x9B9CADFF);
    }

    public static Color gray3(){
        return new Color(0xC7C7C7FF);
    }

    public static Color gray4(){
        return new Color(0x585858FF);
    }

    public static Color blue(){
        return new Color(0x212530FF);
    }

    public static Color black4(){
        return new Color(0x000000FF);
    }

    public static Color blue2(){
        return new Color(0x0C0A9EFF);
    }

    public static Color orange(){
        return new Color(0xFF9F29FF);
    }

    public static Color blue3(){
        return new Color(0x005D6BFF);
    }

    public static Color lightBlue3(){
        return new Color(0x9CC3EFFF);
    }

    public static Color pink3(){
        return new Color(0xFA73A0FF);
    }

    public static Color purple5(){
        return new Color(0x94589FFF);
    }

    public static Color pink4(){
        return new Color(0xE24296FF);
    }

    public static Color lightBlue4(){
        return new Color(0x95CDC3FF);
    }

    public static Color purple6(){
        return new Color(0xAA86B9FF);
    }

    public static Color pink5(){
        return new Color(0xF36E8BFF);
    }

    public static Color lightBlue5(){
        return new Color(0x6EB6B4FF);
    }

    public static Color yellow5(){
        return new Color(0xE0B332FF);
    }

    public static Color red3(){
        return new Color(0xE7594CFF);
    }

    public static Color green4(){
        return new Color(0x16AD96FF);
    }

    /**
     * fromHsv takes hue in degrees and saturation and value from 0 to 1, and keeps alpha, which
     * starts opaque.
     */
    public static Color red4(){
        Color color = new Color(0, 0, 0, 1);
        color.fromHsv(6, 0.67f, 0.91f);
        return color;
    }

    /**
     * Multiplies each color channel by scale, and libGDX's float constructor clamps each channel
     * to 0..1. For example, with scale 1.5, a red of 0.6 becomes 0.9, while 0.8 becomes 1.2 and is
     * clamped to 1; a scale below 1 darkens the color.
     */
    public static Color withIncreasedLight(Color color, float scale){
        // Alpha is passed through unscaled, so transparency does not change.
        return new Color(color.r * scale, color.g * scale, color.b * scale, color.a);
    }

}
