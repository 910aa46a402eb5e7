/*
 * Creates a nearest-filtered texture and uploads the decoded drawable into it, then parses the
 * .spr asset into the frame rectangles that GameObject later crops from. gl is kept so that
 * drawing can bind the texture again.
 */
package bradeto.engine.lib;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.opengl.GLUtils;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.ArrayList;

import javax.microedition.khronos.opengles.GL10;

/**
 * A drawable loaded into a texture, with its frames read from a .spr asset: one frame a line,
 * "left top width height" in the image's pixels.
 */
public class Sprite {
	public GL10 gl;
	public int texture;
	public ArrayList<int[]> frames = new ArrayList<int[]>();

	public void LoadSprite(GL10 _gl, Context context, int res, String sprName) {
		gl = _gl;
		int[] textures = new int[1];
		gl.glGenTextures(1, textures, 0);
		texture = textures[0];
		gl.glBindTexture(GL10.GL_TEXTURE_2D, texture);
		gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MIN_FILTER, GL10.GL_NEAREST);
		gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MAG_FILTER, GL10.GL_NEAREST);

		try {
			BitmapFactory.Options opts = new BitmapFactory.Options();
			// Density scaling is turned off so the texture keeps the image's own pixel size, which
			// is the unit the .spr rectangles are written in.
			opts.inScaled = false;
			Bitmap bmp = BitmapFactory.decodeResource(context.getResources(), res, opts);
			GLUtils.texImage2D(GL10.GL_TEXTURE_2D, 0, bmp, 0);
			bmp.recycle();

			BufferedReader in = new BufferedReader(new InputStreamReader(context.getAssets().open(sprName)));
			String line;
			while ((line = in.readLine()) != null) {
				// Fields after the fourth are ignored. A blank or short line makes parsing throw,
				// so reading stops there and the frames before it are kept. For example, "32 0 32
				// 32" becomes {32, 0, 32, 32}.
				String[] v = line.trim().split("\\s+");
				frames.add(new int[]{Integer.parseInt(v[0]), Integer.parseInt(v[1]),
						Integer.parseInt(v[2]), Integer.parseInt(v[3])});
			}
			in.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
