/*
 * Wraps one player's YAML data file, bound to the file, name and UUID given at construction. load
 * creates the file when absent, seeds the name and zeroed ore counters, then reads the file into
 * memory and writes it back. Each setter saves to disk at once, so the file matches memory after
 * every change. Failures are logged through Messages rather than thrown.
 */
package me.panda.Files;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.UUID;

import org.bukkit.configuration.file.YamlConfiguration;

public class PlayerData {
    static String DATE_FORMAT_NOW = "MM-dd-yyyy HH:mm:ss";

    private YamlConfiguration Playerdata = new YamlConfiguration();
    private File Playerdatafile;
    private String playername;
    private UUID playeruuid;

    public PlayerData(File Playerdatafile, String playername, UUID playeruuid) {
        this.Playerdatafile = Playerdatafile;
        this.playername = playername;
        this.playeruuid = playeruuid;
    }

    public boolean load() {
        try {
            if (!Playerdatafile.exists()) {
                Playerdatafile.createNewFile();
                Messages.info(" New playerdata file created for "+playername+" Their UUID is: "+playeruuid+" at "+getTimestamp());
                // On first creation the defaults are set and saved into the still-empty file
                // before it is read, so the data loaded below already contains them.
                loaddefaults();
            }
            Playerdata.load(Playerdatafile);
            save();
            return true;
        } catch (Exception e) {
            Messages.severe(" Playerdata file for player "+playername+"failed to load. Error returned: \n"+e.getMessage());
            return false;
        }
    }

    public boolean save() {
        try {
            Playerdata.save(Playerdatafile);
        } catch (Exception e) {
            Messages.severe(" Playerdata file for player "+playername+"failed to save. Error returned: \n"+e.getMessage());
        }

        return true;
    }

    /**
     * Gives month-day-year then hours:minutes:seconds on a 24-hour clock, used only in the
     * new-file log line.
     */
    private static String getTimestamp() {
        Calendar cal = Calendar.getInstance();
        SimpleDateFormat sdf = new SimpleDateFormat(DATE_FORMAT_NOW);
        return sdf.format(cal.getTime());
    }

    public void loaddefaults() {
        Playerdata.set("Player.Name", playername);
        Playerdata.set("Materials.COAL_ORE", 0);
        Playerdata.set("Materials.IRON_ORE", 0);
        Playerdata.set("Materials.LAPIS_ORE", 0);
        Playerdata.set("Materials.REDSTONE_ORE", 0);
        Playerdata.set("Materials.GOLD_ORE", 0);
        Playerdata.set("Materials.DIAMOND_ORE", 0);
        Playerdata.set("Materials.EMERALD_ORE", 0);
        Playerdata.options().copyDefaults(true);
        save();
    }

    public String getString(String path) {
        return Playerdata.getString(path);
    }

    public void setString(String path, String value) {
        Playerdata.set(path, value);
        save();
    }

    /**
     * Yields 0 when the path is missing or holds no number, which is the default of the YAML
     * getter.
     */
    public int getInt(String path) {
        return Playerdata.getInt(path);
    }

    public void setInt(String path, int value) {
        Playerdata.set(path, value);
        save();
    }
}
