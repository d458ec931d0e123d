package unnamed;

public final class StartGameMenu extends MenuButton {
    
    public StartGameMenu() {
        super("开启全部剧情", GameState.smallFont.getHeight(), 132, 144, 20, true);
        if (Config.fullVersion) {
            anchor = 0x24;
            font = GameState.smallFont;
            color = 0xFF0000;
        }
    }

    /**
     * texts[8] once the story pack is bought, texts[7] before.
     */
    @Override
    public final void update() {
        super.update();
        if (Config.storyPackBought) {
            ScrollTextScreen.setLines(Config.texts[8]);
        } else {
            ScrollTextScreen.setLines(Config.texts[7]);
        }
    }
    
    @Override
    public final void onSelect() {
        // Once the story pack is bought, selecting the button has no effect.
        if (!Config.storyPackBought) {
            Config.currentItem = 4;
            SmsSender.sendSms(Config.currentItem);
            ScrollTextScreen.setLines(Config.texts[9]);
            LogoCanvas.gameWorld.screens[10].setNavEnabled(false);
        }
    }
}
