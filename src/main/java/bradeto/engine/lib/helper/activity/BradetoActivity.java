/*
 * Sets up a full-screen Android activity that builds a game by reflection. A game-main class, an
 * OpenGL view and a renderer are each created from Class objects, every one receiving the same
 * game-main instance, and the view becomes the content view. Subclasses call setScreenSize first,
 * then one of the makeGameMain overloads. Construction failures are logged and leave the screen
 * without content.
 */
package bradeto.engine.lib.helper.activity;

import android.app.Activity;
import android.content.Context;
import android.media.AudioManager;
import android.os.Bundle;
import android.util.Log;
import android.view.Window;
import android.view.WindowManager;

import bradeto.engine.lib.GameInfo;
import bradeto.engine.lib.helper.gamemain.BradetoGameMain;
import bradeto.engine.lib.helper.glview.BradetoGLView;
import bradeto.engine.lib.helper.surfaceclass.BradetoSurfaceClass;

import java.lang.reflect.Constructor;

public class BradetoActivity extends Activity {
	protected final String TAG = "bradetoHelper";
	
    protected BradetoGLView play;
	protected BradetoGameMain sImg;
	protected GameInfo gInfo;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		//화면 꺼짐 방지, 전체 화면, 타이틀바 제거
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				  			 WindowManager.LayoutParams.FLAG_FULLSCREEN);
		// requestWindowFeature must run before any setContentView, which is why it sits here ahead
		// of the makeGameMain calls.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		// Hardware volume keys then adjust the music stream rather than the ringer.
		setVolumeControlStream(AudioManager.STREAM_MUSIC);
	}

	protected void setScreenSize(int xSize, int ySize){
		// The constructor gets the design resolution, the real display size is written into the
		// public fields, and SetScale is called only after both are filled in.
		gInfo = new GameInfo(xSize, ySize);
		gInfo.ScreenXsize = super.getWindowManager().getDefaultDisplay().getWidth();
		gInfo.ScreenYsize = super.getWindowManager().getDefaultDisplay().getHeight();
		gInfo.SetScale();		
	}
	
	/**
	 * Uses the base BradetoGLView and BradetoSurfaceClass. gInfo must already be set by
	 * setScreenSize, because it is passed to the game-main constructor unchanged.
	 */
	protected void makeGameMain(Class<? extends BradetoGameMain> gamemain){
		try {
			makeGameMainInner(gamemain);
			// sImg stays null when the reflective construction failed, so nothing further is
			// built.
			if (sImg == null) return;
			play = new BradetoGLView(this, sImg);
			play.setRenderer(new BradetoSurfaceClass(sImg));
			setContentView(play);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	protected void makeGameMain(Class<? extends BradetoGameMain> gamemain, 
								Class<? extends BradetoGLView> glview){
		try {
			makeGameMainInner(gamemain);
			if (sImg == null) return;
			// If the view constructor fails, play keeps its previous value (null on first use), so
			// setRenderer throws and the catch below logs it.
			makeGLViewInner(gamemain, glview);
			play.setRenderer(new BradetoSurfaceClass(sImg));
			setContentView(play);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	protected void makeGameMain(Class<? extends BradetoGameMain> gamemain, 
								Class<? extends BradetoGLView> glview,
								Class<? extends BradetoSurfaceClass> surfaceclass){
		try {
			makeGameMainInner(gamemain);
			if (sImg == null) return;
			makeGLViewInner(gamemain, glview);
			// Returns null if no constructor fits; then no content view is set.
			BradetoSurfaceClass bsc = makeSurfaceClassInner(gamemain, surfaceclass);
			if (bsc == null) return;
			play.setRenderer(bsc);
			setContentView(play);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * The game class must have a public constructor taking exactly (Context, GameInfo); otherwise
	 * sImg stays null, the error is logged and no content view is set.
	 */
	private void makeGameMainInner(Class<? extends BradetoGameMain> gamemain){
		try {
			Constructor<?> c = gamemain.getConstructor(Context.class, GameInfo.class);
			sImg = (BradetoGameMain)c.newInstance(this, gInfo);
		} catch (Exception e) {
			Log.e(TAG, "GameMain 클래스의 생성자를 확인하세요\nContext와 GameInfo를 받는 생성자가 필요합니다.");
			e.printStackTrace();
		}
	}
	
	private void makeGLViewInner(Class<? extends BradetoGameMain> gamemain, 
								 Class<? extends BradetoGLView> glview){
		try {
			Constructor<?> c1;
			// First tries a constructor declared with BradetoGameMain, then falls back to one
			// declared with the concrete game class, since getConstructor matches parameter types
			// exactly.
			try {
				c1 = glview.getConstructor(Context.class, BradetoGameMain.class);
				play = (BradetoGLView)c1.newInstance(this, sImg);
			} catch (NoSuchMethodException e) {
				Constructor<?> c2 = glview.getConstructor(Context.class, gamemain);
				play = (BradetoGLView)c2.newInstance(this, sImg);
			}
		} catch (Exception e) {
			Log.e(TAG, "GLView 클래스의 생성자를 확인하세요\nContext와 BradetoGameMain를 받는 생성자가 필요합니다.");
			e.printStackTrace();
		}
	}
	
	private BradetoSurfaceClass makeSurfaceClassInner(Class<? extends BradetoGameMain> gamemain, 
								 					Class<? extends BradetoSurfaceClass> surfaceclass){
		try {
			Constructor<?> c1;
			try {
				// Same two-step lookup as for the view: the constructor declared with the base
				// type first, then one declared with the concrete game class.
				c1 = surfaceclass.getConstructor(BradetoGameMain.class);
				return (BradetoSurfaceClass)c1.newInstance(sImg);
			} catch (NoSuchMethodException e) {
				Constructor<?> c2 = surfaceclass.getConstructor(gamemain);
				return (BradetoSurfaceClass)c2.newInstance(sImg);
			}
		} catch (Exception e) {
			Log.e(TAG, "SurfaceClass 클래스의 생성자를 확인하세요\nBradetoGameMain를 받는 생성자가 필요합니다.");
			e.printStackTrace();
		}
		// Reached only after a logged failure; callers treat null as a signal to set no renderer.
		return null;
	}
	
	@Override
	public void onBackPressed() {
		// Ends the whole process instead of finishing the activity, so no later lifecycle
		// callbacks run.
		System.exit(0);
	}
}
