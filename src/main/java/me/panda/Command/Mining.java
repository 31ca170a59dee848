/*
 * Shows a player how many of each of seven ores their data records, for the mining command under
 * ingotblock.mining. The player's PlayerData comes from Main.playerDataMap, keyed by the Player
 * object. Each count is read from a Materials key named after the ore. Any exception, including
 * one for a player with no entry in the map, is caught, logged and answered with the generic
 * error.
 */
package me.panda.Command;

import me.panda.Files.Messages;
import me.panda.Files.PlayerData;
import me.panda.Main;

import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class Mining implements CommandExecutor {
  public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
    if ((sender instanceof Player) && (sender != null)) {
      Player p = (Player)sender;
      try
      {
        // The lookup runs before the command name and permission are checked. A missing entry
        // yields null, and getInt on it then throws into the catch below.
        PlayerData playerfile = Main.playerDataMap.get(p);
        if (cmd.getName().equalsIgnoreCase("mining"))
          if (sender.hasPermission("ingotblock.mining")) {
            sender.sendMessage("§6§m---------------------------");
            sender.sendMessage("  §7[§bIngotBlock§7]");
            sender.sendMessage("§7 - Coal: " + playerfile.getInt("Materials.COAL_ORE"));
            sender.sendMessage("§7 - Iron: " + playerfile.getInt("Materials.IRON_ORE"));
            sender.sendMessage("§7 - Lapis: " + playerfile.getInt("Materials.LAPIS_ORE"));
            sender.sendMessage("§7 - Redstone: " + playerfile.getInt("Materials.REDSTONE_ORE"));
            sender.sendMessage("§7 - Gold: " + playerfile.getInt("Materials.GOLD_ORE"));
            sender.sendMessage("§7 - Diamond: " + playerfile.getInt("Materials.DIAMOND_ORE"));
            sender.sendMessage("§7 - Emerald: " + playerfile.getInt("Materials.EMERALD_ORE"));
            sender.sendMessage("§6§m---------------------------");
          }
          else {
            sender.sendMessage(ChatColor.translateAlternateColorCodes('&', 
              Main.getInstance().getConfig().getString("Messages.Prefix") + ChatColor.translateAlternateColorCodes('&', 
              Main.getInstance().getConfig().getString("Messages.Permission"))));
          } 
      }
      catch (Exception e) {
        // When the error message is null, the log text tells the operator to delete the player's
        // file and have them reconnect.
        Messages.severe(" Error with command /minestats, performed by player: " + p.getName() + ", Error returned: \n" + e.getMessage() + "\n\nIf the error is null, please delete this users file and get them to reconnect to the server, before reporting\n");
        sender.sendMessage(ChatColor.translateAlternateColorCodes('&', Main.getInstance().getConfig().getString("Messages.Prefix") + Messages.Error));
      }
    }
    return true;
  }
}
