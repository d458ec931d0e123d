package unnamed;

public final class StoryToggleButton extends MenuButton {
    
    public StoryToggleButton() {
        super("开启半段剧情", GameState.smallFont.getHeight(), 156, 144, 20, true);
        if (Config.fullVersion) {
            anchor = 0x24;
            font = GameState.smallFont;
            color = 0xFF0000;
        }
    }

    /**
     * The dialog text is re-chosen on every update. storyPackBought wins first, then levels 3, 2 and 1.
     * Any other level falls back to texts[10] while the story is active and to texts[9] otherwise.
     */
    @Override
    public final void update() {
        super.update();
        if (Config.storyPackBought) {
            ScrollTextScreen.setLines(Config.texts[8]);
        } else if (Config.stairsStoryShown) {
            if (Config.getTier() == 3) {
                ScrollTextScreen.setLines(Config.texts[18]);
            } else if (Config.getTier() == 2) {
                ScrollTextScreen.setLines(Config.texts[17]);
            } else if (Config.getTier() == 1) {
                ScrollTextScreen.setLines(Config.texts[16]);
            } else {
                ScrollTextScreen.setLines(Config.texts[10]);
            }
        } else if (Config.getTier() == 3) {
            ScrollTextScreen.setLines(Config.texts[18]);
        } else if (Config.getTier() == 2) {
            ScrollTextScreen.setLines(Config.texts[17]);
        } else if (Config.getTier() == 1) {
            ScrollTextScreen.setLines(Config.texts[16]);
        } else {
            ScrollTextScreen.setLines(Config.texts[9]);
        }
    }
    
    @Override
    public final void onSelect() {
        // Once storyPackBought is set, selecting the button has no effect.
        if (!Config.storyPackBought) {
            Config.currentItem = 5;
            SmsSender.sendSms(Config.currentItem);
            ScrollTextScreen.setLines(Config.texts[9]);
            LogoCanvas.gameWorld.screens[10].setNavEnabled(false);
        }
    }
}
