package unnamed;

public final class EoleLoginVariantSource extends EoleLoginSource {

    private static final long serialVersionUID = 1L;

    // same login source, using search type x6
    {
        loginUrl.key = "x6";
    }

}
