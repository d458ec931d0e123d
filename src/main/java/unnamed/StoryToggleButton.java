package unnamed;

public final class StoryToggleButton extends Button {
    
    public StoryToggleButton() {
        super("开启半段剧情", Dice.smallFont.getHeight(), 156, 144, 20, true);
        if (GameConfig.highlight) {
            anchor = 0x24;
            font = Dice.smallFont;
            color = 0xFF0000;
        }
    }

    /**
     * The dialog text is re-chosen on every update. storyDone wins first, then levels 3, 2 and 1.
     * Any other level falls back to texts[10] while the story is active and to texts[9] otherwise.
     */
    @Override
    public final void update() {
        super.update();
        if (GameConfig.storyDone) {
            Dialog.setLines(GameConfig.texts[8]);
        } else if (GameConfig.storyActive) {
            if (GameConfig.getLevel() == 3) {
                Dialog.setLines(GameConfig.texts[18]);
            } else if (GameConfig.getLevel() == 2) {
                Dialog.setLines(GameConfig.texts[17]);
            } else if (GameConfig.getLevel() == 1) {
                Dialog.setLines(GameConfig.texts[16]);
            } else {
                Dialog.setLines(GameConfig.texts[10]);
            }
        } else if (GameConfig.getLevel() == 3) {
            Dialog.setLines(GameConfig.texts[18]);
        } else if (GameConfig.getLevel() == 2) {
            Dialog.setLines(GameConfig.texts[17]);
        } else if (GameConfig.getLevel() == 1) {
            Dialog.setLines(GameConfig.texts[16]);
        } else {
            Dialog.setLines(GameConfig.texts[9]);
        }
    }
    
    @Override
    public final void onSelect() {
        // Once storyDone is set, selecting the button has no effect.
        if (!GameConfig.storyDone) {
            GameConfig.storyMode = 5;
            Audio.play(GameConfig.storyMode);
            Dialog.setLines(GameConfig.texts[9]);
            App.game.menus[10].setSelected(false);
        }
    }
}
