package unnamed;

public final class CloseButton extends Button {
    
    public CloseButton() {
        super("关  闭", Dice.screenWidth - 60, 251, 40, 20, true);
        anchor = 0x21;
        font = Dice.smallFont;
    }

    @Override
    public final void onSelect() {
        // Stops the music and sets storyOn. OpenButton does the reverse.
        App.game.menus[1].clearFocus();
        App.audioManager.music.stop();
        GameConfig.storyOn = true;
    }
}
