// Stand-in for the Paper API: only the members that the plugin and triumph-gui call.
package org.bukkit.entity;

public class Fireball extends Projectile {
}
