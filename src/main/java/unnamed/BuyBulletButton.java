package unnamed;

/**
 * Shop entry. Its description and whether selecting it sends an SMS depend on
 * GameConfig.bulletsFull.
 */
public final class BuyBulletButton extends MenuButton {

    public BuyBulletButton() {
        super("\u8d2d\u4e70\u51b2\u950b\u67aa", GameState.smallFont.getHeight(), 60, 120, 20, true);
        if (GameConfig.highlight) {
            this.timer = 36;
            this.font = GameState.smallFont;
            this.color = 16711680;
        }
    }

    /**
     * The description shown depends on state: text 2 when bulletsFull, text 18 in stage 1,
     * otherwise text 1.
     */
    public final void update() {
        super.update();
        String[] description;
        if (GameConfig.bulletsFull) {
            description = GameConfig.menuTexts[2];
        } else if (GameConfig.getStage() == 1) {
            description = GameConfig.menuTexts[18];
        } else {
            description = GameConfig.menuTexts[1];
        }
        CreditsScreen.setLines(description);
    }

    /**
     * Does nothing when bullets are full. currentItem is set before sendSms, which receives it.
     */
    public final void onSelect() {
        if (!GameConfig.bulletsFull) {
            GameConfig.currentItem = 1;
            SmsSender.sendSms(GameConfig.currentItem);
            CreditsScreen.setLines(GameConfig.menuTexts[9]);
            // Stops keypad navigation in menu 8. setNavEnabled(true) will pick the focus again.
            LogoCanvas.gameWorld.menus[8].setNavEnabled(false);
        }
    }
}
