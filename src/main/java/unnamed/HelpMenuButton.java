package unnamed;

public final class HelpMenuButton extends MenuButton
{

	public HelpMenuButton()
	{
		super("帮    助", GameState.centerX, 223, 40, 20, true);
		timer = 33;
		font = GameState.smallFont;
	}

	public final void onSelect()
	{
		LogoCanvas.gameWorld.menuButtons[4].setVisible(false);
		LogoCanvas.gameWorld.menuButtons[2].setVisible(true);
	}
}
