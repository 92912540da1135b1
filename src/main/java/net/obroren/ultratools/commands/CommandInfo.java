/*
 * Answers the ultratools command with two fixed lines that show the version from Main, and ignores
 * any arguments.
 */
package net.obroren.ultratools.commands;

import net.obroren.ultratools.Main;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;

public class CommandInfo implements CommandExecutor {

	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		sender.sendMessage("§0[§6UT§0] §7UltraTools version §6" + Main.version + " §7for CraftBukkit/SpigotMC §61.6§7-§61.15");
		sender.sendMessage("§0[§6UT§0] §7Developed by §6sample_author§7.");
		// Returning true stops Bukkit from sending the command's usage text.
		return true;
	}

}
