/*
 * Stand-in for the device's EGL context, not the platform's class: the native one loads the
 * device's GL when EGL10's constants are set up. This one has no GL, since nothing is drawn.
 */
package com.google.android.gles_jni;

import javax.microedition.khronos.egl.EGLContext;
import javax.microedition.khronos.opengles.GL;

public class EGLContextImpl extends EGLContext {

    public EGLContextImpl(long context) {
    }

    @Override
    public GL getGL() {
        return null;
    }
}
