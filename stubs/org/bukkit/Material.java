// Stand-in for the Bukkit API (stubs/): only the materials the plug-in uses.
package org.bukkit;

public enum Material {
    AIR, PAPER
}
