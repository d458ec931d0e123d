package unnamed;

public final class OptionsMenuAlt extends MenuButton
{

	public OptionsMenuAlt()
	{
		super("选    项", GameState.centerX, 145, 40, 20, true);
		anchor = 33;
		font = GameState.smallFont;
	}

	/**
	 * Hides the main menu, screen 0, and shows the music screen, screen 1.
	 */
	public final void onSelect()
	{
		LogoCanvas.gameWorld.screens[0].setVisible(false);
		LogoCanvas.gameWorld.screens[1].setVisible(true);
	}
}
