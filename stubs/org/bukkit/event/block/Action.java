// Stand-in for the Bukkit API (stubs/): the click actions the plug-in reads.
package org.bukkit.event.block;

public enum Action {
    RIGHT_CLICK_AIR, RIGHT_CLICK_BLOCK
}
