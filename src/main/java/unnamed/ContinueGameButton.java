package unnamed;

public final class ContinueGameButton extends MenuButton {

    public ContinueGameButton() {
        super("\u7ee7\u7eed\u6e38\u620f", GameState.centerX, 167, 40, 20, true);
        this.anchor = 33;
        this.font = GameState.smallFont;
    }

    public final void onSelect() {
        // Sets the sceneState first, then drops focus from menu 4.
        Config.sceneState = 30;
        LogoCanvas.gameWorld.screens[4].clearFocus();
    }
}
