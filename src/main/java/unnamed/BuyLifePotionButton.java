package unnamed;

/**
 * Shop entry without a full check, so selecting it always sends the request for item 0.
 */
public final class BuyLifePotionButton extends MenuButton {

    public BuyLifePotionButton() {
        super("\u8d2d\u4e70\u751f\u547d\u836f\u5242", GameState.smallFont.getHeight(), 36, 144, 20, true);
        if (GameConfig.highlight) {
            this.timer = 36;
            this.font = GameState.smallFont;
            this.color = 16711680;
        }
    }

    /**
     * The stage 1 description (text 18) takes priority over the normal text 0.
     */
    public final void update() {
        super.update();
        if (GameConfig.getStage() == 1) {
            CreditsScreen.setLines(GameConfig.menuTexts[18]);
        } else {
            CreditsScreen.setLines(GameConfig.menuTexts[0]);
        }
    }

    /**
     * Item 0 is sent. Menu 8 navigation is disabled until something calls setNavEnabled(true).
     */
    public final void onSelect() {
        GameConfig.currentItem = 0;
        SmsSender.sendSms(GameConfig.currentItem);
        CreditsScreen.setLines(GameConfig.menuTexts[9]);
        LogoCanvas.gameWorld.menus[8].setNavEnabled(false);
    }
}
