/*
 * Adds accelerometer and orientation events, delivered at game rate, to the game activity;
 * subclasses read them by overriding the empty onSensorChanged.
 */
package bradeto.engine.lib.helper.activity;

import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Bundle;

public class BradetoSensorActivity extends BradetoActivity implements SensorEventListener {

	protected SensorManager sManager;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		sManager = (SensorManager) getSystemService(SENSOR_SERVICE);
	}
	
	@Override
	public void onResume() {
		super.onResume();
		
		// Listening starts on every resume and is removed on stop, using the same default sensors
		// fetched again.
		sManager.registerListener(this, sManager
				.getDefaultSensor(Sensor.TYPE_ACCELEROMETER),
				SensorManager.SENSOR_DELAY_GAME);
		sManager.registerListener(this,
				sManager.getDefaultSensor(Sensor.TYPE_ORIENTATION),
				SensorManager.SENSOR_DELAY_GAME);
	}
	
	@Override
	public void onStop() {
		super.onStop();
		
		sManager.unregisterListener(this,
				sManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER));
		sManager.unregisterListener(this,
				sManager.getDefaultSensor(Sensor.TYPE_ORIENTATION));
	}
	
	public void onAccuracyChanged(Sensor sensor, int accuracy) {

	}

	/**
	 * Called for both sensor types; event.sensor tells them apart.
	 */
	public void onSensorChanged(SensorEvent event) {

	}
}
