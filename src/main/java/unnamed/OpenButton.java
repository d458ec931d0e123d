package unnamed;

public final class OpenButton extends MenuButton {
    
    public OpenButton() {
        super("打  开", 60, 251, 40, 20, true);
        anchor = 0x21;
        font = GameState.smallFont;
    }
    
    @Override
    public final void onSelect() {
        // Starts the music and clears soundOn (true = muted). CloseButton does the reverse.
        LogoCanvas.gameWorld.screens[1].clearFocus();
        LogoCanvas.gameCanvas.music.resume();
        Config.soundOn = false;
    }
}
