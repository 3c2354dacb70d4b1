package unnamed;

/** Stand-in for the host's font: it prints each text that it draws, with its place and colour; a character is 6 px wide. */
public class avi
{
	public int b(String text, int x, int y, int color)
	{
		System.out.printf("%4d %4d %06x  %s%n", x, y, color & 0xFFFFFF, text);
		return x + a(text);
	}

	public int a(String text)
	{
		return 6 * text.length();
	}
}
