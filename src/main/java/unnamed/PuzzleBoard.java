package unnamed;

import java.io.IOException;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * Picture puzzle of scene state 36. loadBoard cuts the picture into 3 x 3 tiles and shuffles them;
 * selectOrSwap marks one tile and then swaps it with the tile under the cursor, until every tile
 * is home.
 */
public final class PuzzleBoard {

	public Image boardImage;
	public boolean solved;
	/**
	 * tiles[slot] is the tile drawn in that slot; the board is solved when tiles[i] == i for all i.
	 */
	public int[] tiles;
	public int cursor;
	/**
	 * The marked slot, or -1 when none is marked.
	 */
	public int marked;
	public int tileWidth;
	public int tileHeight;
	public int boardX;
	public int boardY;

	public PuzzleBoard() {
		this.marked = -1;
	}

	/**
	 * With the auto-complete bought, the board stays unshuffled and is solved at once.
	 */
	public final void loadBoard(final String path) {
		try {
			this.boardImage = Image.createImage(path);
		} catch (final IOException ex) {
			ex.printStackTrace();
		}
		this.tileWidth = this.boardImage.getWidth() / 3;
		this.tileHeight = this.boardImage.getHeight() / 3;
		// Centred between the prompt line (y 24) and the HUD strip (38 px at the bottom).
		this.boardX = GameState.screenWidth - this.tileWidth * 3 >> 1;
		this.boardY = 24 + (GameState.screenHeight - 38 - 24 - this.tileHeight * 3 >> 1);
		this.tiles = new int[9];
		for (int i = 0; i < 9; ++i) {
			this.tiles[i] = i;
		}
		this.cursor = 0;
		this.marked = -1;
		this.solved = Config.fullVersion && Config.autoSolve;
		while (!this.solved && this.isHome()) {
			for (int i = 8; i > 0; --i) {
				final int j = GameState.randomIndex(i + 1);
				final int t = this.tiles[i];
				this.tiles[i] = this.tiles[j];
				this.tiles[j] = t;
			}
		}
	}

	/**
	 * 1 up, 8 left, 2 right, 4 down; the cursor stops at the edges.
	 */
	public final void moveSelection(final int direction) {
		switch (direction) {
		case 1:
			if (this.cursor >= 3) {
				this.cursor -= 3;
			}
			return;
		case 4:
			if (this.cursor < 6) {
				this.cursor += 3;
			}
			return;
		case 8:
			if (this.cursor % 3 > 0) {
				--this.cursor;
			}
			return;
		case 2:
			if (this.cursor % 3 < 2) {
				++this.cursor;
			}
			return;
		}
	}

	public final void selectOrSwap() {
		if (this.marked == -1) {
			this.marked = this.cursor;
			return;
		}
		final int t = this.tiles[this.marked];
		this.tiles[this.marked] = this.tiles[this.cursor];
		this.tiles[this.cursor] = t;
		this.marked = -1;
		this.solved = this.isHome();
	}

	private boolean isHome() {
		for (int i = 0; i < 9; ++i) {
			if (this.tiles[i] != i) {
				return false;
			}
		}
		return true;
	}

	/**
	 * Draws every tile in its slot, then, until solved, the marked slot in yellow and the cursor
	 * in red.
	 */
	public final void paint(final Graphics g) {
		for (int i = 0; i < 9; ++i) {
			g.drawRegion(this.boardImage, this.tiles[i] % 3 * this.tileWidth, this.tiles[i] / 3 * this.tileHeight, this.tileWidth,
					this.tileHeight, 0, this.boardX + i % 3 * this.tileWidth, this.boardY + i / 3 * this.tileHeight, 20);
		}
		if (!this.solved) {
			if (this.marked != -1) {
				g.setColor(16776960);
				g.drawRect(this.boardX + this.marked % 3 * this.tileWidth + 1, this.boardY + this.marked / 3 * this.tileHeight + 1,
						this.tileWidth - 3, this.tileHeight - 3);
			}
			g.setColor(16711680);
			g.drawRect(this.boardX + this.cursor % 3 * this.tileWidth, this.boardY + this.cursor / 3 * this.tileHeight,
					this.tileWidth - 1, this.tileHeight - 1);
		}
	}
}
