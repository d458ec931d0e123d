/*
 * Menu button at y 173 that, when chosen, hides screens[0] and shows screens[2].
 */
package unnamed;

public final class HelpButton extends MenuButton
{

	public HelpButton()
	{
		super("帮    助", GameState.centerX, 173, 40, 20, true);
		anchor = 33;
		font = GameState.smallFont;
	}

	public final void onSelect()
	{
		LogoCanvas.gameWorld.screens[0].setVisible(false);
		LogoCanvas.gameWorld.screens[2].setVisible(true);
	}
}
