/*
 * Sets up one sprite pattern and three objects that share it, then each frame moves every object
 * one design pixel down before drawing. The objects sit at x 10, 50 and 90, y 20, with frames 0, 1
 * and 0, and the third is marked dead.
 */
package bradeto.engine.example;

import android.content.Context;

import bradeto.engine.lib.GameInfo;
import bradeto.engine.lib.GameObject;
import bradeto.engine.lib.helper.gamemain.BradetoGameMain;

/**
 * Three objects of the ship sprite, the last one dead, falling a pixel each frame.
 */
public class ExampleGame extends BradetoGameMain {
	public ExampleGame(Context parent, GameInfo _gInfo) {
		super(parent, _gInfo);
	}

	@Override
	public void LoadData() {
		initPatterns(1);
		loadSprite(0, R.drawable.ship);
		initGameObjects(3);
		for (int i = 0; i < Game.length; i++) {
			Game[i].pattern = Pattern[0];
			Game[i].frame = i % 2;
			Game[i].x = 10 + 40 * i;
			Game[i].y = 20;
		}
		Game[2].dead = true;
	}

	@Override
	protected void UpdateGame() {
		for (GameObject o : Game) {
			o.y += 1;
		}
	}

	@Override
	public void DoGame() {
		UpdateGame();
		drawGameObjects();
	}
}
