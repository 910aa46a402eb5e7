/*
 * Base class holding a game's context, GL handle, screen info, sprite patterns and game objects,
 * which subclasses size through initPatterns and initGameObjects. loadSprite loads a pattern and
 * derives a sprite file name from the resource's R field name. The draw helpers walk the object
 * array with the shared gInfo.
 */
package bradeto.engine.lib.helper.gamemain;

import android.content.Context;
import android.util.Log;

import bradeto.engine.lib.GameInfo;
import bradeto.engine.lib.GameObject;
import bradeto.engine.lib.Sprite;

import java.lang.reflect.Field;
import java.util.Random;

import javax.microedition.khronos.opengles.GL10;

public class BradetoGameMain {
	protected final String TAG = "bradetoHelper";
	
	public Context MainContext;
	public GL10 gl;
	public GameInfo gInfo;

	public float sValue=0;
	public Sprite[] Pattern;
	public GameObject[] Game;
	public Random MyRand=new Random();

	public BradetoGameMain(Context parent, GameInfo _gInfo) {
		MainContext=parent;
		gInfo = _gInfo;
	}
	
	protected void initPatterns(int resourceCounts){
		Pattern=new Sprite[resourceCounts];
		for (int i = 0; i < resourceCounts; i++) {
			Pattern[i] = new Sprite();
		}
	}
	
	protected void initGameObjects(int objCounts) {
		Game = new GameObject[objCounts];
		for(int i=0 ; i<objCounts ; i++){
			Game[i] = new GameObject();
		}
	}
	
    public void LoadData() {
    }
	
    protected void UpdateGame(){
    	
    }
    
    public void DoGame() {

    }
    
	protected void loadSprite(int num, int res) {
		// Pattern must have a slot at num, and gl must be set before this call, since both are
		// used as they are.
		Pattern[num].LoadSprite(gl, this.MainContext, res,
				this.getSpriteName(res));
	}
	
	/**
	 * Finds the field of the app's R$drawable class whose int value equals res and returns its
	 * name plus ".spr". A field named ball holding res gives "ball.spr". Returns null, with an
	 * error log, when no field matches.
	 */
	private String getSpriteName(int res) {
		String sprName = null;
		try {
			Class<?> r = Class.forName(MainContext.getPackageName() + ".R");
			Class<?>[] classes = r.getDeclaredClasses();

			Class<?> desired = null;
			for (Class<?> c : classes) {
				if ((r.getName() + "$drawable").equals(c.getName())) {
					desired = c;
					break;
				}
			}

			if (desired != null) {
				Field[] fields = desired.getDeclaredFields();
				for (Field f : fields) {
					// f.get(null) boxes the static int, and equals(res) compares it with res boxed
					// to Integer.
					if (f.get(null).equals(res)) {
						sprName = f.getName() + ".spr";
						Log.d(TAG, "sprName : " + sprName);
						return sprName;
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		Log.e(TAG, "R 클래스의 drawable 리소스를 넣으셨는지 확인해 주세요.");
		return null;
	}

	protected void drawGameObjects() {
		for(int i=0; i<Game.length; i++){
			if(Game[i]==null){
				continue;
			}
			if(!Game[i].dead){
				Game[i].DrawSprite(gInfo);
			}
		}		
	}
	
	protected void drawGameObjects(int startIndex) {
		for(int i=startIndex; i<Game.length; i++){
			if(Game[i]==null){
				continue;
			}
			if(!Game[i].dead){
				Game[i].DrawSprite(gInfo);
			}
		}		
	}
	
	protected void drawGameObjects(int startIndex, int endIndex) {
		// endIndex is exclusive; null and dead slots are skipped.
		for(int i=startIndex; i<endIndex; i++){
			if(Game[i]==null){
				continue;
			}
			if(!Game[i].dead){
				Game[i].DrawSprite(gInfo);
			}
		}		
	}
	
	protected void drawGameObject(int index) {
		// Draws without the null and dead checks the other helpers make.
		Game[index].DrawSprite(gInfo);
	}
}
