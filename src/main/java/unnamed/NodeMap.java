/*
 * Keeps a singly linked list of widgets and tracks which one has focus: addNode appends widgets
 * and picks a first focus, findFocus recomputes it when the map is shown or navigation is
 * re-enabled, and navigate moves focus to the nearest enabled widget in a direction. An optional
 * listener is attached to each newly focused widget and painted over the list.
 */
package unnamed;

import dallenor.CBMIDlet;

import javax.microedition.lcdui.Graphics;

public class NodeMap extends Widget {

	public Widget firstNode;
	public Widget lastNode;
	public Widget focused;
	public Widget pending;
	public boolean navEnabled;
	public AbstractComponent listener;

	public NodeMap(final int x, final int y, final int width, final int height) {
		this.init(x, y, width, height, false);
		this.navEnabled = true;
		this.anchor = 20;
	}

	public final Widget getFocused() {
		if (this.focused != null) {
			return this.focused;
		}
		return null;
	}

	/**
	 * Chooses the first enabled widget that is also selected, else the first enabled one; focused
	 * stays null when no widget is enabled. update runs on the new focus only in the full version.
	 */
	public final void findFocus() {
		focused = null;
		// Try selected first
		for (pending = firstNode; pending != null; pending = pending.next) {
			if (pending.enabled && pending.selected) {
				if (listener != null) listener.attach(pending);
				focused = pending;
				if (Config.fullVersion) focused.update();
				return;
			}
		}
		// Fallback: first enabled
		for (pending = firstNode; pending != null; pending = pending.next) {
			if (pending.enabled) {
				if (listener != null) listener.attach(pending);
				focused = pending;
				if (Config.fullVersion) focused.update();
				return;
			}
		}
	}

	public final void setNavEnabled(final boolean enabled) {
		this.navEnabled = enabled;
		if (this.navEnabled) this.findFocus();
	}

	public void setVisible(final boolean visible) {
		this.visible = visible;
		if (this.visible) this.findFocus();
	}

	public void clearFocus() {
	}

	/**
	 * Returns false, leaving focus as it is, when the map is hidden, navigation is off, nothing
	 * has focus or no enabled widget lies in that direction.
	 */
	public boolean navigate(int direction) {
		if (!this.visible || !this.navEnabled || this.focused == null) return false;
		Widget target = null;
		switch (direction) {
			// Picks the enabled widget with negative dx closest to zero, breaking ties by smaller
			// |dy|; from (50,100), candidates at (30,100) and (10,90) give dx -20 and -40, so
			// (30,100) wins. The other directions mirror this on the other axis or sign.
			case 8: { // left
				int bestDx = -1024, bestDy = -1024;
				for (Widget w = firstNode; w != null; w = w.next) {
					if (!w.enabled) continue;
					int dx = w.x - focused.x;
					int dy = w.y - focused.y;
					if (dx < 0 && dx > bestDx) { bestDx = dx; bestDy = dy; target = w; }
					else if (dx == bestDx && Math.abs(dy) < Math.abs(bestDy)) { bestDx = dx; bestDy = dy; target = w; }
				}
				break;
			}
			case 1: { // up
				int bestDx = -1024, bestDy = -1024;
				for (Widget w = firstNode; w != null; w = w.next) {
					if (!w.enabled) continue;
					int dx = w.x - focused.x;
					int dy = w.y - focused.y;
					if (dy < 0 && dy > bestDy) { bestDx = dx; bestDy = dy; target = w; }
					else if (dy == bestDy && Math.abs(dx) < Math.abs(bestDx)) { bestDx = dx; bestDy = dy; target = w; }
				}
				break;
			}
			case 4: { // down
				int bestDx = 1024, bestDy = 1024;
				for (Widget w = firstNode; w != null; w = w.next) {
					if (!w.enabled) continue;
					int dx = w.x - focused.x;
					int dy = w.y - focused.y;
					if (dy > 0 && dy < bestDy) { bestDx = dx; bestDy = dy; target = w; }
					else if (dy == bestDy && Math.abs(dx) < Math.abs(bestDx)) { bestDx = dx; bestDy = dy; target = w; }
				}
				break;
			}
			case 2: { // right
				int bestDx = 1024, bestDy = 1024;
				for (Widget w = firstNode; w != null; w = w.next) {
					if (!w.enabled) continue;
					int dx = w.x - focused.x;
					int dy = w.y - focused.y;
					if (dx > 0 && dx < bestDx) { bestDx = dx; bestDy = dy; target = w; }
					else if (dx == bestDx && Math.abs(dy) < Math.abs(bestDy)) { bestDx = dx; bestDy = dy; target = w; }
				}
				break;
			}
		}
		return moveFocusTo(target);
	}

	/**
	 * Refresh runs on the widget losing focus before update runs on the one gaining it.
	 */
	private boolean moveFocusTo(Widget target) {
		if (target != null) {
			focused.refresh();
			focused = target;
			focused.update();
			if (listener != null) listener.attach(focused);
			return true;
		}
		return false;
	}

	/**
	 * The widget's coordinates are shifted by the map's x and y, so they are given relative to the
	 * map. The first enabled widget is marked selected and focused, any later widget already
	 * selected takes focus over it, and the listener is not attached here.
	 */
	public final void addNode(final Widget pending) {
		this.pending = pending;
		if (this.focused == null && this.pending.enabled) {
			this.pending.selected = true;
			this.focused = this.pending;
		}
		if (this.pending.selected) this.focused = this.pending;
		this.pending.move(x, y);
		if (this.firstNode == null) {
			this.lastNode = (this.firstNode = this.pending);
			this.firstNode.next = null;
		} else {
			this.lastNode = (this.lastNode.next = this.pending);
		}
		this.pending = null;
	}

	public final void update() {
	}

	public final void refresh() {
	}

	public final void onSelect() {
	}

	public void paint(final Graphics g) {
		if (this.visible) {
			for (Widget w = this.firstNode; w != null; w = w.next) {
				w.paint(g);
			}
			if (this.listener != null) this.listener.paint(g);
		}
		// The shared game data overlay is drawn last, on top of the widgets.
		if (CBMIDlet.instance.gameData.visible) {
			CBMIDlet.instance.gameData.paint(g);
		}
	}
}
