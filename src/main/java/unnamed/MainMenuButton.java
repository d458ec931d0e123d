/*
 * Menu button at y 251 that sets sceneState to 10 and shows screens[0], without hiding any screen
 * itself.
 */
package unnamed;

public final class MainMenuButton extends MenuButton
{

	public MainMenuButton()
	{
		super("回主选单", GameState.centerX, 251, 40, 20, true);
		anchor = 33;
		font = GameState.smallFont;
	}

	public final void onSelect()
	{
		Config.sceneState = 10;
		LogoCanvas.gameWorld.screens[0].setVisible(true);
	}
}
