/*
 * Static helpers that log to the server console with a fixed plugin tag, plus a red chat error
 * text shown to players.
 */
package me.panda.Files;

import java.util.logging.Logger;

import org.bukkit.ChatColor;

public class Messages {

    private static final Logger log = Logger.getLogger("Minecraft");
    private static final String consolePrefix = "[IngotBlock]";

    public static void severe(String errormsg) {
        log.severe(consolePrefix+errormsg);
    }


    public static void info(String infomsg) {
        log.info(consolePrefix+infomsg);
    }

    /**
     * Begins with a space so it reads after the configured chat prefix.
     */
    public static String Error = ChatColor.RED + " Internal Error has occured! Please contect an Administrator";
}
