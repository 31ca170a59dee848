/*
 * Handles /ingotblock for players. With ingotblock.help it prints a fixed help listing. With
 * ingotblock.reload and the single argument reload it rereads the plugin config, writes it back
 * and confirms with the configured prefix.
 */
package me.panda.Command;

import me.panda.Main;

import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class IngotBlock implements CommandExecutor {
  public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
    if ((sender instanceof Player) && (sender != null) && 
      (cmd.getName().equalsIgnoreCase("ingotblock"))) {
      // Help and reload are checked separately, so a player holding both permissions sees the
      // listing before the reload confirmation.
      if (sender.hasPermission("ingotblock.help")) {
        sender.sendMessage("§6§m---------------------------");
        sender.sendMessage("  §7[§bIngotBlock§7]");
        sender.sendMessage("    §7- /ingotblock reload");
        sender.sendMessage("    §7- /block");
        sender.sendMessage("    §7- /ingot");
        sender.sendMessage("    §7- /minestats");
        sender.sendMessage(ChatColor.LIGHT_PURPLE + "Created by a RiverOtter!");
        sender.sendMessage("§6§m---------------------------");
      }
      if ((args.length == 1) && (sender.hasPermission("ingotblock.reload")) && (args[0].equalsIgnoreCase("reload"))) {
        Main.getInstance().reloadConfig();
        // Saving straight after reloading writes the freshly read values back to the config file.
        Main.getInstance().saveConfig();
        sender.sendMessage(ChatColor.translateAlternateColorCodes('&', Main.getInstance().getConfig().getString("Messages.Prefix")) + ChatColor.LIGHT_PURPLE + " Reloaded");
      }
    }
    return true;
  }
}
