package unnamed;

/**
 * An abstract Widget that adds a second width and height pair.
 */
public abstract class Element extends Widget {
    public int width3;
    public int height3;
}
