package cpw.mods.fml.common.registry;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Function;

import unnamed.yc;
import unnamed.ye;

/** Stand-in for FML's recipe registry: shaped and shapeless recipes, and the crafting grid that uses them. */
public class GameRegistry
{
	public static final List<Function<List<yc>, ye>> recipes = new ArrayList<Function<List<yc>, ye>>();

	/** Up to three rows of up to three keys, matched at the grid's top left, then each key and its item. */
	public static void addRecipe(ye result, Object... recipe)
	{
		int rows = 0;
		while (recipe[rows] instanceof String)
			rows++;
		Map<Character, yc> keys = new HashMap<Character, yc>();
		for (int i = rows; i < recipe.length; i += 2)
			keys.put((Character) recipe[i], (yc) recipe[i + 1]);
		List<yc> pattern = new ArrayList<yc>();
		for (int slot = 0; slot < 9; slot++)
		{
			String row = slot / 3 < rows ? (String) recipe[slot / 3] : "";
			// The game's shaped recipes also match shifted and mirrored, but here only the top
			// left matches.
			pattern.add(slot % 3 < row.length() ? keys.get(row.charAt(slot % 3)) : null);
		}
		recipes.add(grid -> grid.equals(pattern) ? result : null);
	}

	/** These items anywhere in the grid, and nothing else. */
	public static void addShapelessRecipe(ye result, Object... recipe)
	{
		recipes.add(grid -> {
			List<yc> left = new ArrayList<yc>(grid);
			left.removeIf(item -> item == null);
			for (Object item : recipe)
				if (!left.remove(item))
					return null;
			return left.isEmpty() ? result : null;
		});
	}

	/** What a grid of nine slots (row by row, null where empty) crafts, or null. */
	public static ye craft(yc... grid)
	{
		for (Function<List<yc>, ye> recipe : recipes)
		{
			ye result = recipe.apply(Arrays.asList(grid));
			if (result != null)
				return result;
		}
		return null;
	}
}
