package unnamed;

/**
 * Shop entry for item 3. It writes to ScrollTextScreen2 and disables menu 11.
 */
public final class BuyPuzzleButton extends MenuButton {

    public BuyPuzzleButton() {
        super("\u8d2d\u4e70\u62fc\u56fe", GameState.smallFont.getHeight(), 108, 96, 20, true);
        if (Config.fullVersion) {
            this.anchor = 36;
            this.font = GameState.smallFont;
            this.color = 16711680;
        }
    }

    /**
     * The description shown depends on state: text 6 when autoSolve, text 18 in stage 1,
     * otherwise text 5.
     */
    public final void update() {
        super.update();
        String[] description;
        if (Config.autoSolve) {
            description = Config.texts[6];
        } else if (Config.getTier() == 1) {
            description = Config.texts[18];
        } else {
            description = Config.texts[5];
        }
        ScrollTextScreen2.setLines(description);
    }

    /**
     * Does nothing when autoSolve is set. Otherwise it sends item 3 and stops navigation in menu
     * 11.
     */
    public final void onSelect() {
        if (!Config.autoSolve) {
            Config.currentItem = 3;
            SmsSender.sendSms(Config.currentItem);
            ScrollTextScreen2.setLines(Config.texts[9]);
            LogoCanvas.gameWorld.screens[11].setNavEnabled(false);
        }
    }
}
