/*
 * A bottom-centred menu button at y 195 that swaps screen 4 for the music screen, screen 1.
 */
package unnamed;

public final class OptionsMenu extends MenuButton
{

	public OptionsMenu()
	{
		super("选    项", GameState.centerX, 195, 40, 20, true);
		anchor = 33;
		font = GameState.smallFont;
	}

	public final void onSelect()
	{
		LogoCanvas.gameWorld.screens[4].setVisible(false);
		LogoCanvas.gameWorld.screens[1].setVisible(true);
	}
}
