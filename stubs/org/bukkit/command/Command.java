// Stand-in for the Minecraft server's Bukkit API: a command, as handed to an executor.
package org.bukkit.command;

public abstract class Command {
}
