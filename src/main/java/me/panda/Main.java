/*
 * Sets up the plug-in when the server enables it and keeps per-player data while it runs. onEnable
 * writes the default config, fills an ingot-to-block table and its reverse, attaches an executor
 * to each of five commands, and registers two block listeners plus this class. Block, Ingot and
 * both listeners receive this instance, and other code can reach it through getInstance. Each
 * joining player gets a PlayerData loaded from a file under the data folder, kept in the static
 * shared map.
 */
package me.panda;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import me.panda.Command.Block;
import me.panda.Command.Ingot;
import me.panda.Command.IngotBlock;
import me.panda.Command.ItemStacker;
import me.panda.Command.Mining;
import me.panda.Files.PlayerData;
import me.panda.Listeners.BlockMine;
import me.panda.Listeners.BlockPlace;

import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.plugin.java.JavaPlugin;

public class Main extends JavaPlugin implements Listener {
    private static Main instance;
    /**
     * Keyed by the Player object and filled by onPlayerJoin; it is static, so it is reachable
     * without a Main reference.
     */
    public static HashMap<Player, PlayerData> playerDataMap = new HashMap<Player, PlayerData>();

    /**
     * Item to its block, for example IRON_INGOT to IRON_BLOCK.
     */
    private HashMap<Material, Material> ingots = new HashMap<Material, Material>();
    /**
     * The exact reverse of ingots, for example IRON_BLOCK to IRON_INGOT; onEnable builds it from
     * ingots, so a pair added to ingots gets its reverse automatically.
     */
    private HashMap<Material, Material> blocks = new HashMap<Material, Material>();

    @Override
    public void onEnable() {
        // Set before any executor or listener is built, so getInstance already returns this plugin
        // while they are constructed.
        instance = this;
        // Writes config.yml only if the data folder lacks one, so an edited config is kept.
        saveDefaultConfig();

        ingots.put(Material.COAL, Material.COAL_BLOCK);
        ingots.put(Material.IRON_INGOT, Material.IRON_BLOCK);
        ingots.put(Material.GOLD_INGOT, Material.GOLD_BLOCK);
        ingots.put(Material.DIAMOND, Material.DIAMOND_BLOCK);
        ingots.put(Material.EMERALD, Material.EMERALD_BLOCK);
        ingots.put(Material.REDSTONE, Material.REDSTONE_BLOCK);
        // The six block values are distinct, so no reversed key overwrites another.
        for (Map.Entry<Material, Material> pair : ingots.entrySet()) {
            blocks.put(pair.getValue(), pair.getKey());
        }

        // getCommand gives null for a name not declared in plugin.yml, so each of these five names
        // must be declared there or this line throws.
        getCommand("ingotblock").setExecutor(new IngotBlock());
        getCommand("block").setExecutor(new Block(this));
        getCommand("ingot").setExecutor(new Ingot(this));
        getCommand("stack").setExecutor(new ItemStacker());
        getCommand("mining").setExecutor(new Mining());

        getServer().getPluginManager().registerEvents(new BlockMine(this), this);
        getServer().getPluginManager().registerEvents(new BlockPlace(this), this);
        // Registers this class too, so onPlayerJoin receives join events.
        getServer().getPluginManager().registerEvents(this, this);
    }

    // loads the player's file when they connect: playerdata/<uuid>.yml
    @EventHandler
    public void onPlayerJoin(PlayerJoinEvent e) {
        Player p = e.getPlayer();
        File folder = new File(getDataFolder(), "playerdata");
        // Creates the playerdata folder on the first join; later joins find it already there.
        folder.mkdirs();
        // The file is named by UUID, so a player who changes name keeps the same file.
        PlayerData playerfile = new PlayerData(new File(folder, p.getUniqueId() + ".yml"), p.getName(), p.getUniqueId());
        // Loaded before the entry is stored, so code that reads the map finds the data already in
        // place.
        playerfile.load();
        playerDataMap.put(p, playerfile);
    }

    public static Main getInstance() {
        return instance;
    }

    public HashMap<Material, Material> getIngots() {
        return ingots;
    }

    public HashMap<Material, Material> getBlocks() {
        return blocks;
    }
}
