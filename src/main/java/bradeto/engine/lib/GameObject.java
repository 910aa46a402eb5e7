package bradeto.engine.lib;

import javax.microedition.khronos.opengles.GL10;
import javax.microedition.khronos.opengles.GL11;
import javax.microedition.khronos.opengles.GL11Ext;

/**
 * One thing on the screen: a frame of a sprite at a position in design coordinates, origin top left.
 */
public class GameObject {
	public Sprite pattern;
	public int frame;
	public float x, y;
	public boolean dead;

	public void DrawSprite(GameInfo gInfo) {
		// frame must be an index into pattern.frames, or get throws.
		int[] f = pattern.frames.get(frame);
		GL11 gl = (GL11)pattern.gl;
		gl.glBindTexture(GL10.GL_TEXTURE_2D, pattern.texture);
		// The texture holds the image's top row first, so the crop runs upward from the frame's bottom.
		gl.glTexParameteriv(GL10.GL_TEXTURE_2D, GL11Ext.GL_TEXTURE_CROP_RECT_OES,
				new int[]{f[0], f[1] + f[3], f[2], -f[3]}, 0);
		// Frame size in screen pixels: a 32x32 frame at scales 0.5 and 2 gives 16x64.
		float w = f[2] * gInfo.ScaleX;
		float h = f[3] * gInfo.ScaleY;
		// Window pixels have their origin bottom left.
		((GL11Ext)gl).glDrawTexfOES(x * gInfo.ScaleX, gInfo.ScreenYsize - y * gInfo.ScaleY - h, 0, w, h);
	}
}
