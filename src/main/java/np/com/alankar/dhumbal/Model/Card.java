package np.com.alankar.dhumbal.Model;

public class Card {

	/**
	 * Ranks 2 to 9, then V, W, X, Y, Z for ten, jack, queen, king and ace, so that plain String
	 * order of toString() is ascending rank.
	 */
	static final String RANKS = "23456789VWXYZ";
	static final String SUITS = "cdhs";

	private int rank, suit;

	public Card(int rank, int suit)
	{
		this.rank = rank;
		this.suit = suit;
	}

	/**
	 * Rank first, then suit: "Vh" is the ten of hearts, "Zs" the ace of spades.
	 */
	public String toString()
	{
		return "" + RANKS.charAt(rank) + SUITS.charAt(suit);
	}
}
