/*
 * Holds five cards drawn in turn from the given deck and returns each card's string form.
 */
package np.com.alankar.dhumbal.Model;

public class Hand {
	
	private Card cards[]=new Card[5];
	public Hand(Deck d)
	{
		for(int x=0;x< 5;x++)
		{
		   cards[x]=d.drawFromDeck();
		}
	}
 public String[] displayAll()
 {
	 String handcards[]= new String[5];
	 for(int x=0;x< 5;x++)
	 {
		 handcards[x]=cards[x]+"";
	 }

	 return handcards;
  }
}
