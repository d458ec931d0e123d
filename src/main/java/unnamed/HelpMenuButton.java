/*
 * Menu button at y 223 that, when chosen, hides screens[4] and shows screens[2].
 */
package unnamed;

public final class HelpMenuButton extends MenuButton
{

	public HelpMenuButton()
	{
		super("帮    助", GameState.centerX, 223, 40, 20, true);
		anchor = 33;
		font = GameState.smallFont;
	}

	public final void onSelect()
	{
		LogoCanvas.gameWorld.screens[4].setVisible(false);
		LogoCanvas.gameWorld.screens[2].setVisible(true);
	}
}
