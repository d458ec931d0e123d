package unnamed;

/**
 * Shop entry. Its description and whether selecting it sends an SMS depend on
 * Config.hintEnabled.
 */
public final class BuyBulletButton extends MenuButton {

    public BuyBulletButton() {
        super("\u8d2d\u4e70\u51b2\u950b\u67aa", GameState.smallFont.getHeight(), 60, 120, 20, true);
        if (Config.fullVersion) {
            this.anchor = 36;
            this.font = GameState.smallFont;
            this.color = 16711680;
        }
    }

    /**
     * The description shown depends on state: text 2 when hintEnabled, text 18 in stage 1,
     * otherwise text 1.
     */
    public final void update() {
        super.update();
        String[] description;
        if (Config.hintEnabled) {
            description = Config.texts[2];
        } else if (Config.getTier() == 1) {
            description = Config.texts[18];
        } else {
            description = Config.texts[1];
        }
        CreditsScreen.setLines(description);
    }

    /**
     * Does nothing when bullets are full. currentItem is set before sendSms, which receives it.
     */
    public final void onSelect() {
        if (!Config.hintEnabled) {
            Config.currentItem = 1;
            SmsSender.sendSms(Config.currentItem);
            CreditsScreen.setLines(Config.texts[9]);
            // Stops keypad navigation in menu 8. setNavEnabled(true) will pick the focus again.
            LogoCanvas.gameWorld.screens[8].setNavEnabled(false);
        }
    }
}
