package bradeto.engine.lib.helper.surfaceclass;

import android.opengl.GLSurfaceView;

import bradeto.engine.lib.helper.gamemain.BradetoGameMain;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

/**
 * Renderer that hands the GL to the game and loads its data once the surface exists, then runs
 * one game step each frame.
 */
public class BradetoSurfaceClass implements GLSurfaceView.Renderer {
	protected BradetoGameMain sImg;

	public BradetoSurfaceClass(BradetoGameMain img) {
		sImg = img;
	}

	public void onSurfaceCreated(GL10 gl, EGLConfig config) {
		// This must come before LoadData, because its loadSprite calls draw on this gl.
		sImg.gl = gl;
		// Textured 2D sprites with alpha, no depth.
		gl.glDisable(GL10.GL_DEPTH_TEST);
		gl.glEnable(GL10.GL_TEXTURE_2D);
		gl.glEnable(GL10.GL_BLEND);
		gl.glBlendFunc(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
		// The surface can be created again, so every new surface reloads the textures.
		sImg.LoadData();
	}

	public void onSurfaceChanged(GL10 gl, int width, int height) {
		gl.glViewport(0, 0, width, height);
	}

	public void onDrawFrame(GL10 gl) {
		// Only colour is cleared, since the depth test is off.
		gl.glClear(GL10.GL_COLOR_BUFFER_BIT);
		sImg.DoGame();
	}
}
