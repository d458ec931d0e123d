package unnamed;

public final class CloseButton extends MenuButton {
    
    public CloseButton() {
        super("关  闭", GameState.screenWidth - 60, 251, 40, 20, true);
        anchor = 0x21;
        font = GameState.smallFont;
    }

    @Override
    public final void onSelect() {
        // Stops the music and sets soundOn (true = muted). OpenButton does the reverse.
        LogoCanvas.gameWorld.screens[1].clearFocus();
        LogoCanvas.gameCanvas.music.stop();
        Config.soundOn = true;
    }
}
