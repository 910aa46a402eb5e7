package bradeto.engine.example;

import android.os.Bundle;

import bradeto.engine.lib.helper.activity.BradetoActivity;

/**
 * The example's activity: a 160x235 design size, half of Robolectric's default display.
 */
public class ExampleActivity extends BradetoActivity {
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// With the tests' 320x470 display this gives a scale of 2 on both axes (320/160, 470/235).
		setScreenSize(160, 235);
		makeGameMain(ExampleGame.class);
	}
}
