// Stand-in for the Paper API: only the members that the plugin and triumph-gui call.
package org.bukkit.attribute;

public class AttributeInstance {
    private final double value;

    public AttributeInstance(double value) { this.value = value; }
    public double getValue() { return value; }
}
