/*
 * Shows players the running block counters without changing them: on each break or place it reads
 * the "block.break" or "block.place" integer from the plugin configuration and sends it in a chat
 * message.
 */
package me.branorex.plugins.blockcount;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.block.BlockPlaceEvent;

public class BlockListener implements Listener{
	
    /**
     * Static and reassigned by every constructor call, so all instances share the last plugin
     * passed in, and a handler run before any construction dereferences null.
     */
    public static Blockcount plugin;
    
    public BlockListener(Blockcount instance) {
        plugin = instance;
    }
    
    
    @EventHandler
    public void onBlockBreak(BlockBreakEvent event) {
    	Player player = event.getPlayer();
    	player.sendMessage("Broken block #" + plugin.getConfig().getInt("block.break"));    	
    }
    
    @EventHandler
    public void onBlockPlace(BlockPlaceEvent event) {
    	Player player = event.getPlayer();
    	player.sendMessage("Placed block #" + plugin.getConfig().getInt("block.place"));    	
    }
}
