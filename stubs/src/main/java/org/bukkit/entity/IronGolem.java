// Stand-in for the Paper API: only the members that the plugin and triumph-gui call.
package org.bukkit.entity;

import org.bukkit.craftbukkit.entity.CraftLivingEntity;

public class IronGolem extends CraftLivingEntity {
}
