package bradeto.engine.example;

import android.opengl.GLSurfaceView;
import android.view.ViewGroup;

import bradeto.engine.stubs.GLStub;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Starts the example game, drives its renderer three frames through the GL stand-in and prints,
 * frame by frame, the GL calls that drew the sprites.
 */
@RunWith(RobolectricTestRunner.class)
public class ExampleRun {
	@Test
	public void run() throws Exception {
		ExampleActivity a = Robolectric.setupActivity(ExampleActivity.class);
		GLStub stub = new GLStub();
		// The game's view is the content frame's only child; drive runs its renderer three times
		// on this thread.
		stub.drive((GLSurfaceView)((ViewGroup)a.findViewById(android.R.id.content)).getChildAt(0), 3);
		int frame = 0;
		for (String call : stub.calls) {
			// Calls before the first glClear come from setup and loading, so they are not printed.
			if (call.startsWith("glClear")) {
				System.out.println("frame " + ++frame);
			} else if (frame > 0) {
				System.out.println("  " + call);
			}
		}
	}
}
