package bradeto.engine.lib;

/**
 * The game's design size, the display's real size, and the scale that maps one onto the other.
 */
public class GameInfo {
	public int GameXsize;
	public int GameYsize;
	public int ScreenXsize;
	public int ScreenYsize;
	public float ScaleX;
	public float ScaleY;

	public GameInfo(int xSize, int ySize) {
		GameXsize = xSize;
		GameYsize = ySize;
	}

	/**
	 * Call once ScreenXsize and ScreenYsize are set; 320 over 640 gives 0.5 and 470 over 235 gives
	 * 2.
	 */
	public void SetScale() {
		ScaleX = (float)ScreenXsize / GameXsize;
		ScaleY = (float)ScreenYsize / GameYsize;
	}
}
