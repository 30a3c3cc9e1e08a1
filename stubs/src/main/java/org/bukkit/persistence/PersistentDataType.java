// Stand-in for the Paper API: only the members that the plugin and triumph-gui call.
package org.bukkit.persistence;

public final class PersistentDataType<P, C> {
    public static final PersistentDataType<String, String> STRING = new PersistentDataType<>(String.class);
    public static final PersistentDataType<Byte, Byte> BYTE = new PersistentDataType<>(Byte.class);
    private final Class<C> complexType;

    @SuppressWarnings("unchecked")
    private PersistentDataType(Class<?> type) { this.complexType = (Class<C>) type; }
    public Class<C> getComplexType() { return complexType; }
}
