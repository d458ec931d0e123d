package unnamed;

import javax.microedition.lcdui.Graphics;

/**
 * The HUD action hint: a blinking marker just above the HUD strip, shown while the player can act
 * on something.
 */
public final class AnimatedSprite extends ImageWidget {

    public AnimatedSprite() {
        // gameWorld.focusImage must be loaded before the hint is built.
        super(LogoCanvas.gameWorld.focusImage, GameState.centerX, GameState.screenHeight - 40, LogoCanvas.gameWorld.focusImage.getWidth(), LogoCanvas.gameWorld.focusImage.getHeight(), false);
        // 33 is HCENTER|BOTTOM.
        anchor = 33;
    }

    public void paint(Graphics g) {
        // Drawn on four frames out of every eight.
        if (GameState.lastTick % 8 < 4) {
            super.paint(g);
        }
    }
}
