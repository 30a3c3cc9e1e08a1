// Stand-in for the Paper API: only the members that the plugin and triumph-gui call.
package org.bukkit.event;

public abstract class Event {
    public enum Result { DENY, DEFAULT, ALLOW }

    /** The stand-in hands an event to every handler whose parameter type accepts it, so no list is kept here. */
    public HandlerList getHandlers() { return null; }
}
