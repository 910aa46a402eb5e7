/*
 * OpenGL surface view that keeps the game main and routes touch input to two hooks for subclasses:
 * presses and moves go to onTouchActionMove, releases to onTouchActionUp.
 */
package bradeto.engine.lib.helper.glview;

import android.content.Context;
import android.opengl.GLSurfaceView;
import android.view.MotionEvent;

import bradeto.engine.lib.helper.gamemain.BradetoGameMain;

public class BradetoGLView extends GLSurfaceView {
	public BradetoGameMain sImg;
	protected Context mContext;

	public BradetoGLView(Context context, BradetoGameMain img) {
		super(context);
		setFocusable(true);
		mContext = context;
		sImg = img;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		int action = event.getAction();

		// Masking drops the pointer index bits, so second-finger presses and releases match these
		// cases.
		switch (action & MotionEvent.ACTION_MASK) {
		case MotionEvent.ACTION_DOWN:
		case MotionEvent.ACTION_MOVE:
		case MotionEvent.ACTION_POINTER_DOWN:
			onTouchActionMove(event);
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_POINTER_UP:
			onTouchActionUp(event);
			break;
		}
		// Returning true keeps the view receiving the rest of each gesture, including actions such
		// as cancel that go to neither hook.
		return true;
	}

	public void onTouchActionMove(MotionEvent event) {

	}

	public void onTouchActionUp(MotionEvent event) {
	}
}
