package unnamed;

/**
 * An abstract Bounds that adds a per-tick step in px along x and y.
 */
public abstract class Element extends Bounds {
    public int stepX;
    public int stepY;
}
