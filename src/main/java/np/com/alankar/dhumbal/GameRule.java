/*
 * Splits a hand of card strings into three groups of three and reports whether four cards share a
 * rank. Each card string has a rank character first ('2'..'9' or 'V'..'Z', valued by
 * getIntegerValue) and a suit letter second. checkForWin first looks for four of a rank. It then
 * picks the first group from the whole hand and the second group from the six cards left, trying
 * the group kinds in a fixed priority order. A checker that matches writes its three cards into a
 * row of SequenceSet and removes them from stringList, the pool of ungrouped cards, and what stays
 * in that pool becomes the third row.
 */
package np.com.alankar.dhumbal;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * The state is consumed by checkForWin. A second call would start from the already reduced
 * stringList and the rows written by the first call.
 */
public class GameRule {

	/**
	 * Three rows of three cards: row 0 is the first group found, row 1 the second, and row 2 the
	 * cards left over. Checkers receive the row to fill as k (named j or x in some of them).
	 */
	String SequenceSet[][];
	String CardSet[];
	/**
	 * Holds the cards left after the first group, copied out of stringList by separateFirstSet and
	 * searched by separateSecondSet. Its length of six caps how many cards may remain after the
	 * first group.
	 */
	String RemainingCardSet[];
	String HighestCard;
	String LowestCard;
	int Numberofcards;
	/**
	 * Holds the rank character followed by "_FourCards" when four cards share a rank, or null
	 * otherwise. It is the only value checkForWin returns.
	 */
	String FourCardsResult;
	int Fourpairs;
	/**
	 * Each of these holds the last result of its checker, 1 for a match and 0 otherwise.
	 * separateSecondSet reassigns those it reaches, so after checkForWin their values can mix the
	 * first and second searches.
	 */
	int vaxoCard;
	int tripleCard;
	int doubleRun;
	int runCard;
	int flushCard;
	int pairCard;
	int higherCard;
	/**
	 * When false, neither group search calls checkVaxo.
	 */
	boolean allowVaxo;
	/**
	 * Holds the cards not yet placed in a group. Checkers remove what they take with
	 * List.remove(Object), which deletes the first equal string. Removal keeps the remaining cards
	 * in the ascending order set by the constructor.
	 */
	ArrayList<String> stringList;

	/**
	 * Keeps the given array itself as CardSet, so the Arrays.sort below also reorders the caller's
	 * array. Sorting the strings gives rank order because '2'..'9' precede 'V'..'Z' in character
	 * code, which matches getIntegerValue's 2..14. Cards of one rank are then ordered by suit
	 * letter.
	 */
	public GameRule(String Hand[], boolean allowVaxo) {
		SequenceSet = new String[3][3];
		CardSet = new String[9];
		RemainingCardSet = new String[6];
		FourCardsResult = null;
		Fourpairs = 0;
		vaxoCard = 0;
		tripleCard = 0;
		doubleRun = 0;
		runCard = 0;
		flushCard = 0;
		pairCard = 0;
		higherCard = 0;
		this.allowVaxo = false;
		stringList = new ArrayList<String>();
		CardSet = Hand;
		this.allowVaxo = allowVaxo;
		// Sort the cardSet
		Arrays.sort(CardSet);
		// stringList starts as the whole sorted hand; every group taken later shrinks it.
		for(int i=0; i<CardSet.length;i++){
			stringList.add(CardSet[i]);
		}
	}

	/**
	 * The order of steps matters: checkFourCards reads the hand as sorted by the constructor, and
	 * separateSecondSet needs RemainingCardSet, which only separateFirstSet fills. Only the
	 * four-of-a-rank text is returned; the groups are read afterwards from SequenceSet.
	 */
	public String checkForWin() {
		FourCardsResult = checkFourCards();
		// First set is taken from the whole hand, second set from the remaining cards
		separateFirstSet();
		// checkRuns, checkFlush and checkDoubleRun read their array backwards without sorting it
		// first, so the remaining cards are sorted ascending before the second search.
		Arrays.sort(RemainingCardSet);
		separateSecondSet();
		return FourCardsResult;
	}

	/**
	 * Searches the remaining cards in the same priority as separateFirstSet but fills row 1. The
	 * order is vaxo when allowed, three of a rank, same-suit run, any run, three of a suit, pair,
	 * then the highest-cards fallback. After a match, the cards still in stringList are copied
	 * into row 2. That copy requires no more than three to remain, or it runs past the row.
	 */
	private void separateSecondSet() {
		if (allowVaxo) {
			// checkVaxo sorts RemainingCardSet in place, which leaves its already ascending order
			// unchanged.
			vaxoCard = checkVaxo(RemainingCardSet,1);
			if (vaxoCard == 1) {
				for(int i=0; i<stringList.size();i++){
					SequenceSet[2][i] = stringList.get(i).toString();
				}
				// Returning here keeps a lower-priority check from replacing the vaxo group in row
				// 1.
				return;
			}
		}

		tripleCard = checkTripleCards(RemainingCardSet, 1);
		if (tripleCard == 1) {
			for(int i=0; i<stringList.size();i++){
				SequenceSet[2][i] = stringList.get(i).toString();
			}
		} else {
			// Same-suit runs are tried before checkRuns because checkRuns ignores suits and would
			// take any run first.
			doubleRun = checkDoubleRun(RemainingCardSet,1);
			if (doubleRun == 1) {
				for(int i=0; i<stringList.size();i++){
					SequenceSet[2][i] = stringList.get(i).toString();
				}
			} else {
				runCard = checkRuns(RemainingCardSet,1);
				if (runCard == 1) {
					for(int i=0; i<stringList.size();i++){
						SequenceSet[2][i] = stringList.get(i).toString();
					}
				} else {
					// Three of a suit counts only after both run checks fail.
					flushCard = checkFlush(RemainingCardSet,1);
					if (flushCard == 1) {
						for(int i=0; i<stringList.size();i++){
							SequenceSet[2][i] = stringList.get(i).toString();
						}
					} else {
						// checkPairs takes the row index first and the array second, the reverse
						// of the other checkers.
						pairCard = checkPairs(1,RemainingCardSet);
						if(pairCard==1){
							for(int i=0; i<stringList.size();i++){
								SequenceSet[2][i] = stringList.get(i).toString();
							}
						} else {
							// checkHigherCards returns 1 for any array of three or more cards, so
							// reaching it always yields a group.
							higherCard = checkHigherCards(RemainingCardSet,1);
							if (higherCard == 1) {
								for(int i=0; i<stringList.size();i++){
									SequenceSet[2][i] = stringList.get(i).toString();
								}
							}
						}
					}
				}
			}
		}
	}

	/**
	 * Tries each group kind on the whole hand in priority order and stops at the first match,
	 * which writes row 0 and shrinks stringList. The cards left are copied into RemainingCardSet.
	 * Its length of six requires no more than six cards to remain after the first group.
	 */
	private void separateFirstSet() {
		if (allowVaxo) {
			vaxoCard = checkVaxo(CardSet,0);
			if (vaxoCard == 1) {
				// The copy keeps stringList's ascending order, so RemainingCardSet starts sorted.
				for (int i = 0; i < stringList.size(); i++) {
					RemainingCardSet[i] = stringList.get(i).toString();
				}
				return;
			}
		}
		tripleCard = checkTripleCards(CardSet,0);
		if (tripleCard == 1) {
			for(int i=0; i<stringList.size();i++){
				RemainingCardSet[i] = stringList.get(i).toString();
			}
		} else {
			doubleRun = checkDoubleRun(CardSet,0);
			if (doubleRun == 1) {
				for(int i=0; i<stringList.size();i++){
					RemainingCardSet[i] = stringList.get(i).toString();
				}
			} else {
				runCard = checkRuns(CardSet,0);
				if (runCard == 1) {
					for(int i=0; i<stringList.size();i++){
						RemainingCardSet[i] = stringList.get(i).toString();
					}
				} else {
					flushCard = checkFlush(CardSet,0);
					if (flushCard == 1) {
						for(int i=0; i<stringList.size();i++){
							RemainingCardSet[i] = stringList.get(i).toString();
						}
					} else {
						pairCard = checkPairs(0,CardSet);
						if(pairCard==1){
							for(int i=0; i<stringList.size();i++){
								RemainingCardSet[i] = stringList.get(i).toString();
							}
						} else {
							higherCard = checkHigherCards(RemainingCardSet,0);
							if (higherCard == 1) {
								for(int i=0; i<stringList.size();i++){
									RemainingCardSet[i] = stringList.get(i).toString();
								}
							}
						}
					}
				}
			}
		}
	}

	/**
	 * Because the hand is sorted, four cards of one rank sit side by side, so each window of four
	 * adjacent cards is tested by comparing rank characters. For a nine-card hand, i runs from 8
	 * down to 3, covering windows that start at index 5 down to 0. Scanning from the top finds the
	 * highest such rank first.
	 */
	private String checkFourCards() {
		
		String result = null;
		for (int i = CardSet.length - 1; i > CardSet.length - 7; i--) {
			if (CardSet[i].charAt(0) == CardSet[i - 1].charAt(0)
					&& CardSet[i].charAt(0) == CardSet[i - 2].charAt(0)
					&& CardSet[i].charAt(0) == CardSet[i - 3].charAt(0)) {
				// Only the rank character is kept; four cards of rank '7' give "7_FourCards".
				result = (CardSet[i].charAt(0) + "_FourCards");
				break;
			}
		}

		return result;

	}

	/**
	 * Fallback that always succeeds. After sorting the array in place, it puts the two highest
	 * cards and the lowest into row k. For cards whose rank characters sort as 3, 6, 9, V, Z, the
	 * group is Z, V, 3. The array needs at least three cards, or the indexes fall outside it.
	 */
	public int checkHigherCards(String[] RemainingCards,int k) {
		int j = 0;
		String CardsSet[] = RemainingCards;
		int len = CardsSet.length - 1;

		Arrays.sort(CardsSet);

		// Two highest cards and the lowest card
		SequenceSet[k][j] = CardsSet[len];
		SequenceSet[k][j + 1] = CardsSet[len - 1];
		SequenceSet[k][j + 2] = CardsSet[0];
		// The taken cards leave stringList so that they are not copied into the next set of
		// remaining cards.
		stringList.remove(CardsSet[len]);
		stringList.remove(CardsSet[len-1]);
		stringList.remove(CardsSet[0]);
		
		return 1;
	}

	/**
	 * Looks for one card each of rank values 2, 3 and 5 whose three suit letters all differ.
	 * Candidates are gathered per rank, and the nested loops try combinations in array order,
	 * taking the first with distinct suits. That group goes into row k and leaves stringList.
	 * Returns 0 when one of the ranks is missing or no combination has three different suits.
	 */
	public int checkVaxo(String[] RemainingCards,int k) {

		String CardsSet[] = RemainingCards;
		int len = CardsSet.length - 1;

		Arrays.sort(CardsSet);

		ArrayList<String> stringList2 = new ArrayList<String>();
		ArrayList<String> stringList3 = new ArrayList<String>();
		ArrayList<String> stringList5 = new ArrayList<String>();

		// Ranks are read through getIntegerValue, so the test is on values 2, 3 and 5.
		for (int i = 0; i <= len; i++) {
			if (getIntegerValue(RemainingCards[i].charAt(0)) == 2) {
				stringList2.add(RemainingCards[i]);
			}

			if (getIntegerValue(RemainingCards[i].charAt(0)) == 3) {
				stringList3.add(RemainingCards[i]);
			}

			if (getIntegerValue(RemainingCards[i].charAt(0)) == 5) {
				stringList5.add(RemainingCards[i]);
			}
		}

		if (stringList2.size() != 0 && stringList3.size() != 0
				&& stringList5.size() != 0) {

			// A 2, 3 and 5 of three different suits
			for (int i = 0; i < stringList2.size(); i++) {
				char suit2 = stringList2.get(i).charAt(1);
				for (int j = 0; j < stringList3.size(); j++) {
					char suit3 = stringList3.get(j).charAt(1);
					for (int h = 0; h < stringList5.size(); h++) {
						char suit5 = stringList5.get(h).charAt(1);

						// Example: with 2c, 3c, 3h, 5s the combination with 3c fails because its
						// suit matches 2c. The combination with 3h then passes, giving 2c, 3h, 5s.
						if (suit2 != suit3) {
							if (suit2 != suit5) {
								if (suit3 != suit5) {
									SequenceSet[k][0] = stringList2.get(i).toString();
									SequenceSet[k][1] = stringList3.get(j).toString();
									SequenceSet[k][2] = stringList5.get(h).toString();
									stringList.remove(SequenceSet[k][0]);
									stringList.remove(SequenceSet[k][1]);
									stringList.remove(SequenceSet[k][2]);
									return 1;
								}
							}
						}
					}
				}
			}

		} else {

			return 0;
		}

		return 0;
	}

	/**
	 * Finds three consecutive rank values regardless of suit. The array is copied in reverse so
	 * stringList1 runs from highest to lowest, which relies on the array being sorted ascending. A
	 * run of 14, 13, 12 is tried first, then 14 with 2 and 3, and only then the general scan. The
	 * first run found goes into row k and leaves stringList. Returns 0 for fewer than three cards
	 * or no run.
	 */
	public int checkRuns(String[] RemainingCards,int k) {
		// ** DECLARE LOCAL VARIABLES
		int index = 0; // Denotes index
		int temp = 0; // Used to compare
		int[] indexVal = new int[3];// stores current index
		int result = 0;
		ArrayList<String> stringList1 = new ArrayList<String>();

		for (int i = RemainingCards.length-1; i >= 0; i--) {
			stringList1.add(RemainingCards[i]);
		}

		if (stringList1.size() >= 3) {
			if (getAKQRun(k, stringList1)) {
				result = 1;
			} else if (getA23Run(k, stringList1)) {
				result = 1;
			} else {

				// temp is the value at the end of the current chain, and indexVal holds the list
				// positions of its cards. A card equal to temp is passed over, so duplicates do
				// not break a chain. A card exactly one lower extends the chain, and anything else
				// starts a new chain at that card.
				index = 0;
				indexVal = new int[3];
				temp = getIntegerValue(stringList1.get(0).toString().charAt(0));
				indexVal[index] = 0;

				for (int i = 1; i < stringList1.size(); i++) {
					int cardVal = getIntegerValue(stringList1.get(i).toString()
							.charAt(0));
					if (temp != cardVal) {
						if (temp - cardVal == 1) {
							temp = cardVal;
							index++;
							indexVal[index] = i;
						} else {
							temp = cardVal;
							index = 0;
							indexVal[index] = i;
						}
					}

					// Check for 3 Continuous Indexes
					if (index == 2) {
						// Three linked positions mean a run. Example: values 12, 9, 8, 8, 7
						// restart at 9 (index 1), extend to 8 (index 2), pass the second 8, and
						// extend to 7 (index 4). The run is the cards at 1, 2 and 4.
						for (int j = 0; j < 3; j++) {
							SequenceSet[k][j] = stringList1.get(indexVal[j]).toString();
							stringList.remove(SequenceSet[k][j]);
						}

						result = 1;
						break;
					}
				}

			}
		}

		return result;

	}

	/**
	 * Applies only when the highest card has value 14. Walking down, it links the first card of
	 * value 13 and then the first of value 12. Other values are passed over without resetting,
	 * which works because the list is descending. On success it writes the three cards to row k,
	 * removes them from stringList and returns true; otherwise it returns false.
	 */
	private boolean getAKQRun(int k, ArrayList<String> stringList1) {
		int i = 0;

		if (getIntegerValue(stringList1.get(i).toString().charAt(0)) == 14) {
			int tempZ = 14;
			int indexZ = 0;
			int[] indexValZ = new int[3];
			indexValZ[indexZ] = 0;

			for (int j = 1; j < stringList1.size(); j++) {
				int vCard = getIntegerValue(stringList1.get(j).toString().charAt(0));
				if (vCard != tempZ) {
					if (vCard == tempZ - 1) {
						tempZ = vCard;
						indexZ++;
						indexValZ[indexZ] = j;
					} 
				}

				if (indexZ == 2) {
					for (int m = 0; m < 3; m++) {
						SequenceSet[k][m] = stringList1.get(indexValZ[m]).toString();
						stringList.remove(SequenceSet[k][m]);
					}
					return true;
				}
			}
		}
		return false;
	}

	/**
	 * Pairs a top card of value 14 with cards of values 2 and 3. The walk goes up from the lowest
	 * end, starting at value 1, so the first link must be a 2 and the next a 3, and the group is
	 * ordered 14, 2, 3. The loop stops at index 1, so the value-14 card at index 0 is not read
	 * again.
	 */
	private boolean getA23Run(int k, ArrayList<String> stringList1) {
		int i = 0;

		if (getIntegerValue(stringList1.get(i).toString().charAt(0)) == 14) {
			int tempZ = 1;
			int indexZ = 0;
			int[] indexValZ = new int[3];
			indexValZ[indexZ] = 0;

			for (int j = stringList1.size() - 1; j >= 1; j--) {
				int vCard = getIntegerValue(stringList1.get(j).toString()
						.charAt(0));
				if (vCard != tempZ) {
					if (vCard == tempZ + 1) {
						tempZ = vCard;
						indexZ++;
						indexValZ[indexZ] = j;
					} 
				}

				if (indexZ == 2) {
					for (int m = 0; m < 3; m++) {
						SequenceSet[k][m] = stringList1.get(indexValZ[m]).toString();
						stringList.remove(SequenceSet[k][m]);
					}
					return true;
				}
			}

		}

		return false;
	}

	/**
	 * Sorts the array in place and scans adjacent triples from the top, so the highest rank held
	 * three times wins. The three cards go into row j and leave stringList. With four of a rank,
	 * the three with the later suit letters are taken. Returns 0 if no three adjacent cards share
	 * a rank.
	 */
	private int checkTripleCards(String[] RemainingCards,int j) {
		String CardsSet[] = RemainingCards;

		int k = j;
		Arrays.sort(CardsSet);
		int len = CardsSet.length - 1;
		for (int i = len; i >= 2; i--) {

			if (CardsSet[i].charAt(0) == CardsSet[i - 1].charAt(0)
					&& CardsSet[i - 1].charAt(0) == CardsSet[i - 2].charAt(0)) {
				SequenceSet[k][0] = CardsSet[i];
				SequenceSet[k][1] = CardsSet[i - 1];
				SequenceSet[k][2] = CardsSet[i - 2];
				stringList.remove(CardsSet[i]);
				stringList.remove(CardsSet[i - 1]);
				stringList.remove(CardsSet[i - 2]);
				return 1;
			}
		}
		return 0;
	}

	/**
	 * Looks for three cards of one suit. Cards are split by suit letter into lists for 'c', 'h',
	 * 's' and any other letter. Each list ends up highest first because the sorted array is read
	 * backwards. A suit with three or more cards offers its top three, and the string of their
	 * rank characters both records them and marks the suit as a candidate.
	 */
	public int checkFlush(String[] RemainingCards,int k) {

		int result = 0;
		ArrayList<String> stringList1 = new ArrayList<String>();
		ArrayList<String> stringList2 = new ArrayList<String>();
		ArrayList<String> stringList3 = new ArrayList<String>();
		ArrayList<String> stringList4 = new ArrayList<String>();

		for (int i = RemainingCards.length - 1; i >= 0; i--) {
			if (RemainingCards[i].charAt(1) == 'c') {
				stringList1.add(RemainingCards[i]);
			} else if (RemainingCards[i].charAt(1) == 'h') {
				stringList2.add(RemainingCards[i]);
			} else if (RemainingCards[i].charAt(1) == 's') {
				stringList3.add(RemainingCards[i]);
			} else {
				stringList4.add(RemainingCards[i]);
			}

		}

		// Check if to which stringList the cards fall into
		String SequenceSetc[] = new String[3];
		String SequenceSeth[] = new String[3];
		String SequenceSets[] = new String[3];
		String SequenceSetd[] = new String[3];
		String cardc = null;
		String cardh = null;
		String cards = null;
		String cardd = null;
		// Example: a suit whose top three rank characters are Z, 9, 4 gives the string "Z94".
		if (stringList1.size() >= 3) {
			SequenceSetc[0] = stringList1.get(0).toString();
			SequenceSetc[1] = stringList1.get(1).toString();
			SequenceSetc[2] = stringList1.get(2).toString();

			cardc = "" + SequenceSetc[0].charAt(0) + SequenceSetc[1].charAt(0)
					+ SequenceSetc[2].charAt(0);
		}
		if (stringList2.size() >= 3) {
			SequenceSeth[0] = stringList2.get(0).toString();
			SequenceSeth[1] = stringList2.get(1).toString();
			SequenceSeth[2] = stringList2.get(2).toString();

			cardh = "" + SequenceSeth[0].charAt(0) + SequenceSeth[1].charAt(0)
					+ SequenceSeth[2].charAt(0);

		}
		if (stringList3.size() >= 3) {
			SequenceSets[0] = stringList3.get(0).toString();
			SequenceSets[1] = stringList3.get(1).toString();
			SequenceSets[2] = stringList3.get(2).toString();

			cards = "" + SequenceSets[0].charAt(0) + SequenceSets[1].charAt(0)
					+ SequenceSets[2].charAt(0);

		}
		if (stringList4.size() >= 3) {
			SequenceSetd[0] = stringList4.get(0).toString();
			SequenceSetd[1] = stringList4.get(1).toString();
			SequenceSetd[2] = stringList4.get(2).toString();

			cardd = "" + SequenceSetd[0].charAt(0) + SequenceSetd[1].charAt(0)
					+ SequenceSetd[2].charAt(0);

		}

		// count is the number of suits offering three cards and selects the case below. A count of
		// zero leaves the result at 0.
		int count = 0;
		if (cardc != null) {
			count++;
		}
		if (cardd != null) {
			count++;
		}

		if (cardh != null) {
			count++;
		}

		if (cards != null) {
			count++;
		}

		switch (count) {
		// With one candidate suit, its top three cards are taken as they are.
		case 1:
			if (cardc != null) {
				SequenceSet[k][0] = SequenceSetc[0];
				SequenceSet[k][1] = SequenceSetc[1];
				SequenceSet[k][2] = SequenceSetc[2];
			} else if (cardd != null) {
				SequenceSet[k][0] = SequenceSetd[0];
				SequenceSet[k][1] = SequenceSetd[1];
				SequenceSet[k][2] = SequenceSetd[2];
			} else if (cardh != null) {
				SequenceSet[k][0] = SequenceSeth[0];
				SequenceSet[k][1] = SequenceSeth[1];
				SequenceSet[k][2] = SequenceSeth[2];
			} else if (cards != null) {
				SequenceSet[k][0] = SequenceSets[0];
				SequenceSet[k][1] = SequenceSets[1];
				SequenceSet[k][2] = SequenceSets[2];
			}
			stringList.remove(SequenceSet[k][0]);
			stringList.remove(SequenceSet[k][1]);
			stringList.remove(SequenceSet[k][2]);

			result = 1;
			break;
		// With two candidates, getTheLargest compares their top three cards. Both candidates'
		// blocks are entered, so it runs twice with the lists in swapped order, and each call
		// overwrites row k. On a full tie it keeps its first argument, so the last call decides,
		// and its cards are the ones removed from stringList.
		case 2:
			if (cardc != null) {
				if (cards != null) {
					getTheLargest(k,stringList1, stringList3);
				} else if (cardd != null) {
					getTheLargest(k,stringList1, stringList4);
				} else if (cardh != null) {
					getTheLargest(k,stringList1, stringList2);
				}
			}
			if (cards != null) {
				if (cardc != null) {
					getTheLargest(k,stringList3, stringList1);
				} else if (cardd != null) {
					getTheLargest(k,stringList3, stringList4);
				} else if (cardh != null) {
					getTheLargest(k,stringList3, stringList2);
				}
			}
			if (cardd != null) {
				if (cardc != null) {
					getTheLargest(k,stringList4, stringList1);
				} else if (cards != null) {
					getTheLargest(k,stringList4, stringList3);
				} else if (cardh != null) {
					getTheLargest(k,stringList4, stringList2);
				}
			}
			if (cardh != null) {
				if (cardc != null) {
					getTheLargest(k,stringList2, stringList1);
				} else if (cards != null) {
					getTheLargest(k,stringList2, stringList3);
				} else if (cardd != null) {
					getTheLargest(k,stringList2, stringList4);
				}
			}

			stringList.remove(SequenceSet[k][0]);
			stringList.remove(SequenceSet[k][1]);
			stringList.remove(SequenceSet[k][2]);

			result = 1;
			break;
		// With three candidates, getTheLargestFromThree is called several times over different
		// orderings of the lists. Each call overwrites row k, and the last one stands before the
		// removal below.
		case 3:
			if (cardc != null) {
				if (cards != null) {
					if (cardd != null) {
						getTheLargestFromThree(k,stringList1, stringList3,
								stringList4);
					} else if (cardh != null) {
						getTheLargestFromThree(k,stringList1, stringList3,
								stringList2);
					}
				}
				if (cardd != null) {
					if (cards != null) {
						getTheLargestFromThree(k,stringList1, stringList4,
								stringList3);
					} else if (cardh != null) {
						getTheLargestFromThree(k,stringList1, stringList4,
								stringList2);
					}
				}

				if (cardh != null) {
					if (cardd != null) {
						getTheLargestFromThree(k,stringList1, stringList2,
								stringList4);
					} else if (cards != null) {
						getTheLargestFromThree(k,stringList1, stringList2,
								stringList3);
					}
				}
			}

			if (cardh != null) {
				if (cardc != null) {
					if (cards != null) {
						getTheLargestFromThree(k,stringList2, stringList1,
								stringList3);
					} else if (cardd != null) {
						getTheLargestFromThree(k,stringList2, stringList1,
								stringList4);
					}
				}
				if (cards != null) {
					if (cardc != null) {
						getTheLargestFromThree(k,stringList2, stringList3,
								stringList1);
					} else if (cardd != null) {
						getTheLargestFromThree(k,stringList2, stringList3,
								stringList4);
					}
				}
				if (cardd != null) {
					if (cardc != null) {
						getTheLargestFromThree(k,stringList2, stringList4,
								stringList1);
					} else if (cards != null) {
						getTheLargestFromThree(k,stringList2, stringList4,
								stringList3);
					}

				}
			}
			if (cards != null) {
				if (cardc != null) {
					if (cardd != null) {
						getTheLargestFromThree(k,stringList3, stringList1,
								stringList4);
					} else if (cardh != null) {
						getTheLargestFromThree(k,stringList3, stringList2,
								stringList2);
					}

				}
				if (cardd != null) {
					if (cardc != null) {
						getTheLargestFromThree(k,stringList3, stringList4,
								stringList1);
					} else if (cardh != null) {
						getTheLargestFromThree(k,stringList3, stringList4,
								stringList2);
					}

				}
				if (cardh != null) {
					if (cardd != null) {
						getTheLargestFromThree(k,stringList3, stringList2,
								stringList4);
					} else if (cardc != null) {
						getTheLargestFromThree(k,stringList3, stringList2,
								stringList1);
					}

				}
			}

			if (cardd != null) {
				if (cardc != null) {
					if (cards != null) {
						getTheLargestFromThree(k,stringList4, stringList1,
								stringList3);
					} else if (cardh != null) {
						getTheLargestFromThree(k,stringList4, stringList1,
								stringList2);
					}

				}
				if (cards != null) {
					if (cardc != null) {
						getTheLargestFromThree(k,stringList4, stringList3,
								stringList1);
					} else if (cardh != null) {
						getTheLargestFromThree(k,stringList4, stringList3,
								stringList2);
					}

				}
				if (cardc != null) {
					if (cardh != null) {
						getTheLargestFromThree(k,stringList4, stringList1,
								stringList2);
					} else if (cards != null) {
						getTheLargestFromThree(k,stringList4, stringList1,
								stringList3);
					}

				}
			}
			stringList.remove(SequenceSet[k][0]);
			stringList.remove(SequenceSet[k][1]);
			stringList.remove(SequenceSet[k][2]);

			result = 1;
			break;
		// With four candidates, getLargestCard chooses the suit and removes the cards itself, so
		// no removal follows here.
		case 4:
			getLargestCard(cardc,cardh,cards,cardd,k,stringList1,stringList2,stringList3,stringList4);
			result = 1;
			break;
		default:
			break;
		}

		return result;
	}

	/**
	 * Writes into row k the largest of three triples, each ordered highest first, comparing rank
	 * values card by card from the top. If the first list's top card beats the second's, the first
	 * is compared with the third. If it loses, the second is compared with the third. A tie
	 * between the first two tops is settled on later cards before the third list is weighed. Full
	 * ties keep the earlier list, except second against third, where the third is kept.
	 */
	private int getTheLargestFromThree(int k, ArrayList<String> stringList1,
			ArrayList<String> stringList2, ArrayList<String> stringList3) {
		
		if(getIntegerValue(stringList1.get(0).charAt(0)) > getIntegerValue(stringList2.get(0).charAt(0))){
			if(getIntegerValue(stringList1.get(0).charAt(0)) > getIntegerValue(stringList3.get(0).charAt(0))){
				SequenceSet[k][0] = stringList1.get(0);
				SequenceSet[k][1] = stringList1.get(1);
				SequenceSet[k][2] = stringList1.get(2);
			}else if(getIntegerValue(stringList1.get(0).charAt(0)) < getIntegerValue(stringList3.get(0).charAt(0))){
				SequenceSet[k][0] = stringList3.get(0);
				SequenceSet[k][1] = stringList3.get(1);
				SequenceSet[k][2] = stringList3.get(2);
			}else {
				if(getIntegerValue(stringList1.get(1).charAt(0)) > getIntegerValue(stringList3.get(1).charAt(0))){
					SequenceSet[k][0] = stringList1.get(0);
					SequenceSet[k][1] = stringList1.get(1);
					SequenceSet[k][2] = stringList1.get(2);
				}else if(getIntegerValue(stringList1.get(1).charAt(0)) < getIntegerValue(stringList3.get(1).charAt(0))){
					SequenceSet[k][0] = stringList3.get(0);
					SequenceSet[k][1] = stringList3.get(1);
					SequenceSet[k][2] = stringList3.get(2);
				}else{
					if(getIntegerValue(stringList1.get(2).charAt(0)) > getIntegerValue(stringList3.get(2).charAt(0))){
						SequenceSet[k][0] = stringList1.get(0);
						SequenceSet[k][1] = stringList1.get(1);
						SequenceSet[k][2] = stringList1.get(2);
					}else if(getIntegerValue(stringList1.get(2).charAt(0)) < getIntegerValue(stringList3.get(2).charAt(0))){
						SequenceSet[k][0] = stringList3.get(0);
						SequenceSet[k][1] = stringList3.get(1);
						SequenceSet[k][2] = stringList3.get(2);
					}else{
						SequenceSet[k][0] = stringList1.get(0);
						SequenceSet[k][1] = stringList1.get(1);
						SequenceSet[k][2] = stringList1.get(2);
					}
				}
			}
		}else if(getIntegerValue(stringList1.get(0).charAt(0)) < getIntegerValue(stringList2.get(0).charAt(0))){
			if(getIntegerValue(stringList2.get(0).charAt(0)) > getIntegerValue(stringList3.get(0).charAt(0))){
				SequenceSet[k][0] = stringList2.get(0);
				SequenceSet[k][1] = stringList2.get(1);
				SequenceSet[k][2] = stringList2.get(2);
			}else if(getIntegerValue(stringList2.get(0).charAt(0)) < getIntegerValue(stringList3.get(0).charAt(0))){
				SequenceSet[k][0] = stringList3.get(0);
				SequenceSet[k][1] = stringList3.get(1);
				SequenceSet[k][2] = stringList3.get(2);
			}else{
				if(getIntegerValue(stringList2.get(1).charAt(0)) > getIntegerValue(stringList3.get(1).charAt(0))){
					SequenceSet[k][0] = stringList2.get(0);
					SequenceSet[k][1] = stringList2.get(1);
					SequenceSet[k][2] = stringList2.get(2);
				}else if(getIntegerValue(stringList2.get(1).charAt(0)) < getIntegerValue(stringList3.get(1).charAt(0))){
					SequenceSet[k][0] = stringList3.get(0);
					SequenceSet[k][1] = stringList3.get(1);
					SequenceSet[k][2] = stringList3.get(2);
				}else{
					if(getIntegerValue(stringList2.get(2).charAt(0)) > getIntegerValue(stringList3.get(2).charAt(0))){
						SequenceSet[k][0] = stringList2.get(0);
						SequenceSet[k][1] = stringList2.get(1);
						SequenceSet[k][2] = stringList2.get(2);
					}else if(getIntegerValue(stringList2.get(2).charAt(0)) < getIntegerValue(stringList3.get(2).charAt(0))){
						SequenceSet[k][0] = stringList3.get(0);
						SequenceSet[k][1] = stringList3.get(1);
						SequenceSet[k][2] = stringList3.get(2);
					}else{
						SequenceSet[k][0] = stringList3.get(0);
						SequenceSet[k][1] = stringList3.get(1);
						SequenceSet[k][2] = stringList3.get(2);
					}
				}
			}
		}else{
			if(getIntegerValue(stringList1.get(1).charAt(0)) > getIntegerValue(stringList2.get(1).charAt(0))){
				SequenceSet[k][0] = stringList1.get(0);
				SequenceSet[k][1] = stringList1.get(1);
				SequenceSet[k][2] = stringList1.get(2);
			}else{
				if(getIntegerValue(stringList1.get(1).charAt(0)) < getIntegerValue(stringList2.get(1).charAt(0))){
					SequenceSet[k][0] = stringList2.get(0);
					SequenceSet[k][1] = stringList2.get(1);
					SequenceSet[k][2] = stringList2.get(2);
				}else{
					
					if(getIntegerValue(stringList1.get(2).charAt(0)) > getIntegerValue(stringList2.get(2).charAt(0))){
						SequenceSet[k][0] = stringList1.get(0);
						SequenceSet[k][1] = stringList1.get(1);
						SequenceSet[k][2] = stringList1.get(2);
					}else if(getIntegerValue(stringList1.get(2).charAt(0)) < getIntegerValue(stringList2.get(2).charAt(0))){
						SequenceSet[k][0] = stringList2.get(0);
						SequenceSet[k][1] = stringList2.get(1);
						SequenceSet[k][2] = stringList2.get(2);
					}else{
						SequenceSet[k][0] = stringList1.get(0);
						SequenceSet[k][1] = stringList1.get(1);
						SequenceSet[k][2] = stringList1.get(2);
					}
					
				}
				
			}
			// The first two tie at the top, so the better of them still has to meet the third.
			getTheLargest(k, new ArrayList<String>(Arrays.asList(SequenceSet[k])), stringList3);
		}
		
		return 1;
	}

	/**
	 * Compares two triples, each ordered highest first, by the values of their first cards, then
	 * second, then third, and writes the winner into row k. A full tie keeps the first list.
	 * Example: 14, 9, 4 against 14, 9, 3 ties twice, and the first wins on 4 over 3. Each list
	 * needs at least three cards. stringList is not touched; callers remove the chosen cards.
	 */
	private int getTheLargest(int k,ArrayList<String> stringList1, ArrayList<String> stringList2) {
		
		if(getIntegerValue(stringList1.get(0).charAt(0)) > getIntegerValue(stringList2.get(0).charAt(0))){
		
			SequenceSet[k][0] = stringList1.get(0);
			SequenceSet[k][1] = stringList1.get(1);
			SequenceSet[k][2] = stringList1.get(2);
		}else if(getIntegerValue(stringList1.get(0).charAt(0)) < getIntegerValue(stringList2.get(0).charAt(0))){
			
			SequenceSet[k][0] = stringList2.get(0);
			SequenceSet[k][1] = stringList2.get(1);
			SequenceSet[k][2] = stringList2.get(2);
			
		}else{
			if(getIntegerValue(stringList1.get(1).charAt(0)) > getIntegerValue(stringList2.get(1).charAt(0))){
				SequenceSet[k][0] = stringList1.get(0);
				SequenceSet[k][1] = stringList1.get(1);
				SequenceSet[k][2] = stringList1.get(2);
			}else if(getIntegerValue(stringList1.get(1).charAt(0)) < getIntegerValue(stringList2.get(1).charAt(0))){
				SequenceSet[k][0] = stringList2.get(0);
				SequenceSet[k][1] = stringList2.get(1);
				SequenceSet[k][2] = stringList2.get(2);
			}else{
				if(getIntegerValue(stringList1.get(2).charAt(0)) > getIntegerValue(stringList2.get(2).charAt(0))){
					SequenceSet[k][0] = stringList1.get(0);
					SequenceSet[k][1] = stringList1.get(1);
					SequenceSet[k][2] = stringList1.get(2);
				}else if(getIntegerValue(stringList1.get(2).charAt(0)) < getIntegerValue(stringList2.get(2).charAt(0))){
					SequenceSet[k][0] = stringList2.get(0);
					SequenceSet[k][1] = stringList2.get(1);
					SequenceSet[k][2] = stringList2.get(2);
				}else{
					SequenceSet[k][0] = stringList1.get(0);
					SequenceSet[k][1] = stringList1.get(1);
					SequenceSet[k][2] = stringList1.get(2);
				}
				
			}
		}
		
		return 1;
	}

	/**
	 * Chooses among suit candidates when checkFlush or checkDoubleRun finds four of them. The
	 * suits are tagged 0 for 'c', 1 for 'h', 2 for 's' and 3 for the other letter, and these tags
	 * pair with the first to fourth lists. checkWhichIsLarge returns a tag that selects whose top
	 * three cards go into row k. Branches that write a group also remove it from stringList and
	 * set the result to 1. With all four rank strings null, the result stays 0.
	 */
	private int getLargestCard(String cardc, String cardh, String cards,
			String cardd, int k, ArrayList<String> stringList1,
			ArrayList<String> stringList2, ArrayList<String> stringList3, ArrayList<String> stringList4) {
		int result =0;
		if(cardc != null){
			if(cardh != null){
				int large = checkWhichIsLarge(cardc,cardh,0,1);
				if(large == 0){
					if(cards != null){
						if(checkWhichIsLarge(cardc,cards,0,2) == 0){
							if(cardd != null){
								if(checkWhichIsLarge(cardc,cardd,0,3) == 0){
									SequenceSet[k][0] = stringList1.get(0).toString();
									SequenceSet[k][1] = stringList1.get(1).toString();
									SequenceSet[k][2] = stringList1.get(2).toString();
									stringList.remove(SequenceSet[k][0]);
									stringList.remove(SequenceSet[k][1]);
									stringList.remove(SequenceSet[k][2]);
									result = 1;
								}else {
									SequenceSet[k][0] = stringList4.get(0).toString();
									SequenceSet[k][1] = stringList4.get(1).toString();
									SequenceSet[k][2] = stringList4.get(2).toString();
									stringList.remove(SequenceSet[k][0]);
									stringList.remove(SequenceSet[k][1]);
									stringList.remove(SequenceSet[k][2]);
									result = 1;
								}
							} else {
								SequenceSet[k][0] = stringList1.get(0).toString();
								SequenceSet[k][1] = stringList1.get(1).toString();
								SequenceSet[k][2] = stringList1.get(2).toString();
								stringList.remove(SequenceSet[k][0]);
								stringList.remove(SequenceSet[k][1]);
								stringList.remove(SequenceSet[k][2]);
								result = 1;
							}
							
						} else {
							if(cardd != null){
								if(checkWhichIsLarge(cards,cardd,2,3) == 2){
									SequenceSet[k][0] = stringList3.get(0).toString();
									SequenceSet[k][1] = stringList3.get(1).toString();
									SequenceSet[k][2] = stringList3.get(2).toString();
									stringList.remove(SequenceSet[k][0]);
									stringList.remove(SequenceSet[k][1]);
									stringList.remove(SequenceSet[k][2]);
									result = 1;
								}else {
									SequenceSet[k][0] = stringList4.get(0).toString();
									SequenceSet[k][1] = stringList4.get(1).toString();
									SequenceSet[k][2] = stringList4.get(2).toString();
									stringList.remove(SequenceSet[k][0]);
									stringList.remove(SequenceSet[k][1]);
									stringList.remove(SequenceSet[k][2]);
									result = 1;
								}
								
							} else {
								SequenceSet[k][0] = stringList3.get(0).toString();
								SequenceSet[k][1] = stringList3.get(1).toString();
								SequenceSet[k][2] = stringList3.get(2).toString();
								stringList.remove(SequenceSet[k][0]);
								stringList.remove(SequenceSet[k][1]);
								stringList.remove(SequenceSet[k][2]);
								result = 1;
							}
						}
					} else if(cardd != null){
						if(checkWhichIsLarge(cardc,cardd,0,3) == 0){
							SequenceSet[k][0] = stringList1.get(0).toString();
							SequenceSet[k][1] = stringList2.get(1).toString();
							SequenceSet[k][2] = stringList3.get(2).toString();
							stringList.remove(SequenceSet[k][0]);
							stringList.remove(SequenceSet[k][1]);
							stringList.remove(SequenceSet[k][2]);
							result = 1;
						}else {
							SequenceSet[k][0] = stringList4.get(0).toString();
							SequenceSet[k][1] = stringList4.get(1).toString();
							SequenceSet[k][2] = stringList4.get(2).toString();
							stringList.remove(SequenceSet[k][0]);
							stringList.remove(SequenceSet[k][1]);
							stringList.remove(SequenceSet[k][2]);
							result = 1;
						}
					}
					else {
						SequenceSet[k][0] = stringList1.get(0).toString();
						SequenceSet[k][1] = stringList1.get(1).toString();
						SequenceSet[k][2] = stringList1.get(2).toString();
						stringList.remove(SequenceSet[k][0]);
						stringList.remove(SequenceSet[k][1]);
						stringList.remove(SequenceSet[k][2]);
						result = 1;
					}
				} else if(cards != null){
					if(checkWhichIsLarge(cardh,cards,1,2) == 1){
						if(cardd != null){
							if(checkWhichIsLarge(cardh,cardd,1,3) == 1){
								SequenceSet[k][0] = stringList2.get(0).toString();
								SequenceSet[k][1] = stringList2.get(1).toString();
								SequenceSet[k][2] = stringList2.get(2).toString();
								stringList.remove(SequenceSet[k][0]);
								stringList.remove(SequenceSet[k][1]);
								stringList.remove(SequenceSet[k][2]);
								result = 1;
							}else {
								SequenceSet[k][0] = stringList4.get(0).toString();
								SequenceSet[k][1] = stringList4.get(1).toString();
								SequenceSet[k][2] = stringList4.get(2).toString();
								stringList.remove(SequenceSet[k][0]);
								stringList.remove(SequenceSet[k][1]);
								stringList.remove(SequenceSet[k][2]);
								result = 1;
							}
						} else {
							SequenceSet[k][0] = stringList2.get(0).toString();
							SequenceSet[k][1] = stringList2.get(1).toString();
							SequenceSet[k][2] = stringList2.get(2).toString();
							stringList.remove(SequenceSet[k][0]);
							stringList.remove(SequenceSet[k][1]);
							stringList.remove(SequenceSet[k][2]);
							result = 1;
						}
						
					} else {
						if(cardd != null){
							if(checkWhichIsLarge(cards,cardd,2,3) == 2){
								SequenceSet[k][0] = stringList3.get(0).toString();
								SequenceSet[k][1] = stringList3.get(1).toString();
								SequenceSet[k][2] = stringList3.get(2).toString();
								stringList.remove(SequenceSet[k][0]);
								stringList.remove(SequenceSet[k][1]);
								stringList.remove(SequenceSet[k][2]);
								result = 1;
							}else {
								SequenceSet[k][0] = stringList4.get(0).toString();
								SequenceSet[k][1] = stringList4.get(1).toString();
								SequenceSet[k][2] = stringList4.get(2).toString();
								stringList.remove(SequenceSet[k][0]);
								stringList.remove(SequenceSet[k][1]);
								stringList.remove(SequenceSet[k][2]);
								result = 1;
							}
							
						} else {
							SequenceSet[k][0] = stringList3.get(0).toString();
							SequenceSet[k][1] = stringList3.get(1).toString();
							SequenceSet[k][2] = stringList3.get(2).toString();
							stringList.remove(SequenceSet[k][0]);
							stringList.remove(SequenceSet[k][1]);
							stringList.remove(SequenceSet[k][2]);
							result = 1;
						}
					}
				}
			}else if(cards != null){
				int large = checkWhichIsLarge(cardc,cards,0,2);
				if(large == 0){
					if(cardd != null){
						if(checkWhichIsLarge(cardc,cardd,0,3) == 0){
							SequenceSet[k][0] = stringList1.get(0).toString();
							SequenceSet[k][1] = stringList1.get(1).toString();
							SequenceSet[k][2] = stringList1.get(2).toString();
							stringList.remove(SequenceSet[k][0]);
							stringList.remove(SequenceSet[k][1]);
							stringList.remove(SequenceSet[k][2]);
							result = 1;
						}else {
							SequenceSet[k][0] = stringList4.get(0).toString();
							SequenceSet[k][1] = stringList4.get(1).toString();
							SequenceSet[k][2] = stringList4.get(2).toString();
							stringList.remove(SequenceSet[k][0]);
							stringList.remove(SequenceSet[k][1]);
							stringList.remove(SequenceSet[k][2]);
							result = 1;
						}
					}else {
						SequenceSet[k][0] = stringList1.get(0).toString();
						SequenceSet[k][1] = stringList1.get(1).toString();
						SequenceSet[k][2] = stringList1.get(2).toString();
						stringList.remove(SequenceSet[k][0]);
						stringList.remove(SequenceSet[k][1]);
						stringList.remove(SequenceSet[k][2]);
						result = 1;
					}
				} else {
					if(cardd != null){
						if(checkWhichIsLarge(cards,cardd,2,3) == 2){
							SequenceSet[k][0] = stringList3.get(0).toString();
							SequenceSet[k][1] = stringList3.get(1).toString();
							SequenceSet[k][2] = stringList3.get(2).toString();
							stringList.remove(SequenceSet[k][0]);
							stringList.remove(SequenceSet[k][1]);
							stringList.remove(SequenceSet[k][2]);
							result = 1;
						}else {
							SequenceSet[k][0] = stringList4.get(0).toString();
							SequenceSet[k][1] = stringList4.get(1).toString();
							SequenceSet[k][2] = stringList4.get(2).toString();
							stringList.remove(SequenceSet[k][0]);
							stringList.remove(SequenceSet[k][1]);
							stringList.remove(SequenceSet[k][2]);
							result = 1;
						}
					}else {
						SequenceSet[k][0] = stringList3.get(0).toString();
						SequenceSet[k][1] = stringList3.get(1).toString();
						SequenceSet[k][2] = stringList3.get(2).toString();
						stringList.remove(SequenceSet[k][0]);
						stringList.remove(SequenceSet[k][1]);
						stringList.remove(SequenceSet[k][2]);
						result = 1;
					}
				}
			} else if(cardd != null){
				int large = checkWhichIsLarge(cardc,cardd,0,3);
				if(large == 0){
					SequenceSet[k][0] = stringList1.get(0).toString();
					SequenceSet[k][1] = stringList1.get(1).toString();
					SequenceSet[k][2] = stringList1.get(2).toString();
					stringList.remove(SequenceSet[k][0]);
					stringList.remove(SequenceSet[k][1]);
					stringList.remove(SequenceSet[k][2]);
					result = 1;
				}else {
					SequenceSet[k][0] = stringList4.get(0).toString();
					SequenceSet[k][1] = stringList4.get(1).toString();
					SequenceSet[k][2] = stringList4.get(2).toString();
					stringList.remove(SequenceSet[k][0]);
					stringList.remove(SequenceSet[k][1]);
					stringList.remove(SequenceSet[k][2]);
					result = 1;
				}
			} else {
				SequenceSet[k][0] = stringList1.get(0).toString();
				SequenceSet[k][1] = stringList1.get(1).toString();
				SequenceSet[k][2] = stringList1.get(2).toString();
				stringList.remove(SequenceSet[k][0]);
				stringList.remove(SequenceSet[k][1]);
				stringList.remove(SequenceSet[k][2]);
				result = 1;
			}
		
		}else if(cardh != null){
			if(cards != null){
				if(checkWhichIsLarge(cardc,cards,1,2) == 1){
					if(cardd != null){
						if(checkWhichIsLarge(cardc,cardd,1,3) == 1){
							SequenceSet[k][0] = stringList2.get(0).toString();
							SequenceSet[k][1] = stringList2.get(1).toString();
							SequenceSet[k][2] = stringList2.get(2).toString();
							stringList.remove(SequenceSet[k][0]);
							stringList.remove(SequenceSet[k][1]);
							stringList.remove(SequenceSet[k][2]);
							result = 1;
						}else {
							SequenceSet[k][0] = stringList4.get(0).toString();
							SequenceSet[k][1] = stringList4.get(1).toString();
							SequenceSet[k][2] = stringList4.get(2).toString();
							stringList.remove(SequenceSet[k][0]);
							stringList.remove(SequenceSet[k][1]);
							stringList.remove(SequenceSet[k][2]);
							result = 1;
						}
					} else {
						SequenceSet[k][0] = stringList2.get(0).toString();
						SequenceSet[k][1] = stringList2.get(1).toString();
						SequenceSet[k][2] = stringList2.get(2).toString();
						stringList.remove(SequenceSet[k][0]);
						stringList.remove(SequenceSet[k][1]);
						stringList.remove(SequenceSet[k][2]);
						result = 1;
					}
					
				} else {
					if(cardd != null){
						if(checkWhichIsLarge(cards,cardd,2,3) == 2){
							SequenceSet[k][0] = stringList3.get(0).toString();
							SequenceSet[k][1] = stringList3.get(1).toString();
							SequenceSet[k][2] = stringList3.get(2).toString();
							stringList.remove(SequenceSet[k][0]);
							stringList.remove(SequenceSet[k][1]);
							stringList.remove(SequenceSet[k][2]);
							result = 1;
						}else {
							SequenceSet[k][0] = stringList4.get(0).toString();
							SequenceSet[k][1] = stringList4.get(1).toString();
							SequenceSet[k][2] = stringList4.get(2).toString();
							stringList.remove(SequenceSet[k][0]);
							stringList.remove(SequenceSet[k][1]);
							stringList.remove(SequenceSet[k][2]);
							result = 1;
						}
						
					} else {
						SequenceSet[k][0] = stringList3.get(0).toString();
						SequenceSet[k][1] = stringList3.get(1).toString();
						SequenceSet[k][2] = stringList3.get(2).toString();
						stringList.remove(SequenceSet[k][0]);
						stringList.remove(SequenceSet[k][1]);
						stringList.remove(SequenceSet[k][2]);
						result = 1;
					}
				}
			} else if(cardd != null){
				if(checkWhichIsLarge(cardc,cardd,1,3) == 1){
					SequenceSet[k][0] = stringList2.get(0).toString();
					SequenceSet[k][1] = stringList2.get(1).toString();
					SequenceSet[k][2] = stringList2.get(2).toString();
					stringList.remove(SequenceSet[k][0]);
					stringList.remove(SequenceSet[k][1]);
					stringList.remove(SequenceSet[k][2]);
					result = 1;
				}else {
					SequenceSet[k][0] = stringList4.get(0).toString();
					SequenceSet[k][1] = stringList4.get(1).toString();
					SequenceSet[k][2] = stringList4.get(2).toString();
					stringList.remove(SequenceSet[k][0]);
					stringList.remove(SequenceSet[k][1]);
					stringList.remove(SequenceSet[k][2]);
					result = 1;
				}
			}else {
				SequenceSet[k][0] = stringList2.get(0).toString();
				SequenceSet[k][1] = stringList2.get(1).toString();
				SequenceSet[k][2] = stringList2.get(2).toString();
				stringList.remove(SequenceSet[k][0]);
				stringList.remove(SequenceSet[k][1]);
				stringList.remove(SequenceSet[k][2]);
				result = 1;
			}
		} else if(cards != null){
			if(cardd != null){
				if(checkWhichIsLarge(cards,cardd,2,3) == 2){
					SequenceSet[k][0] = stringList3.get(0).toString();
					SequenceSet[k][1] = stringList3.get(1).toString();
					SequenceSet[k][2] = stringList3.get(2).toString();
					stringList.remove(SequenceSet[k][0]);
					stringList.remove(SequenceSet[k][1]);
					stringList.remove(SequenceSet[k][2]);
					result = 1;
				}else {
					SequenceSet[k][0] = stringList4.get(0).toString();
					SequenceSet[k][1] = stringList4.get(1).toString();
					SequenceSet[k][2] = stringList4.get(2).toString();
					stringList.remove(SequenceSet[k][0]);
					stringList.remove(SequenceSet[k][1]);
					stringList.remove(SequenceSet[k][2]);
					result = 1;
				}
				
			} else {
				SequenceSet[k][0] = stringList3.get(0).toString();
				SequenceSet[k][1] = stringList3.get(1).toString();
				SequenceSet[k][2] = stringList3.get(2).toString();
				stringList.remove(SequenceSet[k][0]);
				stringList.remove(SequenceSet[k][1]);
				stringList.remove(SequenceSet[k][2]);
				result = 1;
			}
		} else if(cardd != null){
			SequenceSet[k][0] = stringList4.get(0).toString();
			SequenceSet[k][1] = stringList4.get(1).toString();
			SequenceSet[k][2] = stringList4.get(2).toString();
			stringList.remove(SequenceSet[k][0]);
			stringList.remove(SequenceSet[k][1]);
			stringList.remove(SequenceSet[k][2]);
			result = 1;
		}
		
		return result;
	}

	/**
	 * Returns either tag i or tag j, depending on how the characters of the two rank strings
	 * compare through getIntegerValue. When the compared characters are equal, tag i is returned,
	 * so ties go to the first string.
	 */
	public int checkWhichIsLarge(String cardc, String cardh, int i, int j) {
		
		int result = 0;
		
		if(getIntegerValue(cardc.charAt(1)) > getIntegerValue(cardh.charAt(1))){
			result = i;
		}else if(getIntegerValue(cardc.charAt(1)) > getIntegerValue(cardh.charAt(1))){
			result = j;
		}else 
			if(getIntegerValue(cardc.charAt(1)) > getIntegerValue(cardh.charAt(1))){
				result = i;
			}else if(getIntegerValue(cardc.charAt(1)) < getIntegerValue(cardh.charAt(1))){
				result = j;
			}else if(getIntegerValue(cardc.charAt(2)) > getIntegerValue(cardh.charAt(2))){
				result = i;
			}else if(getIntegerValue(cardc.charAt(2)) < getIntegerValue(cardh.charAt(2))){
				result = j;
			}else{
				result = i;
			}
		
		return result;
		
	}

	/**
	 * Looks for a run of three consecutive ranks within one suit. Cards are split by suit letter
	 * as in checkFlush, highest first. Runs of 14, 13, 12 are tried in suit order 'c', 'h', 's',
	 * other, then runs of 14 with 2 and 3 in the same order. The first found is written to row k,
	 * removed from stringList and returned at once. Otherwise separateDoubleRuns finds the highest
	 * ordinary run in each suit, and the suits holding one are compared.
	 */
	public int checkDoubleRun(String[] RemainingCards,int k) {

		int result = 0;
		ArrayList<String> stringList1 = new ArrayList<String>();
		ArrayList<String> stringList2 = new ArrayList<String>();
		ArrayList<String> stringList3 = new ArrayList<String>();
		ArrayList<String> stringList4 = new ArrayList<String>();
		String SequenceSetc[] = new String[3];
		String SequenceSeth[] = new String[3];
		String SequenceSets[] = new String[3];
		String SequenceSetd[] = new String[3];
		String cardc = null;
		String cardh = null;
		String cards = null;
		String cardd = null;
		ArrayList<String> mSetSeqC = new ArrayList<String>();
		ArrayList<String> mSetSeqD = new ArrayList<String>();
		ArrayList<String> mSetSeqS = new ArrayList<String>();
		ArrayList<String> mSetSeqH = new ArrayList<String>();

		for (int i = RemainingCards.length-1; i >= 0; i--) {
			if (RemainingCards[i].charAt(1) == 'c') {
				stringList1.add(RemainingCards[i]);
			} else if (RemainingCards[i].charAt(1) == 'h') {
				stringList2.add(RemainingCards[i]);
			} else if (RemainingCards[i].charAt(1) == 's') {
				stringList3.add(RemainingCards[i]);
			} else {
				stringList4.add(RemainingCards[i]);
			}
		}

		// Check if to which stringList the cards fall into

		if (stringList1.size() >= 3) {
			// The first suit holding a 14, 13, 12 run wins outright; other suits are not compared.
			SequenceSetc = getAKQDoubleRun(k, stringList1);
			if (SequenceSetc != null) {
				for (int h = 0; h < 3; h++) {
					SequenceSet[k][h] = SequenceSetc[h];
					stringList.remove(SequenceSet[k][h]);
				}
				return 1;
			}

		}

		if (stringList2.size() >= 3) {
			SequenceSeth = getAKQDoubleRun(k, stringList2);
			if (SequenceSeth != null) {
				for (int h = 0; h < 3; h++) {
					SequenceSet[k][h] = SequenceSeth[h];
					stringList.remove(SequenceSet[k][h]);
				}
				return 1;
			}

		}

		if (stringList3.size() >= 3) {
			SequenceSets = getAKQDoubleRun(k, stringList3);
			if (SequenceSets != null) {
				for (int h = 0; h < 3; h++) {
					SequenceSet[k][h] = SequenceSets[h];
					stringList.remove(SequenceSet[k][h]);
				}
				return 1;
			}

		}
		if (stringList4.size() >= 3) {
			SequenceSetd = getAKQDoubleRun(k, stringList4);
			if (SequenceSetd != null) {
				for (int h = 0; h < 3; h++) {
					SequenceSet[k][h] = SequenceSetd[h];
					stringList.remove(SequenceSet[k][h]);
				}
				return 1;
			}

		}
		// Runs of 14 with 2 and 3 are tried only when no suit has a 14, 13, 12 run.
		if (stringList1.size() >= 3) {
			SequenceSetc = getA23DoubleRun(k, stringList1);
			if (SequenceSetc != null) {
				for (int h = 0; h < 3; h++) {
					SequenceSet[k][h] = SequenceSetc[h];
					stringList.remove(SequenceSet[k][h]);
				}
				return 1;
			}

		}
		if (stringList2.size() >= 3) {
			SequenceSeth = getA23DoubleRun(k, stringList2);
			if (SequenceSeth != null) {
				for (int h = 0; h < 3; h++) {
					SequenceSet[k][h] = SequenceSeth[h];
					stringList.remove(SequenceSet[k][h]);
				}
				return 1;
			}

		}
		if (stringList3.size() >= 3) {
			SequenceSets = getA23DoubleRun(k, stringList3);
			if (SequenceSets != null) {
				for (int h = 0; h < 3; h++) {
					SequenceSet[k][h] = SequenceSets[h];
					stringList.remove(SequenceSet[k][h]);
				}
				return 1;
			}

		}
		if (stringList4.size() >= 3) {
			SequenceSetd = getA23DoubleRun(k, stringList4);
			if (SequenceSetd != null) {
				for (int h = 0; h < 3; h++) {
					SequenceSet[k][h] = SequenceSetd[h];
					stringList.remove(SequenceSet[k][h]);
				}
				return 1;
			}

		}

		// The mSetSeq lists hold each suit's run, so the comparisons below weigh the runs
		// themselves rather than the suit's top cards. The rank string only marks the suit as a
		// candidate.
		if (stringList1.size() >= 3) {
			SequenceSetc = separateDoubleRuns(k,stringList1);
			// Element 0 is null when separateDoubleRuns found no run in the suit.
			if (SequenceSetc[0] != null) {
				cardc = "" + SequenceSetc[0].charAt(0) + SequenceSetc[1].charAt(0)
						+ SequenceSetc[2].charAt(0);
				mSetSeqC=new ArrayList<String>(Arrays.asList(SequenceSetc));
			}

		}

		if (stringList2.size() >= 3) {
			SequenceSeth = separateDoubleRuns(k,stringList2);
			if (SequenceSeth[0] != null) {
				cardh = "" + SequenceSeth[0].charAt(0) + SequenceSeth[1].charAt(0)
						+ SequenceSeth[2].charAt(0);
				mSetSeqH=new ArrayList<String>(Arrays.asList(SequenceSeth));
			}

		}

		if (stringList3.size() >= 3) {
			SequenceSets = separateDoubleRuns(k,stringList3);
			if (SequenceSets[0] != null) {
				cards = "" + SequenceSets[0].charAt(0) + SequenceSets[1].charAt(0)
						+ SequenceSets[2].charAt(0);
				mSetSeqS=new ArrayList<String>(Arrays.asList(SequenceSets));
			}

		}
		if (stringList4.size() >= 3) {
			SequenceSetd = separateDoubleRuns(k,stringList4);
			if (SequenceSetd[0] != null) {
				cardd = "" + SequenceSetd[0].charAt(0) + SequenceSetd[1].charAt(0)
						+ SequenceSetd[2].charAt(0);
				mSetSeqD=new ArrayList<String>(Arrays.asList(SequenceSetd));
			}

		}

		int count = 0;
		if (cardc != null) {
			count++;
		}
		if (cardd != null) {
			count++;
		}

		if (cardh != null) {
			count++;
		}

		if (cards != null) {
			count++;
		}

		// count is the number of suits holding a run, and zero gives 0. As in checkFlush, the two-
		// and three-suit cases call the comparison more than once, and the last call decides row k
		// before removal.
		switch (count) {
		case 1:
			if (cardc != null) {
				SequenceSet[k][0] = SequenceSetc[0];
				SequenceSet[k][1] = SequenceSetc[1];
				SequenceSet[k][2] = SequenceSetc[2];
			} else if (cardd != null) {
				SequenceSet[k][0] = SequenceSetd[0];
				SequenceSet[k][1] = SequenceSetd[1];
				SequenceSet[k][2] = SequenceSetd[2];
			} else if (cardh != null) {
				SequenceSet[k][0] = SequenceSeth[0];
				SequenceSet[k][1] = SequenceSeth[1];
				SequenceSet[k][2] = SequenceSeth[2];
			} else if (cards != null) {
				SequenceSet[k][0] = SequenceSets[0];
				SequenceSet[k][1] = SequenceSets[1];
				SequenceSet[k][2] = SequenceSets[2];
			}
			stringList.remove(SequenceSet[k][0]);
			stringList.remove(SequenceSet[k][1]);
			stringList.remove(SequenceSet[k][2]);

			result = 1;
			break;
		case 2:
			if (cardc != null) {
				if (cards != null) {
					getTheLargest(k,mSetSeqC, mSetSeqS);
				} else if (cardd != null) {
					getTheLargest(k,mSetSeqC, mSetSeqD);
				} else if (cardh != null) {
					getTheLargest(k,mSetSeqC, mSetSeqH);
				}
			}
			if (cards != null) {
				if (cardc != null) {
					getTheLargest(k,mSetSeqS, mSetSeqC);
				} else if (cardd != null) {
					getTheLargest(k,mSetSeqS, mSetSeqD);
				} else if (cardh != null) {
					getTheLargest(k,mSetSeqS, mSetSeqH);
				}
			}
			if (cardd != null) {
				if (cardc != null) {
					getTheLargest(k,mSetSeqD, mSetSeqC);
				} else if (cards != null) {
					getTheLargest(k,mSetSeqD, mSetSeqS);
				} else if (cardh != null) {
					getTheLargest(k,mSetSeqD, mSetSeqH);
				}
			}
			if (cardh != null) {
				if (cardc != null) {
					getTheLargest(k,mSetSeqH, mSetSeqC);
				} else if (cards != null) {
					getTheLargest(k,mSetSeqH, mSetSeqS);
				} else if (cardd != null) {
					getTheLargest(k,mSetSeqH, mSetSeqD);
				}
			}

			stringList.remove(SequenceSet[k][0]);
			stringList.remove(SequenceSet[k][1]);
			stringList.remove(SequenceSet[k][2]);

			result = 1;
			break;
		case 3:
			if (cardc != null) {
				if (cards != null) {
					if (cardd != null) {
						getTheLargestFromThree(k,mSetSeqC, mSetSeqS,
								mSetSeqD);
					} else if (cardh != null) {
						getTheLargestFromThree(k,mSetSeqC, mSetSeqS,
								mSetSeqH);
					}
				}
				if (cardd != null) {
					if (cards != null) {
						getTheLargestFromThree(k,mSetSeqC, mSetSeqD,
								mSetSeqS);
					} else if (cardh != null) {
						getTheLargestFromThree(k,mSetSeqC, mSetSeqD,
								mSetSeqH);
					}
				}

				if (cardh != null) {
					if (cardd != null) {
						getTheLargestFromThree(k,mSetSeqC, mSetSeqH,
								mSetSeqD);
					} else if (cards != null) {
						getTheLargestFromThree(k,mSetSeqC, mSetSeqH,
								mSetSeqS);
					}
				}
			}

			if (cardh != null) {
				if (cardc != null) {
					if (cards != null) {
						getTheLargestFromThree(k,mSetSeqH, mSetSeqC,
								mSetSeqS);
					} else if (cardd != null) {
						getTheLargestFromThree(k,mSetSeqH, mSetSeqC,
								mSetSeqD);
					}
				}
				if (cards != null) {
					if (cardc != null) {
						getTheLargestFromThree(k,mSetSeqH, mSetSeqS,
								mSetSeqC);
					} else if (cardd != null) {
						getTheLargestFromThree(k,mSetSeqH, mSetSeqS,
								mSetSeqD);
					}
				}
				if (cardd != null) {
					if (cardc != null) {
						getTheLargestFromThree(k,mSetSeqH, mSetSeqD,
								mSetSeqC);
					} else if (cards != null) {
						getTheLargestFromThree(k,mSetSeqH, mSetSeqD,
								mSetSeqS);
					}

				}
			}
			if (cards != null) {
				if (cardc != null) {
					if (cardd != null) {
						getTheLargestFromThree(k,mSetSeqS, mSetSeqC,
								mSetSeqD);
					} else if (cardh != null) {
						getTheLargestFromThree(k,mSetSeqS, mSetSeqC,
								mSetSeqH);
					}

				}
				if (cardd != null) {
					if (cardc != null) {
						getTheLargestFromThree(k,mSetSeqS, mSetSeqD,
								mSetSeqC);
					} else if (cardh != null) {
						getTheLargestFromThree(k,mSetSeqS, mSetSeqD,
								mSetSeqH);
					}

				}
				if (cardh != null) {
					if (cardd != null) {
						getTheLargestFromThree(k,mSetSeqS, mSetSeqH,
								mSetSeqD);
					} else if (cardc != null) {
						getTheLargestFromThree(k,mSetSeqS, mSetSeqH,
								mSetSeqC);
					}

				}
			}

			if (cardd != null) {
				if (cardc != null) {
					if (cards != null) {
						getTheLargestFromThree(k,mSetSeqD, mSetSeqC,
								mSetSeqS);
					} else if (cardh != null) {
						getTheLargestFromThree(k,mSetSeqD, mSetSeqC,
								mSetSeqH);
					}

				}
				if (cards != null) {
					if (cardc != null) {
						getTheLargestFromThree(k,mSetSeqD, mSetSeqS,
								mSetSeqC);
					} else if (cardh != null) {
						getTheLargestFromThree(k,mSetSeqD, mSetSeqS,
								mSetSeqH);
					}

				}
				if (cardc != null) {
					if (cardh != null) {
						getTheLargestFromThree(k,mSetSeqD, mSetSeqC,
								mSetSeqH);
					} else if (cards != null) {
						getTheLargestFromThree(k,mSetSeqD, mSetSeqC,
								mSetSeqS);
					}

				}
			}
			stringList.remove(SequenceSet[k][0]);
			stringList.remove(SequenceSet[k][1]);
			stringList.remove(SequenceSet[k][2]);

			result = 1;
			break;
		case 4:
			getLargestCard(cardc, cardh, cards, cardd, k, stringList1,
					stringList2, stringList3, stringList4);

			result = 1;
			break;
		default:
			break;
		}

		return result;
	}

	/**
	 * Runs the same search as getA23Run, for a value-14 card with a 2 and a 3 in one suit list. It
	 * returns the three cards ordered 14, 2, 3 instead of writing row k. checkDoubleRun copies
	 * them into row k and removes them from stringList. Returns null when the top card is not
	 * value 14 or no 2 and 3 follow.
	 */
	private String[] getA23DoubleRun(int k, ArrayList<String> stringList1) {
		int i = 0;

		if (getIntegerValue(stringList1.get(i).toString().charAt(0)) == 14) {
			int tempZ = 1;
			int indexZ = 0;
			int[] indexValZ = new int[3];
			indexValZ[indexZ] = 0;

			for (int j = stringList1.size() - 1; j >= 1; j--) {
				int vCard = getIntegerValue(stringList1.get(j).toString()
						.charAt(0));
				if (vCard != tempZ) {
					if (vCard == tempZ + 1) {
						tempZ = vCard;
						indexZ++;
						indexValZ[indexZ] = j;
					} 
				}

				if (indexZ == 2) {
					String[] runSet = new String[3];
					for (int m = 0; m < 3; m++) {
						runSet[m] = stringList1.get(indexValZ[m])
								.toString();
						stringList.remove(SequenceSet[k][m]);
					}

					return runSet;
				}
			}

		}

		return null;
	}

	/**
	 * Returns the cards of values 14, 13 and 12 from a descending suit list, or null if the list
	 * does not start at 14 or lacks a 13 or 12. As in getAKQRun, other values are passed over.
	 */
	private String[] getAKQDoubleRun(int k, ArrayList<String> stringList1) {
		int i = 0;

		if (getIntegerValue(stringList1.get(i).toString().charAt(0)) == 14) {
			int tempZ = 14;
			int indexZ = 0;
			int[] indexValZ = new int[3];
			indexValZ[indexZ] = 0;

			for (int j = 1; j < stringList1.size(); j++) {
				int vCard = getIntegerValue(stringList1.get(j).toString().charAt(0));
				if (vCard != tempZ) {
					if (vCard == tempZ - 1) {
						tempZ = vCard;
						indexZ++;
						indexValZ[indexZ] = j;
					} 
				}

				if (indexZ == 2) {
					String[] runSet = new String[3];
					for (int m = 0; m < 3; m++) {
						runSet[m] = stringList1.get(indexValZ[m])
								.toString();
						stringList.remove(SequenceSet[k][m]);
					}

					return runSet;
				}
			}
		}

		return null;
	}

	/**
	 * Returns the first three cards in the descending list whose values fall by exactly one at
	 * each step, which is the highest such run. Unlike checkRuns, an equal value also restarts the
	 * chain. Without a run, the array holds three nulls. Example: values 9, 7, 6, 5 restart at 7
	 * and give 7, 6, 5. Value 14 never links to 2 here, since checkDoubleRun handles those runs
	 * earlier.
	 */
	private String[] separateDoubleRuns(int k,ArrayList<String> stringList1) {
		// ** DECLARE LOCAL VARIABLES
		int index = 0; // Denotes index
		int temp = 0; // Used to compare
		int[] indexVal = new int[3];// stores current index
		int result = 0;
		index = 0;
		indexVal = new int[3];
		temp = getIntegerValue(stringList1.get(0).toString().charAt(0));
		indexVal[index] = 0;

		for (int i = 1; i < stringList1.size(); i++) {
			int cardVal = getIntegerValue(stringList1.get(i).toString().charAt(0));

			if (temp - cardVal == 1) {
				temp = cardVal;
				index++;
				indexVal[index] = i;
			} else {
				temp = cardVal;
				index = 0;
				indexVal[index] = i;
			}


			// Check for 3 Continuous Indexes
			if (index == 2) {
				result = 1;
				break;
			}
		}

		String[] sSet = new String[3];
		if (result == 1) {
			for (int j = 0; j < 3; j++) {
				sSet[j] = stringList1.get(indexVal[j]).toString();
			}

		}

		return sSet;
	}

	/**
	 * Sorts the array in place and looks from the top for two adjacent cards of one rank, so the
	 * highest pair is found first. The pair is completed with the lowest card, at index 0. When
	 * the pair itself sits at indexes 0 and 1, index 2 is used instead. Example: ranks 2, 2, 5, 9
	 * match at i = 1 and give 2, 2, 5. Returns 0 without a pair.
	 */
	public int checkPairs(int x, String[] RemainingCards) {

		int result = 0;
		int k = x;
		
		String CardsSet[] = RemainingCards;
		Arrays.sort(CardsSet);
		int len = CardsSet.length - 1;

		for (int i = len; i > 0; i--) {

			// The i > 1 test keeps index 0 outside the pair, so CardsSet[0] never repeats a pair
			// card.
			if (CardsSet[i].charAt(0) == CardsSet[i - 1].charAt(0) && i > 1) {
				SequenceSet[k][0] = CardsSet[i];
				SequenceSet[k][1] = CardsSet[i - 1];
				SequenceSet[k][2] = CardsSet[0];
				stringList.remove(CardsSet[i]);
				stringList.remove(CardsSet[i - 1]);
				stringList.remove(CardsSet[0]);

				result = 1;
				break;
			} else if (CardsSet[i].charAt(0) == CardsSet[i - 1].charAt(0) && i == 1) {
				SequenceSet[k][0] = CardsSet[i];
				SequenceSet[k][1] = CardsSet[i - 1];
				// This needs at least three cards so that index 2 exists.
				SequenceSet[k][2] = CardsSet[i + 1];
				stringList.remove(CardsSet[i]);
				stringList.remove(CardsSet[i - 1]);
				stringList.remove(CardsSet[i + 1]);
				
				result = 1;
				break;
			}
		}
		return result;

	}

	// returns the rank value of a card's rank character
	public int getIntegerValue(char stringValue) {

		// Starts at 1, so any character outside '2'..'9' and 'V'..'Z' maps to 1, below every
		// listed rank. 'V' to 'Z' map to 10 through 14, so 'Z' is the only character that
		// getAKQRun and getA23Run accept as the top card.
		int value = 1;
		switch (stringValue) {
		case '2':
			value = 2;
			break;
		case '3':
			value = 3;
			break;
		case '4':
			value = 4;
			break;
		case'5':
			value = 5;
			break;
		case '6':
			value = 6;
			break;
		case '7':
			value = 7;
			break;
		case '8':
			value = 8;
			break;
		case '9':
			value = 9;
			break;
		case 'V':
			value = 10;
			break;
		case 'W':
			value = 11;
			break;
		case 'X':
			value = 12;
			break;
		case 'Y':
			value = 13;
			break;
		case 'Z':
			value = 14;
			break;
		default:
			break;
		}

		return value;

	}

}
