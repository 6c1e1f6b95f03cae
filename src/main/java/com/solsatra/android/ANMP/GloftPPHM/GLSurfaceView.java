/*
 * Lets a RenderListener, which is given no EGLConfig and no GL on resize, act as the renderer of
 * an android.opengl.GLSurfaceView. It also flags any surface change that happens while the input
 * field is shown. The two static flags are shared with Game and GameRenderer: inputHidden says
 * whether the input is open, and reduceSurface carries that fact to the next resize.
 */
package com.solsatra.android.ANMP.GloftPPHM;

import android.content.Context;
import android.view.SurfaceHolder;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

/** Surface view that renders through a RenderListener. */
public class GLSurfaceView extends android.opengl.GLSurfaceView {

    /** True while the input field is hidden. Game.OpenInput clears it, Game.HideInput sets it. */
    public static boolean inputHidden = true;

    /**
     * Set when the surface changes while the input is shown, so the next resize reports a
     * reduced surface. GameRenderer clears it.
     */
    public static boolean reduceSurface;

    public GLSurfaceView(Context context) {
        super(context);
    }

    /** Makes the listener the renderer of this view. */
    public void setRenderListener(RenderListener listener) {
        // setRenderer throws if it is called a second time on the same view, so this may run only
        // once per view.
        setRenderer(new ListenerRenderer(listener));
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int w, int h) {
        // The flag is set before super, so it is already in place when the renderer's
        // onSurfaceChanged runs for this change.
        if (!inputHidden) {
            reduceSurface = true;
        }
        super.surfaceChanged(holder, format, w, h);
    }

    /** Passes the renderer calls on to a RenderListener. */
    private static class ListenerRenderer implements android.opengl.GLSurfaceView.Renderer {

        private final RenderListener listener;

        ListenerRenderer(RenderListener listener) {
            this.listener = listener;
        }

        @Override
        public void onSurfaceCreated(GL10 gl, EGLConfig config) {
            listener.onSurfaceCreated(gl);
        }

        @Override
        public void onSurfaceChanged(GL10 gl, int width, int height) {
            listener.onSurfaceChanged(width, height);
        }

        @Override
        public void onDrawFrame(GL10 gl) {
            listener.onDrawFrame(gl);
        }
    }
}
