/*
 * Main-menu entry that starts a fresh game by resetting Config, the camera mode and the scene
 * before gameWorld.resetGame runs.
 */
package unnamed;

public final class NewGameButton extends MenuButton
{

    public NewGameButton()
    {
        super("新游戏", GameState.centerX, 117, 40, 20, true);
        anchor = 33;
        font = GameState.smallFont;
    }

    public final void onSelect()
    {
        Config.reset();
        Camera.resetMode();
        SceneManager.update();
        LogoCanvas.gameWorld.resetGame();
    }
}
