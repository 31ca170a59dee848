package me.panda.Command;

import me.panda.Main;

import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class ItemStacker implements CommandExecutor {
  public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
    if ((sender instanceof Player) && (sender != null)) {
      Player p = (Player)sender;
      if (cmd.getName().equalsIgnoreCase("stack"))
        if (sender.hasPermission("ingotblock.stack")) {
          if (p.getInventory().getItemInHand().getType().equals(Material.AIR)) {
            sender.sendMessage(ChatColor.translateAlternateColorCodes('&', 
              Main.getInstance().getConfig().getString("Messages.Prefix") + ChatColor.translateAlternateColorCodes('&', 
              Main.getInstance().getConfig().getString("Messages.Stack.Invalid-Command"))));
          }
        }
        else {
          sender.sendMessage(ChatColor.translateAlternateColorCodes('&', 
            Main.getInstance().getConfig().getString("Messages.Prefix") + ChatColor.translateAlternateColorCodes('&', 
            Main.getInstance().getConfig().getString("Messages.Permission"))));
        }
    }
    return true;
  }
}
