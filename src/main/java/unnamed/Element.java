package unnamed;

/**
 * An abstract Bounds that adds a second width and height pair.
 */
public abstract class Element extends Bounds {
    public int width3;
    public int height3;
}
