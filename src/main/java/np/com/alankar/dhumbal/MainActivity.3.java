package np.com.alankar.dhumbal;

import android.app.Activity;
import android.content.res.Resources;
import android.media.MediaPlayer;
import android.text.Html;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import java.util.ArrayList;
import java.util.Collections;

public class MainActivity extends Activity {

	// Layout Manager
	private FrameLayout mCardsLayout;             // Player cards holder
	private FrameLayout tCardsLayout;             // All thrown cards holder

	TextView TickerView;
	Button WinDeclare;
	ProgressBar playerPB;

	private TextView CardPoint; // For Viewing Player score of the hand

	private ImageView[] thrownCardsImgs; // All Player cards thrown
	private ImageView[] p4Cards; // Player's cards in hand

	private GestureDetector gestureDetector;

	// Cards selected for throwing and their views
	ArrayList<String> thrownCard;
	ArrayList<ImageView> thrownCardImageViews;
	ArrayList<String> LastThrownCard;
	ArrayList<String> ThrownExtraCards;
	ImageView currentMovableCard = null;

	// Miscellaneous Class Variables
	String CardChoice = "def_";
	public static boolean canDrop = true; // Checks if cards are allowed to swaped
	int mPadding, nPadding;
	boolean volumeTab = true;

	// Miscellaneous
	public int DHUMBAL_NUM_CARDS = 5;  // Number of cards currently in the player's hand
	int fMargin, tMargin, touchMargin;

	// Players
	String[] Player4Card = new String[5];
	MediaPlayer MediaPlayerBeep;

	boolean[] PlayerLimit;

	/**
	 * Gives each card of the last thrown pile a touch listener; pressing one throws the selected
	 * hand cards and picks that pile card up. The captured index must match LastThrownCard order,
	 * which holds because the pile images are built in thrownCard order and thrownCard then
	 * becomes LastThrownCard.
	 */
	@SuppressWarnings("deprecation")
	private void SetThrownCardTouchListener() {
		for (int tcIndex = 0; tcIndex < thrownCardsImgs.length; tcIndex++) {
			ImageView tCard = thrownCardsImgs[tcIndex];

			//Workaround to send index to function from nested imutable class function
			final int finalCardIndex = tcIndex;

			tCard.setOnTouchListener(new View.OnTouchListener() {

				@Override
				public boolean onTouch(View v, MotionEvent event) {
					if (event.getAction() == MotionEvent.ACTION_DOWN) {
						// An invalid selection is dropped completely: views are lowered, both
						// lists are replaced, a beep plays and the touch is consumed without the
						// turn passing.
						if (!checkValidCards(thrownCard)) {
							for (int xx = 0; xx < thrownCardImageViews.size(); xx++) {
								ImageView ImgView = thrownCardImageViews.get(xx);

								FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) ImgView.getLayoutParams();
								lp.topMargin = tMargin;

								ImgView.setPadding(mPadding, mPadding, mPadding, mPadding);
								ImgView.setBackgroundResource(0);
								ImgView.setLayoutParams(lp);
								ImgView.invalidate();
							}

							thrownCard = new ArrayList<String>();
							thrownCardImageViews = new ArrayList<ImageView>();
							if (volumeTab)
								MediaPlayerBeep.start();
							return true;
						}

						int mCount = thrownCard.size();

						// Throwing two or more cards clears the flag at index 3, the same index as
						// GetPlayerName(3); a single card goes through only if that flag is
						// already false.
						if (mCount >= 2)
							PlayerLimit[3] = false;

						if (!PlayerLimit[3]) {
							if (WinDeclare.getVisibility() == View.VISIBLE)
								WinDeclare.setVisibility(View.INVISIBLE);

							Resources res = getResources();
							String ThrownCardSuits = "";

							// Pile cards are laid out left to right, e.g. with fMargin 30 their
							// lefts are 0, 30, 60. These new views get no listener here.
							tCardsLayout.removeAllViews();

							thrownCardsImgs = new ImageView[mCount];
							int resID;
							for (int ix = 0; ix < mCount; ix++) {
								FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
								thrownCardsImgs[ix] = new ImageView(MainActivity.this);
								lp.setMargins(fMargin * ix, 0, 0, 0);
								lp.gravity = Gravity.TOP;

								resID = res.getIdentifier(CardChoice + thrownCard.get(ix), "drawable", getPackageName());
								thrownCardsImgs[ix].setImageResource(resID);
								ThrownCardSuits += ChangeCharToSuits(thrownCard.get(ix)) + " ";
								tCardsLayout.addView(thrownCardsImgs[ix], ix, lp);
								thrownCardsImgs[ix].requestLayout();
							}

							String dCard = LastThrownCard.get(finalCardIndex).toString();
							resID = res.getIdentifier(CardChoice + dCard.toLowerCase(), "drawable", getPackageName());
							// The first selected view is reused for the picked card, so it stays
							// in the hand, while the other selected views are removed below.
							// Example: 5 cards in hand, throw 3, pick 1, and DHUMBAL_NUM_CARDS
							// becomes 3.
							ImageView cView = thrownCardImageViews.get(0);// Picking the first card
							cView.setImageResource(resID);

							ArrayList<String> pCardsString = new ArrayList<String>();
							Collections.addAll(pCardsString, Player4Card);

							String cString = thrownCard.get(0);
							// remove(Object) drops only the first equal string; whatever else was
							// in the old pile moves to ThrownExtraCards.
							LastThrownCard.remove(dCard);
							for (String s : LastThrownCard) {
								ThrownExtraCards.add(s);
							}

							for (int ij = 0; ij < pCardsString.size(); ij++) {
								String s = pCardsString.get(ij);
								// Every entry equal to the first thrown card is replaced, not only
								// the first one.
								if (s.compareTo(cString) == 0) {
									pCardsString.set(ij, dCard);
								}
							}

							// Removing views pickup through swapping
							int cardsSize = thrownCard.size();
							for (int xx = 1; xx < cardsSize; xx++) {
								mCardsLayout.removeView(thrownCardImageViews.get(xx)); // Removing views throw card
								// Removal by value takes the first matching string, so duplicates
								// lose one copy each time.
								pCardsString.remove(thrownCard.get(xx));// Removing View array
								DHUMBAL_NUM_CARDS--;
							}

							// DHUMBAL_NUM_CARDS agrees with Player4Card.length only if each
							// removal above found its card.
							Player4Card = new String[DHUMBAL_NUM_CARDS];
							Player4Card = pCardsString.toArray(Player4Card);

							int viewCount = mCardsLayout.getChildCount();
							ArrayList<View> cImgView = new ArrayList<View>();
							for (int i = 0; i < viewCount; i++) {
								View v2 = mCardsLayout.getChildAt(i);
								cImgView.add(v2);
							}

							// Children are detached and re-added in their existing order so each
							// gets left margin fMargin * index, closing the gaps left by removed
							// cards.
							mCardsLayout.removeAllViews();

							for (int xx = 0; xx < viewCount; xx++) {
								ImageView ImgView = (ImageView) cImgView.get(xx);

								FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) ImgView.getLayoutParams();
								lp.leftMargin = fMargin * xx;
								lp.topMargin = tMargin;

								ImgView.setPadding(mPadding, mPadding, mPadding, mPadding);
								ImgView.setBackgroundResource(0);
								ImgView.invalidate();
								ImgView.setAdjustViewBounds(true);
								mCardsLayout.addView(ImgView, xx, lp);
								ImgView.requestLayout();
							}

							LastThrownCard = new ArrayList<String>();
							LastThrownCard = thrownCard;

							thrownCard = new ArrayList<String>();
							thrownCardImageViews = new ArrayList<ImageView>();

							CardPoint.setText("Value: " + CalculateCardPoints(Player4Card));
							TickerView.append(Html.fromHtml(GetPlayerName(3) + " throws " + ThrownCardSuits + " and picks " + ChangeCharToSuits(dCard) + "<br\\>"));

							// Blocks selecting hand cards until something sets it back;
							// RobotTurn(1) takes over.
							canDrop = false;       // Blocking cards from being dropped around
							playerPB.setVisibility(View.INVISIBLE);
							RobotTurn(1);
						} else {
							if (volumeTab)
								MediaPlayerBeep.start();
						}
						return true;
					}
					return false;
				}
			});
		}
	}

	/**
	 * Player4Card must stay in the same order as mCardsLayout's children, so every swap below
	 * updates both together.
	 */
	@SuppressWarnings("ALL")
	private void SetTouchListnerOnImageViewArray() {
		gestureDetector = new GestureDetector(this, new SingleTapConfirm());

		for (int cardIndex = 0; cardIndex < DHUMBAL_NUM_CARDS; cardIndex++) {
			ImageView card = p4Cards[cardIndex];

			//Workaround to send index to function from nested imutable class function
			final int finalCardIndex = cardIndex;

			card.setOnTouchListener(new View.OnTouchListener() {

				public boolean onTouch(View view, MotionEvent motionEvent) {

					// With one card left there is no dragging; a touch toggles its selection
					// without raising it and returns false.
					if (Player4Card.length == 1) {
						if (canDrop) {
							FrameLayout.LayoutParams lParams = (FrameLayout.LayoutParams) view.getLayoutParams();

							int currentCard = 0;

							currentMovableCard = (ImageView) view; // Becomes Ready to be removed from container
							String cCard = Player4Card[currentCard];
							if (thrownCard.contains(cCard)) {
								lParams.topMargin = tMargin;

								thrownCard.remove(cCard);
								thrownCardImageViews.remove(currentMovableCard);
								view.setPadding(mPadding, mPadding, mPadding, mPadding);
								view.setBackgroundResource(0);
								view.setLayoutParams(lParams);
								view.invalidate();
							} else {
								lParams.topMargin = tMargin;

								thrownCard.add(cCard);
								thrownCardImageViews.add(currentMovableCard);

								int resID = getResources().getIdentifier("cardpad", "drawable", getPackageName());
								view.setBackgroundResource(resID);
								view.setPadding(nPadding, nPadding, nPadding, nPadding);
								view.setLayoutParams(lParams);
								view.invalidate();
							}
						}
						return false;
					}

					// SingleTapConfirm.onDown returns true, so the detector reports every
					// ACTION_DOWN as handled. While canDrop is true, each press toggles selection
					// here and the drag code below never sees that ACTION_DOWN.
					if (gestureDetector.onTouchEvent(motionEvent) && canDrop) {
						FrameLayout.LayoutParams lParams = (FrameLayout.LayoutParams) view.getLayoutParams();

						int currentCard = finalCardIndex;
						ViewGroup owner = (ViewGroup) view.getParent();
						View v1[] = new View[DHUMBAL_NUM_CARDS];

						// Swaps reorder the children, so the current position is looked up;
						// finalCardIndex is only the fallback.
						for (int i = 0; i < DHUMBAL_NUM_CARDS; i++) {
							v1[i] = owner.getChildAt(i);
							if (v1[i] == view) {
								currentCard = i;
							}
						}
						currentMovableCard = (ImageView) view; // Becomes Ready to be removed from container
						String cCard = Player4Card[currentCard];

						if (thrownCard.contains(cCard)) {
							lParams.topMargin = tMargin;

							thrownCard.remove(cCard);
							thrownCardImageViews.remove(currentMovableCard);

							view.setBackgroundResource(0);
							view.setPadding(mPadding, mPadding, mPadding, mPadding);
							view.setLayoutParams(lParams);
							view.invalidate();
						} else {
							lParams.topMargin = tMargin - touchMargin;
							thrownCard.add(cCard);
							thrownCardImageViews.add(currentMovableCard);

							int resID = getResources().getIdentifier("cardpad", "drawable", getPackageName());
							view.setBackgroundResource(resID);
							view.setPadding(nPadding, nPadding, nPadding, nPadding);
							view.setLayoutParams(lParams);
							view.invalidate();
						}
						return true;
					}
					// Reached when canDrop is false or the detector does not handle the event;
					// reordering is not gated by canDrop.
					final ViewGroup owner = (ViewGroup) view.getParent();
					final FrameLayout.LayoutParams lParams = (FrameLayout.LayoutParams) view.getLayoutParams();

					int currentCard = finalCardIndex;
					int X = (int) motionEvent.getRawX();
					View v1[] = new View[DHUMBAL_NUM_CARDS];

					// Retrieve clicked view index
					for (int i = 0; i < DHUMBAL_NUM_CARDS; i++) {
						v1[i] = owner.getChildAt(i);
						if (v1[i] == view) {
							currentCard = i;
						}
					}

					switch (motionEvent.getAction() & MotionEvent.ACTION_MASK) {

						// When screen is pressed down
						case MotionEvent.ACTION_DOWN:
							lParams.topMargin = tMargin - touchMargin;
							view.setLayoutParams(lParams);
							view.setPadding(mPadding, mPadding, mPadding, mPadding);
							currentMovableCard = (ImageView) view;
							return true;
						// When press is released
						case MotionEvent.ACTION_UP:
							lParams.topMargin = tMargin;
							view.setLayoutParams(lParams);
							currentMovableCard = null;
							break;
						case MotionEvent.ACTION_MOVE:
							int[] rootLocation = new int[2];
							owner.getLocationOnScreen(rootLocation);

							// Made relative to owner so it can be compared with the children's
							// getLeft().
							X = (int) motionEvent.getRawX() - rootLocation[0];
							FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) view.getLayoutParams();

							// Condition to swap cards backwards
							if (X > v1[0].getLeft() && X < view.getLeft() &&
									currentCard > 0 && currentCard <= DHUMBAL_NUM_CARDS - 1) {
								// If the current X position is less than first childs left margin
								int xPos = view.getLeft();

								View viewLeft = owner.getChildAt(currentCard - 1);
								// The +1 makes the window span the whole gap: lefts 40 and 80 give
								// offset 41, and together with X < view.getLeft() that covers X up
								// to 79.
								int offset = (view.getLeft() - viewLeft.getLeft()) + 1;

								// Introducing sensitivity
								if (X >= viewLeft.getLeft() && X < (viewLeft.getLeft() + offset)) {

									layoutParams.leftMargin = viewLeft.getLeft();
									view.setLayoutParams(layoutParams);
									view.requestLayout();

									// To below cickable card
									owner.removeView(viewLeft);
									FrameLayout.LayoutParams leftParams = (FrameLayout.LayoutParams) viewLeft.getLayoutParams();
									leftParams.leftMargin = xPos;
									owner.addView(viewLeft);
									viewLeft.setLayoutParams(leftParams);
									viewLeft.requestLayout();

									//Swapping the elements of arrays to keep it same thing
									String temp = Player4Card[currentCard];
									Player4Card[currentCard] = Player4Card[currentCard - 1];
									Player4Card[currentCard - 1] = temp;
									// Remove all clickable cards after current clickable card and add them again
									for (int i = currentCard + 1; i < DHUMBAL_NUM_CARDS; i++) {
										owner.removeView(v1[i]);
										owner.addView(v1[i]);
										v1[i].bringToFront();
									}
								}
							}
							// Condition to swap cards forward
							else if (X > view.getLeft() && X < (v1
									[DHUMBAL_NUM_CARDS - 1]).getRight() &&
									currentCard >= 0 && currentCard < DHUMBAL_NUM_CARDS - 1) {
								// Next right card location
								View viewRight = owner.getChildAt(currentCard + 1);
								int xPos = viewRight.getLeft();
								int offset = (viewRight.getLeft() - view.getLeft()) + 1;

								if (X > viewRight.getLeft() && X < (viewRight.getLeft() +
										offset)) {
									// After viewRight and then view move to the end, re-adding
									// cards from currentCard + 2 leaves the order ..., viewRight,
									// view, later cards.
									owner.removeView(viewRight);
									FrameLayout.LayoutParams leftParams = (FrameLayout.LayoutParams) viewRight.getLayoutParams();
									leftParams.leftMargin = view.getLeft();
									owner.addView(viewRight);
									viewRight.setLayoutParams(leftParams);
									viewRight.requestLayout();
									layoutParams.leftMargin = xPos;
									view.setLayoutParams(layoutParams);
									view.bringToFront();
									view.requestLayout();
									//Swapping the elements of arrays to keep it same thing
									String temp = Player4Card[currentCard];
									Player4Card[currentCard] = Player4Card[currentCard + 1];
									Player4Card[currentCard + 1] = temp;

									// Remove all clickabe cards from after current clickable view and add them again
									for (int i = currentCard + 2; i < DHUMBAL_NUM_CARDS; i++) {
										owner.removeView(v1[i]);
										owner.addView(v1[i]);
										v1[i].bringToFront();
									}
								}
							}
							break;
					}
					return false;
				}
			});
		}
	}

	/**
	 * Gesture listener that accepts touch-down and confirmed single taps
	 */
	private class SingleTapConfirm extends GestureDetector.SimpleOnGestureListener {
		@Override
		public boolean onDown(MotionEvent event) {
			return true;
		}

		@Override
		public boolean onSingleTapConfirmed(MotionEvent event) {
			return true;
		}
	}
}
