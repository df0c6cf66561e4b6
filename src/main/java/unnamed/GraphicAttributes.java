package unnamed;

/**
 * The selected object's graphic attributes as the engine reports them: a DrawingML object, and
 * whether it takes 3D effects and a 3D bevel.
 */
public final class GraphicAttributes {
    public boolean isDml;
    public boolean isSupport3d;
    public boolean isSupport3dBevel;
}
