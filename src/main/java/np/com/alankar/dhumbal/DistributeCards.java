/*
 * Deals four hands from one fresh deck and stores each hand's display strings by player index.
 * Until the dealing method runs, each row is a two-slot array of nulls.
 */
package np.com.alankar.dhumbal;

import np.com.alankar.dhumbal.Model.Deck;
import np.com.alankar.dhumbal.Model.Hand;

public class DistributeCards {
    Deck deck;
    public String Player[][] ;
    public DistributeCards() {
        Player = new String[9][2];
    }
    /**
     * Declared void, so this is an ordinary method named like the class, not a constructor; it
     * replaces rows 0 to 3, and rows 4 to 8 stay as empty slots.
     */
    public void DistributeCards(){
        deck = new Deck();
        Hand h1 = new Hand(deck);
        Player[0] = h1.displayAll();
        Hand h2 = new Hand(deck);
        Player[1] = h2.displayAll();
        Hand h3 = new Hand(deck);
        Player[2] = h3.displayAll();
        Hand h4 = new Hand(deck);
        Player[3] = h4.displayAll();

    }
    public String[] getCards(int playernumber){
        return Player[playernumber];
    }

}
