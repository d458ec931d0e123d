/*
 * Shop button for item 0: while focused it shows text 18 in tier 1 or text 0 otherwise, and when
 * selected it sends an SMS for the item, shows text 9 and stops navigation in screen 8.
 */
package unnamed;

public final class BuyLifePotionButton extends MenuButton {

    public BuyLifePotionButton() {
        super("\u8d2d\u4e70\u751f\u547d\u836f\u5242", GameState.smallFont.getHeight(), 36, 144, 20, true);
        if (Config.fullVersion) {
            this.anchor = 36;
            this.font = GameState.smallFont;
            this.color = 16711680;
        }
    }

    public final void update() {
        super.update();
        if (Config.getTier() == 1) {
            CreditsScreen.setLines(Config.texts[18]);
        } else {
            CreditsScreen.setLines(Config.texts[0]);
        }
    }

    public final void onSelect() {
        Config.currentItem = 0;
        SmsSender.sendSms(Config.currentItem);
        CreditsScreen.setLines(Config.texts[9]);
        LogoCanvas.gameWorld.screens[8].setNavEnabled(false);
    }
}
