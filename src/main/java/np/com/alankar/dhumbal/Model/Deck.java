/*
 * Builds one card for each of the 4 suits and 13 ranks and shuffles them. drawFromDeck removes and
 * returns the last card of the list.
 */
package np.com.alankar.dhumbal.Model;

import java.util.ArrayList;
import java.util.Collections;

public class Deck {

	private ArrayList<Card> cards = new ArrayList<Card>();

	/**
	 * The 52 distinct cards, shuffled.
	 */
	public Deck()
	{
		for(int s=0;s< Card.SUITS.length();s++)
		{
			for(int r=0;r< Card.RANKS.length();r++)
			{
				cards.add(new Card(r,s));
			}
		}
		Collections.shuffle(cards);
	}

	public Card drawFromDeck()
	{
		return cards.remove(cards.size()-1);
	}

	public int getTotalCards()
	{
		return cards.size();
	}
}
