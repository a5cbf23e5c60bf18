/*
 * Stand-in for the device's EGL, not the platform's class. It takes the place of the native
 * EGLImpl so that libGDX's Android backend can start under Robolectric: it offers one OpenGL ES 2.0
 * configuration and has no surfaces; nothing is drawn.
 */
package com.google.android.gles_jni;

import javax.microedition.khronos.egl.EGL10;
import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.egl.EGLContext;
import javax.microedition.khronos.egl.EGLDisplay;
import javax.microedition.khronos.egl.EGLSurface;

public class EGLImpl implements EGL10 {

    private static final EGLDisplay DISPLAY = new EGLDisplay() { };
    private static final EGLConfig CONFIG = new EGLConfig() { };

    /**
     * Any request yields the one fixed configuration with a count of 1, whatever attributes are
     * asked and even when configs is null. The device's EGL returns only the matching
     * configurations and their number.
     */
    public boolean eglChooseConfig(EGLDisplay display, int[] attributes, EGLConfig[] configs, int size, int[] count) {
        if (configs != null && size > 0) {
            configs[0] = CONFIG;
        }
        count[0] = 1;
        return true;
    }

    public boolean eglGetConfigs(EGLDisplay display, EGLConfig[] configs, int size, int[] count) {
        return eglChooseConfig(display, null, configs, size, count);
    }

    public boolean eglGetConfigAttrib(EGLDisplay display, EGLConfig config, int attribute, int[] value) {
        // 8 bits a colour channel and ES 2.0 rendering (bit 4) for every attribute asked.
        value[0] = attribute == EGL_RENDERABLE_TYPE ? 4 : 8;
        return true;
    }

    public EGLDisplay eglGetDisplay(Object nativeDisplay) { return DISPLAY; }
    public EGLDisplay eglGetCurrentDisplay() { return DISPLAY; }
    public boolean eglInitialize(EGLDisplay display, int[] version) {
        if (version != null) {
            version[0] = 1;
            version[1] = 4;
        }
        return true;
    }
    public boolean eglTerminate(EGLDisplay display) { return true; }
    /**
     * Gives EGL_NO_CONTEXT, which in EGL means context creation failed, unlike the device's EGL,
     * which returns a new context on success.
     */
    public EGLContext eglCreateContext(EGLDisplay display, EGLConfig config, EGLContext share, int[] attributes) { return EGL_NO_CONTEXT; }
    public EGLContext eglGetCurrentContext() { return EGL_NO_CONTEXT; }
    public boolean eglDestroyContext(EGLDisplay display, EGLContext context) { return true; }
    public boolean eglQueryContext(EGLDisplay display, EGLContext context, int attribute, int[] value) { return false; }
    public EGLSurface eglCreatePbufferSurface(EGLDisplay display, EGLConfig config, int[] attributes) { return EGL_NO_SURFACE; }
    public EGLSurface eglCreatePixmapSurface(EGLDisplay display, EGLConfig config, Object pixmap, int[] attributes) { return EGL_NO_SURFACE; }
    public EGLSurface eglCreateWindowSurface(EGLDisplay display, EGLConfig config, Object window, int[] attributes) { return EGL_NO_SURFACE; }
    public EGLSurface eglGetCurrentSurface(int readDraw) { return EGL_NO_SURFACE; }
    public boolean eglDestroySurface(EGLDisplay display, EGLSurface surface) { return true; }
    public boolean eglQuerySurface(EGLDisplay display, EGLSurface surface, int attribute, int[] value) { return false; }
    public boolean eglMakeCurrent(EGLDisplay display, EGLSurface draw, EGLSurface read, EGLContext context) { return true; }
    public boolean eglSwapBuffers(EGLDisplay display, EGLSurface surface) { return true; }
    public boolean eglCopyBuffers(EGLDisplay display, EGLSurface surface, Object pixmap) { return false; }
    public String eglQueryString(EGLDisplay display, int name) { return ""; }
    public int eglGetError() { return EGL_SUCCESS; }
    public boolean eglReleaseThread() { return true; }
    public boolean eglWaitGL() { return true; }
    public boolean eglWaitNative(int engine, Object bindTarget) { return true; }
}
