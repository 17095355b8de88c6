package app.launcher;

public final class KeyNames {
    /**
     * Six short field names, indexed 0 to 5 in this order.
     */
    public static final FieldReader.Options NAMES = FieldReader.Options.of("s", "e", "o", "nm", "m",
                                                                           "hd"
                                                                           );
}
