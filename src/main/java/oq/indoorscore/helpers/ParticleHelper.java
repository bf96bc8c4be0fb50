/*
 * Schedules repeating particle effects at a block: one method traces its cube outline, the others
 * mark its centre. Each effect spawns count times, the i-th delayed i*medtime ticks, so count 3
 * and medtime 5 fire at ticks 0, 5 and 10.
 */
package oq.indoorscore.helpers;

import oq.indoorscore.IndoorsCore;

import org.bukkit.Location;
import org.bukkit.Particle;
import org.bukkit.World;
import org.bukkit.scheduler.BukkitRunnable;
import org.bukkit.util.Vector;

public class ParticleHelper {

	public IndoorsCore pl;
	
	public ParticleHelper(IndoorsCore pl) {
		this.pl = pl;
	}
	
	public void outline(World world, Vector vector, int count, int medtime) {
		
		boolean lite = true;
		Location loc = vector.toLocation(world);
		
		// With lite true the step is 1, so each axis takes 0 and 1 only and the eight corners are
		// visited.
		for (double x = 0 ; x <= 1 ; x += lite ? 1 : 0.5) {
			for (double y = 0 ; y <= 1 ; y += lite ? 1 : 0.5) {
				for (double z = 0 ; z <= 1 ; z += lite ? 1 : 0.5) {
					
					
					boolean xEdge = (x == 0 || x == 1);
					boolean yEdge = (y == 0 || y == 1);
					boolean zEdge = (z == 0 || z == 1);
					
					// Keeps a point only when at least two coordinates lie on a face, that is on a
					// cube edge: (0.5, 0, 1) passes, (0.5, 0.5, 0) does not.
					if (xEdge ? yEdge || zEdge : yEdge && zEdge) {
						
						for (int i = 0 ; i < count ; i++) {
							final double fx = x, fy = y, fz = z;
							
							new BukkitRunnable() {
								@Override
								public void run() {
									loc.getWorld().spawnParticle(Particle.ELECTRIC_SPARK, loc.clone().add(fx, fy, fz), 0);					
								}
								
							}.runTaskLater(pl, i * medtime);
						}
						
					}
				}
			}
		}
	}
	
	public void fillair(World world, Vector vector, int count, int medtime) {
		
		Location loc = vector.toLocation(world);
		
		for (int i = 0 ; i < count ; i++ ) {
			
			new BukkitRunnable() {
				@Override
				public void run() {
					// Offsets by half a block to reach the block's centre from its minimum corner.
					loc.getWorld().spawnParticle(Particle.VILLAGER_HAPPY, loc.clone().add(0.5,0.5,0.5), 0);					
				}
				
			}.runTaskLater(pl, i * medtime);
			
		}
		
	}
	
	public void fillbubble(World world, Vector vector, int count, int medtime) {

		Location loc = vector.toLocation(world);
		
		for (int i = 0 ; i < count ; i++ ) {
			
			new BukkitRunnable() {
				@Override
				public void run() {
					loc.getWorld().spawnParticle(Particle.BUBBLE_COLUMN_UP, loc.clone().add(0.5,0.5,0.5), 0);					
				}
				
			}.runTaskLater(pl, i * medtime);
			
		}
	}
	
	
}
