/*
 * Keeps running statistics of server events in the plugin's configuration. Each handler reads an
 * integer under a "block.", "enchantment." or "entity." key, adds one (or an event quantity),
 * writes it back and then saves the whole configuration to disk. The counters share one
 * configuration object with BlockListener, which only reads "block.break" and "block.place". What
 * BlockListener reports therefore depends on whether the server calls it before or after the
 * increment here. No handler sets ignoreCancelled, so events cancelled by other listeners are
 * still counted.
 */
package me.branorex.plugins.blockcount;

import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.block.BlockBurnEvent;
import org.bukkit.event.block.BlockDamageEvent;
import org.bukkit.event.block.BlockDispenseEvent;
import org.bukkit.event.block.BlockFadeEvent;
import org.bukkit.event.block.BlockFormEvent;
import org.bukkit.event.block.BlockGrowEvent;
import org.bukkit.event.block.BlockIgniteEvent;
import org.bukkit.event.block.BlockPhysicsEvent;
import org.bukkit.event.block.BlockPistonEvent;
import org.bukkit.event.block.BlockPlaceEvent;
import org.bukkit.event.block.BlockRedstoneEvent;
import org.bukkit.event.block.BlockSpreadEvent;
import org.bukkit.event.block.LeavesDecayEvent;
import org.bukkit.event.enchantment.EnchantItemEvent;
import org.bukkit.event.entity.CreatureSpawnEvent;
import org.bukkit.event.entity.CreeperPowerEvent;
import org.bukkit.event.entity.EntityBreakDoorEvent;
import org.bukkit.event.entity.EntityDamageEvent;
import org.bukkit.event.entity.EntityDeathEvent;
import org.bukkit.event.entity.EntityExplodeEvent;
import org.bukkit.event.entity.EntityInteractEvent;
import org.bukkit.event.entity.EntityShootBowEvent;
import org.bukkit.event.entity.EntityTameEvent;
import org.bukkit.event.entity.ExpBottleEvent;

public class PublicListener implements Listener{
    /**
     * Shared by all instances through the static field; the package-private constructor below sets
     * it and handlers need it set before the first event.
     */
    public static Blockcount plugin;
    
    PublicListener(Blockcount instance) {
        plugin = instance;
    }
    
    @EventHandler
    public void onBlockBreak(BlockBreakEvent event){
    	// Read-modify-write on the shared configuration: getInt yields 0 for a missing key, so the
    	// first break stores 1 and a stored 41 becomes 42.
    	plugin.getConfig().set("block.break", plugin.getConfig().getInt("block.break") + 1);
    	event.getPlayer().sendMessage("LoLz break");
    	// The save follows the increment, so the file on disk catches up with each counted event
    	// rather than only at shutdown.
    	plugin.saveConfig();
    }
    
    @EventHandler
    public void onBlockPlace(BlockPlaceEvent event){
    	// Same pattern as breaks, but no message is sent to the placing player.
    	plugin.getConfig().set("block.place", plugin.getConfig().getInt("block.place") + 1);
    	plugin.saveConfig(); 
    }
    
    @EventHandler
    public void onBlockBurn(BlockBurnEvent event){
    	plugin.getConfig().set("block.burn", plugin.getConfig().getInt("block.burn") + 1);
    	plugin.saveConfig(); 
    }
    
    @EventHandler
    public void onBlockDamage(BlockDamageEvent event){
    	plugin.getConfig().set("block.damage", plugin.getConfig().getInt("block.damage") + 1);
    	plugin.saveConfig(); 
    }
    
    @EventHandler
    public void onBlockDispense(BlockDispenseEvent event){
    	plugin.getConfig().set("block.dispense", plugin.getConfig().getInt("block.dispense") + 1);
    	plugin.saveConfig(); 
    }
    
    
    @EventHandler
    public void onBlockFade(BlockFadeEvent event){
    	plugin.getConfig().set("block.fade", plugin.getConfig().getInt("block.fade") + 1);
    	plugin.saveConfig(); 
    }
    
    @EventHandler
    public void onBlockForm(BlockFormEvent event){
    	plugin.getConfig().set("block.form", plugin.getConfig().getInt("block.form") + 1);
    	plugin.saveConfig(); 
    }
    
    @EventHandler
    public void onBlockGrow(BlockGrowEvent event){
    	plugin.getConfig().set("block.grow", plugin.getConfig().getInt("block.grow") + 1);
    	plugin.saveConfig(); 
    }
    
 
    @EventHandler
    public void onBlockIgnite(BlockIgniteEvent event){
    	plugin.getConfig().set("block.ignite", plugin.getConfig().getInt("block.ignite") + 1);
    	plugin.saveConfig(); 
    }
    

    @EventHandler
    public void onBlockPhysics(BlockPhysicsEvent event){
    	// Uses the same increment-and-save pattern as the other handlers, so each physics event
    	// also triggers a full configuration write.
    	plugin.getConfig().set("block.physics", plugin.getConfig().getInt("block.physics") + 1);
    	plugin.saveConfig(); 
    }
    

    @EventHandler
    public void onBlockPiston(BlockPistonEvent event){
    	plugin.getConfig().set("block.piston", plugin.getConfig().getInt("block.piston") + 1);
    	plugin.saveConfig(); 
    }
    

    @EventHandler
    public void onBlockRedstone(BlockRedstoneEvent event){
    	plugin.getConfig().set("block.redstone", plugin.getConfig().getInt("block.redstone") + 1);
    	plugin.saveConfig(); 
    }
    

    @EventHandler
    public void onBlockSpread(BlockSpreadEvent event){
    	plugin.getConfig().set("block.spread", plugin.getConfig().getInt("block.spread") + 1);
    	plugin.saveConfig();
    	
    }
    
    @EventHandler
    public void onLeavesDecay(LeavesDecayEvent event){
    	// The key is "block.decay", not a name built from the event class, so lookups must use
    	// this exact spelling.
    	plugin.getConfig().set("block.decay", plugin.getConfig().getInt("block.decay") + 1);
    	plugin.saveConfig(); 
    }
    
    @EventHandler
    public void onEnchantItem(EnchantItemEvent event){
    	// The only counter under the "enchantment." prefix; every other key here is under "block."
    	// or "entity.".
    	plugin.getConfig().set("enchantment.enchant", plugin.getConfig().getInt("enchantment.enchant") + 1);
    	plugin.saveConfig(); 
    }
    
    @EventHandler
    public void onEntityDeath(EntityDeathEvent event){
    	// Two keys change before one save: the kill count grows by one and the experience total by
    	// the dropped amount, e.g. kill 9 and exp 30 with 5 dropped become 10 and 35.
    	plugin.getConfig().set("entity.kill", plugin.getConfig().getInt("entity.kill") + 1);
    	plugin.getConfig().set("entity.exp", plugin.getConfig().getInt("entity.exp") + event.getDroppedExp());
    	plugin.saveConfig(); 
    }
    
    @EventHandler
    public void onCreatureSpawn(CreatureSpawnEvent event){
    	plugin.getConfig().set("entity.spawn", plugin.getConfig().getInt("entity.spawn") + 1);
    	plugin.saveConfig(); 
    }
    
    @EventHandler
    public void onCreeperPower(CreeperPowerEvent event){
    	plugin.getConfig().set("entity.power", plugin.getConfig().getInt("entity.power") + 1);
    	plugin.saveConfig(); 
    }
    
    @EventHandler
    public void onEntityBreakDoor(EntityBreakDoorEvent event){
    	plugin.getConfig().set("entity.door", plugin.getConfig().getInt("entity.door") + 1);
    	plugin.saveConfig(); 
    }
    
    @EventHandler
    public void onEntityDamage(EntityDamageEvent event){
    	// Adds the event's damage amount instead of one, so the value is a running damage total: a
    	// stored 20 and a hit of 4 give 24.
    	plugin.getConfig().set("entity.damage", plugin.getConfig().getInt("entity.damage") + event.getDamage());
    	plugin.saveConfig(); 
    }
    
    @EventHandler
    public void onEntityExplode(EntityExplodeEvent event){
    	plugin.getConfig().set("entity.explode", plugin.getConfig().getInt("entity.explode") + 1);
    	plugin.saveConfig(); 
    }
    
    @EventHandler
    public void onEntityInteract(EntityInteractEvent event){
    	plugin.getConfig().set("entity.interact", plugin.getConfig().getInt("entity.interact") + 1);
    	plugin.saveConfig(); 
    }
    
    @EventHandler
    public void onEntityShootBow(EntityShootBowEvent event){
    	// Counts each bow shot by any entity, not only by players, because the event's shooter is
    	// never inspected.
    	plugin.getConfig().set("entity.shoot", plugin.getConfig().getInt("entity.shoot") + 1);
    	plugin.saveConfig(); 
    }
    
    @EventHandler
    public void onEntityTame(EntityTameEvent event){
    	// Like every handler here, this runs even for tame events another plugin cancels, since
    	// ignoreCancelled is left at its default of false.
    	plugin.getConfig().set("entity.tame", plugin.getConfig().getInt("entity.tame") + 1);
    	plugin.saveConfig(); 
    }
    
    @EventHandler
    public void onExpBottle(ExpBottleEvent event){
    	// Stored under the "entity." prefix with the creature counters, although the event
    	// concerns a thrown bottle.
    	plugin.getConfig().set("entity.bottle", plugin.getConfig().getInt("entity.bottle") + 1);
    	plugin.saveConfig(); 
    }

}
