package oq.indoorscore.helpers;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import oq.indoorscore.IndoorsCore;
import oq.indoorscore.SealedRoom;

import org.bukkit.block.Block;
import org.bukkit.block.BlockFace;
import org.bukkit.util.Vector;

public class RoomGenerator {

	static IndoorsCore pl;
	public static final List<BlockFace> FILL_FACES = Arrays.asList(BlockFace.NORTH, BlockFace.SOUTH, BlockFace.EAST, BlockFace.WEST, BlockFace.UP, BlockFace.DOWN);
	
	public static void init(IndoorsCore pl) {
		RoomGenerator.pl = pl;
	}

	static int maxIteration;
	static Set<Vector> rawBounding = new HashSet<Vector>();
	
	/**
	 * The fill keeps its state in static fields, so calls must not overlap. Visited blocks,
	 * including origin, become the inside. Solid neighbours and blocks past the depth limit become
	 * the bounds.
	 */
	public static SealedRoom getRoom(Block origin, int distance) {
		
		maxIteration = distance;
		
		Set<Vector> insideLocations = new HashSet<Vector>();
		// Reset on every call because getBlockAndFriends adds into this shared set.
		rawBounding = new HashSet<Vector>();
		
		Map<Block, Map<BlockFace, Integer>> result = getBlockAndFriends(origin, 0, empty(), null);
		
		
		for (Block block : result.keySet()) insideLocations.add(block.getLocation().toVector());
		
		return new SealedRoom(origin.getWorld().getName(), rawBounding, insideLocations);
		
	}

	
	
	
	/**
	 * 
	 * @param testedBlock the target block
	 * @param iteration the current fill depth of the target block
	 * @param testedList the tested blocks, each with the lowest iteration each of its faces was checked at
	 * @param referrer the face the target block was reached through, or null for the origin
	 * @return the active list at iteration 0, null else
	 */
	
	static Map<Block, Map<BlockFace, Integer>> getBlockAndFriends(Block testedBlock, int iteration, Map<Block, Map<BlockFace, Integer>> testedList, BlockFace referrer) {
		
		//stop the iteration based on the fill-boundry and return a null for neutral data
		if (iteration > maxIteration) {
			// A block past the limit is kept as a bound, e.g. with distance 2, blocks reached at
			// depth 3 close an open room.
			rawBounding.add(testedBlock.getLocation().toVector());
			return null;
		}

		if (!testedList.containsKey(testedBlock)) testedList.put(testedBlock, getNewData());
		
		for (BlockFace face : FILL_FACES) {
			
			// Skips the face leading straight back to the block we came from.
			if (referrer != null && face == referrer.getOppositeFace()) continue;
			
			Integer leastIterationFriendCheck = testedList.get(testedBlock).get(face);
			// A face is checked again only when reached at a lower depth, so a block first found
			// by a long path is expanded again from a shorter one. Stored depths only decrease, so
			// this ends.
			if (leastIterationFriendCheck <= iteration) continue;
			
			testedList.get(testedBlock).put(face, iteration);
			
			Block friend = testedBlock.getRelative(face);
			
			if (BlockValidator.isConsideredLeaky(friend)) getBlockAndFriends(friend, iteration + 1, testedList, face);
			else rawBounding.add(friend.getLocation().toVector());
			
		}
		
		//only the outermost call returns the tested list
		return iteration == 0 ? testedList : null;
		
	}

	static Map<BlockFace, Integer> getNewData() {
		
		Map<BlockFace, Integer> newData = new HashMap<>(); 
		// MAX_VALUE marks a face as unchecked, so the first check at any depth passes.
		for (BlockFace face : FILL_FACES) newData.put(face, Integer.MAX_VALUE);
		return newData;
		
	}
	
	static Map<Block, Map<BlockFace, Integer>> empty() {
		return new HashMap<Block, Map<BlockFace,Integer>>();
	}
	
}
