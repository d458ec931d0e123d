package unnamed;

public final class OpenButton extends Button {
    
    public OpenButton() {
        super("打  开", 60, 251, 40, 20, true);
        anchor = 0x21;
        font = Dice.smallFont;
    }
    
    @Override
    public final void onSelect() {
        // Starts the music and clears storyOn. CloseButton does the reverse.
        App.game.menus[1].clearFocus();
        App.audioManager.music.start();
        GameConfig.storyOn = false;
    }
}
