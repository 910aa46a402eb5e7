/*
 * Exercises the activity helpers under Robolectric: window setup, scaling the design size to the
 * display, the three forms of makeGameMain, failure when a game or renderer class lacks the
 * expected constructor, the renderer's frame loop through GLStub, touch hooks and sensor delivery.
 * Act reads its game, view and renderer classes from a static field that each test sets just
 * before launching.
 */
package bradeto.engine.lib.helper.activity;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.media.AudioManager;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import bradeto.engine.example.ExampleActivity;
import bradeto.engine.example.ExampleGame;
import bradeto.engine.lib.GameInfo;
import bradeto.engine.lib.helper.gamemain.BradetoGameMain;
import bradeto.engine.lib.helper.glview.BradetoGLView;
import bradeto.engine.lib.helper.surfaceclass.BradetoSurfaceClass;
import bradeto.engine.stubs.GLStub;

import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowSensor;

@RunWith(RobolectricTestRunner.class)
public class BradetoActivityTest {
	/**
	 * These views and renderers differ only in whether their constructor takes the base game type
	 * or ExampleGame, so the forms test checks that both are accepted.
	 */
	public static class GameMainView extends BradetoGLView {
		public GameMainView(Context c, BradetoGameMain g) { super(c, g); }
	}
	public static class ExampleGameView extends BradetoGLView {
		public ExampleGameView(Context c, ExampleGame g) { super(c, g); }
	}
	public static class GameMainSurface extends BradetoSurfaceClass {
		public GameMainSurface(BradetoGameMain g) { super(g); }
	}
	public static class ExampleGameSurface extends BradetoSurfaceClass {
		public ExampleGameSurface(ExampleGame g) { super(g); }
	}
	/**
	 * Neither of these has a constructor taking the arguments that the other games and renderers
	 * here take, and the failure test relies on that.
	 */
	public static class NoContextGame extends BradetoGameMain {
		public NoContextGame() { super(null, null); }
	}
	public static class NoGameSurface extends BradetoSurfaceClass {
		public NoGameSurface() { super(null); }
	}

	/** Builds its game with the classes in form, by the makeGameMain of as many arguments. */
	@SuppressWarnings({"unchecked", "rawtypes"})
	public static class Act extends BradetoActivity {
		// This field is static because Robolectric constructs the activity itself. Each test sets
		// it before setupActivity, and its length picks the overload.
		static Class[] form;

		@Override
		public void onCreate(Bundle savedInstanceState) {
			super.onCreate(savedInstanceState);
			// A 640 by 235 design against the 320 by 470 display gives scales of 0.5 and 2, which
			// the scaling test checks.
			setScreenSize(640, 235);
			if (form.length == 1) makeGameMain(form[0]);
			else if (form.length == 2) makeGameMain(form[0], form[1]);
			else makeGameMain(form[0], form[1], form[2]);
		}
	}

	public static class SensorAct extends BradetoSensorActivity {
		ArrayList<SensorEvent> events = new ArrayList<SensorEvent>();

		@Override
		public void onSensorChanged(SensorEvent event) { events.add(event); }
	}

	@Test
	public void windowKeepsScreenOnFullScreenWithoutTitleAndVolumeKeysDriveMusic() {
		ExampleActivity a = Robolectric.setupActivity(ExampleActivity.class);
		int flags = a.getWindow().getAttributes().flags;
		assertTrue((flags & WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON) != 0);
		assertTrue((flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0);
		assertTrue(a.getWindow().hasFeature(Window.FEATURE_NO_TITLE));
		assertEquals(AudioManager.STREAM_MUSIC, a.getVolumeControlStream());
	}

	@Test
	public void setScreenSizeScalesTheDesignSizeToTheDisplay() {
		Act.form = new Class[]{ExampleGame.class};
		GameInfo g = Robolectric.setupActivity(Act.class).gInfo;
		assertEquals(320, g.ScreenXsize);
		assertEquals(470, g.ScreenYsize);
		assertEquals(0.5f, g.ScaleX, 0);
		assertEquals(2f, g.ScaleY, 0);
	}

	@Test
	public void eachFormOfMakeGameMainSetsItsViewAndRenderer() throws Exception {
		Class<?>[][] forms = {{ExampleGame.class}, {ExampleGame.class, ExampleGameView.class},
				{ExampleGame.class, GameMainView.class, GameMainSurface.class}, {ExampleGame.class, ExampleGameView.class, ExampleGameSurface.class}};
		for (Class<?>[] form : forms) {
			Act.form = form;
			Act a = Robolectric.setupActivity(Act.class);
			BradetoGLView view = (BradetoGLView)((ViewGroup)a.findViewById(android.R.id.content)).getChildAt(0);
			// Without a view or renderer class, the defaults are BradetoGLView and
			// BradetoSurfaceClass. The renderer is read from the view's private field through
			// GLStub.
			assertEquals(form.length > 1 ? form[1] : BradetoGLView.class, view.getClass());
			assertEquals(ExampleGame.class, view.sImg.getClass());
			assertEquals(form.length > 2 ? form[2] : BradetoSurfaceClass.class, GLStub.renderer(view).getClass());
		}
	}

	@Test
	public void gameOrRendererWithoutItsConstructorIsLoggedAndLeavesNoContentView() {
		Class<?>[][] forms = {{NoContextGame.class}, {ExampleGame.class, GameMainView.class, NoGameSurface.class}};
		for (Class<?>[] form : forms) {
			// Clearing the log makes entry 0 the first message from this form's launch. A failed
			// game logs a message starting "GameMain", and a failed renderer one starting
			// "SurfaceClass".
			ShadowLog.reset();
			Act.form = form;
			Act a = Robolectric.setupActivity(Act.class);
			assertTrue(ShadowLog.getLogsForTag("bradetoHelper").get(0).msg.startsWith(form.length == 1 ? "GameMain" : "SurfaceClass"));
			assertEquals(0, ((ViewGroup)a.findViewById(android.R.id.content)).getChildCount());
		}
	}

	@Test
	public void rendererHandsTheGameItsGlLoadsOnceAndStepsEachFrame() throws Exception {
		ExampleActivity a = Robolectric.setupActivity(ExampleActivity.class);
		GLStub stub = new GLStub();
		// Drives three frames after one surface creation. A single glGenTextures shows that
		// LoadData ran once, and y goes from 20 to 23 as each frame moves it one pixel.
		stub.drive(a.play, 3);
		assertSame(stub.gl, a.sImg.gl);
		assertEquals(1, stub.calls.stream().filter(c -> c.startsWith("glGenTextures")).count());
		assertEquals(23, a.sImg.Game[0].y, 0);
	}

	@Test
	public void touchesReachTheirHooksAndAreConsumed() {
		StringBuilder hits = new StringBuilder();
		// A null game is enough here, and only the move and up hooks record anything.
		BradetoGLView v = new BradetoGLView(Robolectric.setupActivity(ExampleActivity.class), null) {
			public void onTouchActionMove(MotionEvent e) { hits.append('m'); }
			public void onTouchActionUp(MotionEvent e) { hits.append('u'); }
		};
		// Puts pointer index 1 into the action's pointer bits, so the pointer-down and pointer-up
		// actions concern a second finger.
		int second = 1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT;
		for (int action : new int[]{MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_POINTER_DOWN | second,
				MotionEvent.ACTION_POINTER_UP | second, MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL}) {
			assertTrue(v.onTouchEvent(MotionEvent.obtain(0, 0, action, 0, 0, 0)));
		}
		// The six actions give three move-hook calls and two up-hook calls, and every one of them
		// is reported as consumed.
		assertEquals("mmmuu", hits.toString());
	}

	@Test
	public void sensorEventsArriveWhileResumedOnly() {
		// The activity is only created here, so both sensors can be added to the shadow manager
		// before start and resume.
		ActivityController<SensorAct> c = Robolectric.buildActivity(SensorAct.class).create();
		SensorAct a = c.get();
		Sensor accel = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);
		Sensor orient = ShadowSensor.newInstance(Sensor.TYPE_ORIENTATION);
		shadowOf(a.sManager).addSensor(accel);
		shadowOf(a.sManager).addSensor(orient);
		c.start().resume();
		send(a, accel, orient);
		assertEquals(2, a.events.size());
		c.pause().stop();
		// After pause and stop, the same two events no longer reach the activity, so the count
		// stays at 2.
		send(a, accel, orient);
		assertEquals(2, a.events.size());
	}

	/**
	 * Sends one event of three zero values per sensor to the listeners that the shadow manager has
	 * for it.
	 */
	private static void send(SensorAct a, Sensor... sensors) {
		for (Sensor s : sensors) {
			shadowOf(a.sManager).sendSensorEventToListeners(SensorEventBuilder.newBuilder().setSensor(s).setValues(new float[3]).build(), s);
		}
	}
}
