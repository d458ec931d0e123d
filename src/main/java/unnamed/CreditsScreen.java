package unnamed;

/**
 * The item shop (screens[8]), opened from the pause menu: the scrolling text screen, with the
 * shop buttons' descriptions set through setLines.
 */
public final class CreditsScreen extends ScrollTextScreen
{
	public final void setVisible(boolean visible)
	{
		super.setVisible(visible);

		if(visible){
			LogoCanvas.gameWorld.currentPanel = 8;
		}
	}
}
