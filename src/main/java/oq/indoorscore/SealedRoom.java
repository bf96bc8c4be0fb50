/*
 * Holds one analysed room in a named world as two coordinate sets: boundary blocks and interior
 * blocks. The constructor copies both sets, then repeatedly moves into the interior any boundary
 * coordinate whose six face neighbours all lie in either set, until a pass moves nothing. getLeaks
 * checks each remaining boundary coordinate against the live world through BlockValidator, and
 * isLeaking reports whether that check found any.
 */
package oq.indoorscore;

import java.util.Collection;
import java.util.HashSet;
import java.util.Set;

import oq.indoorscore.helpers.BlockValidator;

import org.bukkit.Bukkit;
import org.bukkit.World;
import org.bukkit.block.Block;
import org.bukkit.util.Vector;

public class SealedRoom {

	public Collection<Vector> boundingLocations;
	public Collection<Vector> insideLocations;
	public final String world;
	
	public SealedRoom(String world, Collection<Vector> rawBounding, Collection<Vector> rawInside){
		
		this.world = world;
		
		insideLocations = new HashSet<Vector>();
		boundingLocations = new HashSet<Vector>();
		
		insideLocations.addAll(rawInside);
		boundingLocations.addAll(rawBounding);
		
		while(true){
			
			// Moves are gathered here first, so boundingLocations is not modified while it is
			// being iterated.
			Collection<Vector> impostorList = new HashSet<Vector>();
			
			for(Vector vec: boundingLocations){
				
				if(isInterior(vec)){
					impostorList.add(vec);
				}
					
			}
			
			impostorList.forEach(impostor -> {
				insideLocations.add(impostor);
				boundingLocations.remove(impostor);
			});
			
			if(impostorList.isEmpty()){
				break;
			}
		}

		
	}
	
	public boolean isLeaking(){
		
		if(getLeaks().isEmpty()){
			return false;
		}else{
			return true;
		}
		
	}
	
	public Set<Vector> getLeaks(){
		
		Set<Vector> leaks = new HashSet<Vector>();
		World world = Bukkit.getWorld(this.world);
		
		for(Vector boundingBlock: boundingLocations){
			
			Block testedBlock = world.getBlockAt(boundingBlock.toLocation(world));
			
			if(BlockValidator.isConsideredLeaky(testedBlock)){
				leaks.add(boundingBlock);
			}
		}
		
		return leaks;
	}
	
	/**
	 * Only the six face neighbours count, because a valid offset has exactly one nonzero axis and
	 * the all-zero centre is skipped. For loc (5,64,5) the tested positions are (4,64,5),
	 * (6,64,5), (5,63,5), (5,65,5), (5,64,4) and (5,64,6), and the result is true only when all
	 * six are in either set.
	 */
	public boolean isInterior(Vector loc){
		
		boolean xIsZero;
		boolean yIsZero;
		boolean zIsZero;
		
		int neighbours = 0;
		
		for(int x = -1; x <= 1; x++){
			for(int y = -1; y <= 1; y++){
				for(int z = -1; z <= 1; z++){
					
					xIsZero = (x == 0);
					yIsZero = (y == 0);
					zIsZero = (z == 0);
					
					if(xIsZero ? ((yIsZero) || (zIsZero)) : (yIsZero && zIsZero)){
						
						if(x == y && y == z){
							continue;
						}
						
						Vector neighbourVec = loc.clone().add(new Vector(x, y, z));
						
						if((insideLocations.contains(neighbourVec)) || (boundingLocations.contains(neighbourVec))){
							neighbours++;
						}
						
					}
				}
			}
		}
		
		if(neighbours == 6){
			return true;
		}else{
			return false;
		}
	}
}
