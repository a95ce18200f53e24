/*
 * Enforces and runs storage behaviour for blocks recorded in the plugin config. Breaking a storage
 * block is always cancelled. With permission, the block's drops are spawned instead, a finite
 * count goes down by one, and a sign directly above gets its amount line rewritten. A right-click
 * with the matching item refills a finite storage, and a sign starting with [Storage] placed above
 * a storage is filled with its ID, owner and amount. Physics, burning, growth, leaf decay and
 * pistons that touch a storage block are cancelled. Every handler rereads the config from the
 * plugin and finds records by scanning indices below options.number with the same coordinate and
 * world test.
 */
package me.branorex.plugins.infstorage;

import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.block.Block;
import org.bukkit.block.Sign;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.block.BlockBurnEvent;
import org.bukkit.event.block.BlockGrowEvent;
import org.bukkit.event.block.BlockPhysicsEvent;
import org.bukkit.event.block.BlockPistonExtendEvent;
import org.bukkit.event.block.BlockPistonRetractEvent;
import org.bukkit.event.block.LeavesDecayEvent;
import org.bukkit.event.block.SignChangeEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.ItemStack;

public class ISListener implements Listener{

	/**
	 * Static and set by the constructor, so all instances share the plugin passed in last.
	 */
	public static Infstorage plugin;
	/**
	 * Static and reloaded from the plugin at the start of the handlers that read records.
	 */
	static FileConfiguration config;

	ISListener(Infstorage instance) {
		plugin = instance;

	}
	@EventHandler
	public void onBlockBreak(BlockBreakEvent event) {
		 config = plugin.getConfig(); 
		 Player player = event.getPlayer();
		 // Drops spawn at the block's horizontal centre in the player's world. A block at 10, 64,
		 // -3 gives 10.5, 64, -2.5.
		 Location loc = new Location(player.getWorld(),event.getBlock().getX()+0.5,event.getBlock().getY(),event.getBlock().getZ()+0.5);
		 for(int ind=0;ind<config.getInt("options.number");ind++){    		   
			   if(config.getDouble("storages."+ind+".x")==event.getBlock().getX()&&config.getDouble("storages."+ind+".y")==event.getBlock().getY()&&config.getDouble("storages."+ind+".z")==event.getBlock().getZ()&&event.getBlock().getWorld().getName().equals(config.getString("storages."+ind+".world",event.getBlock().getWorld().getName()))){
				   // Cancelling keeps the block in place, so it can be mined again and again as a
				   // source.
				   event.setCancelled(true);
				   // A finite storage with a stored 1 holds no items. Infinite (0) skips this
				   // check.
				   if(config.getInt("storages."+ind+".amount")<=1&&config.getInt("storages."+ind+".amount")!=0){
					   player.sendMessage(ChatColor.GREEN+"["+ChatColor.GOLD+"InfStorage"+ChatColor.GREEN+"]"+ChatColor.RED+" This storage is empty!");
				   }else{
					   if(player.hasPermission("infstorage.use")||player.isOp()){
						   if(event.getBlock().getDrops().toArray().length>0){
							   for(ItemStack item : event.getBlock().getDrops()){
								   player.getWorld().dropItem(loc,item);
							   }
						   }
						   // Only finite counts go down. Infinite storages stay at 0.
						   if(config.getInt("storages."+ind+".amount")>1){
							   config.set("storages."+ind+".amount", config.getInt("storages."+ind+".amount")-1);
							   }
						   Location blockloc = event.getBlock().getLocation();
						   // The sign is looked for one block above the storage.
						   Location signloc = new Location(player.getWorld(),blockloc.getBlockX(),blockloc.getBlockY()+1,blockloc.getBlockZ());
						   plugin.saveConfig();
						   if(signloc.getBlock().getState() instanceof Sign){
							   Sign s = (Sign)signloc.getBlock().getState();
							   // Same display rule as elsewhere: stored value minus one, or
							   // Infinite for 0.
							   s.setLine(3, "Amount: "+(config.getInt("storages."+ind+".amount")==0?"Infinite":config.getInt("storages."+ind+".amount")-1));
							   s.update();
						   }else{
							   // Without a sign the handler stops at the first matching record.
							   // With a sign the scan goes on to later indices.
							   return;
						   }
 
					   }else{
						   player.sendMessage(ChatColor.GREEN+"["+ChatColor.GOLD+"InfStorage"+ChatColor.GREEN+"]"+ChatColor.RED+" You don't have permissions for using storages!");
					   }
				   }
				   
			   }    			   
		 }
	}
	@EventHandler
	public void onPlayerInteract(PlayerInteractEvent event) {
		 config = plugin.getConfig();    		
		 // Physical actions are ignored. Only clicks reach the storage checks.
		 if (event.getAction() == Action.PHYSICAL) 
		      return; 
		 
		 Block block = event.getClickedBlock();
		 if(block != null){
			 for(int ind=0;ind<config.getInt("options.number");ind++){    		   
				   if(config.getDouble("storages."+ind+".x")==block.getX()&&config.getDouble("storages."+ind+".y")==block.getY()&&config.getDouble("storages."+ind+".z")==block.getZ()&&block.getWorld().getName().equals(config.getString("storages."+ind+".world",block.getWorld().getName()))){
					   // Anyone but the recorded owner has the interaction cancelled.
					   if(!(config.getString("storages."+ind+".owner")==null?event.getPlayer().getName()==null:config.getString("storages."+ind+".owner").equals(event.getPlayer().getName()))){
						   event.getPlayer().sendMessage(ChatColor.GREEN+"["+ChatColor.GOLD+"InfStorage"+ChatColor.GREEN+"]"+ChatColor.RED+" You don't own this storage!");
						   event.setCancelled(true);
						   return;
					   }
					   else if(config.getInt("storages."+ind+".amount")==0&&event.getAction().equals(Action.RIGHT_CLICK_BLOCK)){
							   event.getPlayer().sendMessage(ChatColor.GREEN+"["+ChatColor.GOLD+"InfStorage"+ChatColor.GREEN+"]"+ChatColor.RED+" This storage is infinite and cannot be refilled!");
							   event.setCancelled(true);
							   return;
					   }
					   if(event.getAction() == Action.RIGHT_CLICK_BLOCK){
					   // A refill needs the held item's type id and durability to equal the
					   // recorded id and data. The whole stack is added, so a stored 11 plus a
					   // held 32 becomes 43, and the hand is then emptied.
					   if(event.getPlayer().getItemInHand().getTypeId()==config.getInt("storages."+ind+".id")&&
							   event.getPlayer().getItemInHand().getDurability() == (config.getInt("storages."+ind+".data"))){
						   int number = event.getPlayer().getItemInHand().getAmount();
						   config.set("storages."+ind+".amount",config.getInt("storages."+ind+".amount")+number);
						   plugin.saveConfig();
						   event.getPlayer().setItemInHand(new ItemStack(0));
						   event.getPlayer().sendMessage(ChatColor.GREEN+"["+ChatColor.GOLD+"InfStorage"+ChatColor.GREEN+"]"+ChatColor.GREEN+" Storage refilled succesfully with "+ChatColor.YELLOW+event.getClickedBlock().getTypeId()+ChatColor.GRAY+":"+ChatColor.YELLOW+event.getClickedBlock().getData()+ChatColor.GRAY+"x"+ChatColor.YELLOW+number+ChatColor.GREEN+"!");
						   event.setCancelled(true);
						   return;
					   }else{
						   // An empty hand (type 0) returns without cancelling, so the normal
						   // interaction with the block goes ahead. Any other item is refused and
						   // cancelled.
						   if(event.getPlayer().getItemInHand().getTypeId()!=0){
							   event.getPlayer().sendMessage(ChatColor.GREEN+"["+ChatColor.GOLD+"InfStorage"+ChatColor.GREEN+"]"+ChatColor.RED+" You cannot refill the storage with this block!");
							   event.setCancelled(true);
							   return;
						   }else{
							   return;
						   }
					   }
					   }
					   
				   }    				
			   
		 }
	}
	}
	
	@EventHandler
	public void onSignChange(SignChangeEvent event) {
		 config = plugin.getConfig();    		
		 // Only a sign whose first line is exactly [Storage] is filled in, and only when a record
		 // sits one block below it.
		 if((event.getLine(0).equals("[Storage]"))){
		 for(int ind=0;ind<config.getInt("options.number");ind++){    		   
			   if(config.getDouble("storages."+ind+".x")==event.getBlock().getX()&&config.getDouble("storages."+ind+".y")==(event.getBlock().getY()-1)&&config.getDouble("storages."+ind+".z")==event.getBlock().getZ()&&event.getBlock().getWorld().getName().equals(config.getString("storages."+ind+".world",event.getBlock().getWorld().getName()))){
				   event.setLine(1, "ID: "+ind);
				   event.setLine(2, "Owner: "+config.getString("storages."+ind+".owner"));
				   if(config.getInt("storages."+ind+".amount")==0){
					   event.setLine(3, "Amount: "+"Infinite");
				   }else{
					   event.setLine(3, "Amount: "+(config.getInt("storages."+ind+".amount")-1));
				   }
			   }    			   
		 }
		 }
	}
	@EventHandler
	public void onBlockPhysics(BlockPhysicsEvent event) {
		// Cancels block physics on a storage block.
		if(containsStorage(event.getBlock())){
			event.setCancelled(true);
		}
	}
	@EventHandler
	public void onBlockBurn(BlockBurnEvent event) {
		if(containsStorage(event.getBlock())){
			event.setCancelled(true);
		}
	}
	@EventHandler
	public void onBlockGrow(BlockGrowEvent event) {
		if(containsStorage(event.getBlock())){
			event.setCancelled(true);
		}
	}
	@EventHandler
	public void onLeavesDecay(LeavesDecayEvent event) {
		if(containsStorage(event.getBlock())){
			event.setCancelled(true);
		}
	}
	@EventHandler
	public void onBlockPistonExtend(BlockPistonExtendEvent event) {
		// Both the piston block and every block it moves are checked. Any storage among them
		// cancels the whole push.
		if(containsStorage(event.getBlock())){
			event.setCancelled(true);
		}
		for(Block block : event.getBlocks()){
			if(containsStorage(block)){
				event.setCancelled(true);
			}
		}
	}
	@EventHandler
	public void onBlockPistonRetract(BlockPistonRetractEvent event) {
		if(containsStorage(event.getBlock())){
			event.setCancelled(true);
		}
		for(Block block : event.getBlocks()){
			if(containsStorage(block)){
				event.setCancelled(true);
			}
		}
	}
	
	/**
	 * A linear scan of all indices below options.number. A record without a world key counts as
	 * present in every world.
	 */
	public boolean containsStorage(Block block){
		config = plugin.getConfig();
		for(int ind=0;ind<config.getInt("options.number");ind++){    		   
			   if(config.getDouble("storages."+ind+".x")==block.getX()&&config.getDouble("storages."+ind+".y")==block.getY()&&config.getDouble("storages."+ind+".z")==block.getZ()&&block.getWorld().getName().equals(config.getString("storages."+ind+".world",block.getWorld().getName()))){
				   return true;
			   }
		}
		return false;
	}
	
}
