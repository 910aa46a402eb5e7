/*
 * Checks sprite loading and drawing against a 640 by 235 design size, with GLStub as the GL
 * recording each call.
 */
package bradeto.engine.lib.helper.gamemain;

import static org.junit.Assert.*;

import bradeto.engine.example.R;
import bradeto.engine.lib.GameInfo;
import bradeto.engine.stubs.GLStub;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class BradetoGameMainTest {
	GLStub stub = new GLStub();
	BradetoGameMain game = new BradetoGameMain(RuntimeEnvironment.getApplication(), new GameInfo(640, 235));

	@Test
	public void loadSpriteReadsTheFramesOfItsSprAndOnlyLogsAnIdInNoDrawable() {
		game.gl = stub.gl;
		game.initPatterns(2);
		game.loadSprite(0, R.drawable.ship);
		// This id names no drawable, so the pattern ends up with no frames and the second helper
		// log entry starts with "R ".
		game.loadSprite(1, 0x7f0fffff);
		assertEquals("[[0, 0, 32, 32], [32, 0, 32, 32]]", Arrays.deepToString(game.Pattern[0].frames.toArray()));
		assertTrue(game.Pattern[1].frames.isEmpty());
		assertTrue(ShadowLog.getLogsForTag("bradetoHelper").get(1).msg.startsWith("R "));
	}

	@Test
	public void drawGameObjectsDrawsLiveObjectsOfItsRangeAtTheirScaledPlace() {
		game.gInfo.ScreenXsize = 320;
		game.gInfo.ScreenYsize = 470;
		game.gInfo.SetScale();
		game.gl = stub.gl;
		game.initPatterns(1);
		game.loadSprite(0, R.drawable.ship);
		game.initGameObjects(5);
		for (int i = 0; i < 5; i++) {
			game.Game[i].pattern = game.Pattern[0];
			game.Game[i].frame = 1;
			game.Game[i].x = 2 * i;
			game.Game[i].y = 20;
		}
		game.Game[1].dead = true;
		game.Game[2] = null;
		stub.calls.clear();
		game.drawGameObjects();
		assertEquals("glBindTexture[3553, 1]", stub.calls.get(0));
		// Frame 1 is {32, 0, 32, 32}, so the crop starts at left 32 and bottom 0 + 32, and runs 32
		// wide and 32 up.
		assertEquals("glTexParameteriv[3553, 35741, [32, 32, 32, -32], 0]", stub.calls.get(1));
		// Scales of 0.5 and 2 make the size 16 by 64. x is 0, and y is 470 - 20 * 2 - 64 = 366.
		assertEquals("glDrawTexfOES[0.0, 366.0, 0.0, 16.0, 64.0]", stub.calls.get(2));
		assertEquals("034", drawn());
		game.drawGameObjects(3);
		assertEquals("34", drawn());
		// The range's end is exclusive and dead or null slots are skipped, which leaves objects 0
		// and 3. drawGameObject(1) below draws the dead object anyway.
		game.drawGameObjects(0, 4);
		assertEquals("03", drawn());
		game.drawGameObject(1);
		assertEquals("1", drawn());
	}

	/** The first digit of the x of each object drawn since the last call. */
	private String drawn() {
		String xs = "";
		for (String call : stub.calls) {
			if (call.startsWith("glDrawTexfOES")) {
				// Screen x is 2 * i * 0.5 = i, so this first digit after the bracket is the
				// object's index.
				xs += call.charAt(14);
			}
		}
		stub.calls.clear();
		return xs;
	}
}
