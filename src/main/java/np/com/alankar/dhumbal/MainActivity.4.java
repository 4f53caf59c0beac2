package np.com.alankar.dhumbal;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.media.MediaPlayer.OnCompletionListener;
import android.net.Uri;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.Animation.AnimationListener;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;

public class MainActivity extends Activity {

	MediaPlayer MediaPlayerShuffle;
	boolean volumeTab = true;
	boolean showAnimation = true;
	boolean cardDistribution = false;
	private ImageView[] p1Cards, p2Cards, p3Cards, p4Cards;
	ImageView pImage;
	String CardChoice = "def_";
	private TextView CardPoint;
	TextView TickerView;
	int LastSetWinner;
	String[] Player4Card = new String[5];
	public int DHUMBAL_NUM_CARDS = 5;
	ArrayList<String> WinnerTable = null;
	
	private boolean checkValidCards(ArrayList<String> tCards) {
		
		// A single card is always valid. An empty list, or more than five cards, falls through to
		// false.
		if (tCards.size() == 1)
			return true;
		
		if (tCards.size() == 2) {
			// A pair only needs equal second characters; the first characters are not compared.
			char tCard1 = tCards.get(0).charAt(1);
			char tCard2 = tCards.get(1).charAt(1);
			if (tCard1 == tCard2)
				return true;
		}
		
		if (tCards.size() == 3) {
			char cCard1 = tCards.get(0).charAt(0);
			char cCard2 = tCards.get(1).charAt(0);
			char cCard3 = tCards.get(2).charAt(0);
			if (cCard1 == cCard2 && cCard2 == cCard3) {
				// Color Straight
				String[] tArr = new String[3];
				// All first characters match at this point, so the string sort orders cards by
				// their second character. The gap check below assumes that this order agrees with
				// getIntegerValue.
				tArr = tCards.toArray(tArr);
				Arrays.sort(tArr);
				int c1 = getIntegerValue(tArr[0].charAt(1));
				int c2 = getIntegerValue(tArr[1].charAt(1));
				int c3 = getIntegerValue(tArr[2].charAt(1));
				// Also accepts the wrap-around set 2, 3, 14 as a straight, along with any run of
				// consecutive values.
				if (c1 == 2 && c2 == 3 && c3 == 14)
					return true;
				if ((c2 - c1) == 1
						&& (c3 - c2) == 1)
					return true;
			}
			
			// Three or four of a kind are checked after the straight test and ignore the first
			// character.
			char tCard1 = tCards.get(0).charAt(1);
			char tCard2 = tCards.get(1).charAt(1);
			char tCard3 = tCards.get(2).charAt(1);
			if (tCard1 == tCard2 && tCard2 == tCard3)
				return true;
		}
		
		if (tCards.size() == 4) {
			char cCard1 = tCards.get(0).charAt(0);
			char cCard2 = tCards.get(1).charAt(0);
			char cCard3 = tCards.get(2).charAt(0);
			char cCard4 = tCards.get(3).charAt(0);
			if (cCard1 == cCard2 && cCard2 == cCard3 && cCard3 == cCard4) {
				// Color Straight
				String[] tArr = new String[4];
				tArr = tCards.toArray(tArr);
				Arrays.sort(tArr);
				int c1 = getIntegerValue(tArr[0].charAt(1));
				int c2 = getIntegerValue(tArr[1].charAt(1));
				int c3 = getIntegerValue(tArr[2].charAt(1));
				int c4 = getIntegerValue(tArr[3].charAt(1));
				if (c1 == 2 && c2 == 3 && c3 == 4 && c4 == 14)
					return true;
				if ((c2 - c1) == 1
						&& (c3 - c2) == 1
						&& (c4 - c3) == 1)
					return true;
			}
			
			char tCard1 = tCards.get(0).charAt(1);
			char tCard2 = tCards.get(1).charAt(1);
			char tCard3 = tCards.get(2).charAt(1);
			char tCard4 = tCards.get(3).charAt(1);
			if (tCard1 == tCard2 && tCard2 == tCard3 && tCard3 == tCard4)
				return true;
		}
		
		// Five cards are valid only as a same-first-character straight. There is no five-of-a-kind
		// check.
		if (tCards.size() == 5) {
			char cCard1 = tCards.get(0).charAt(0);
			char cCard2 = tCards.get(1).charAt(0);
			char cCard3 = tCards.get(2).charAt(0);
			char cCard4 = tCards.get(3).charAt(0);
			char cCard5 = tCards.get(4).charAt(0);
			if (cCard1 == cCard2 && cCard2 == cCard3 && cCard3 == cCard4 && cCard4 == cCard5) {
				// Color Straight
				String[] tArr = new String[5];
				tArr = tCards.toArray(tArr);
				Arrays.sort(tArr);
				int c1 = getIntegerValue(tArr[0].charAt(1));
				int c2 = getIntegerValue(tArr[1].charAt(1));
				int c3 = getIntegerValue(tArr[2].charAt(1));
				int c4 = getIntegerValue(tArr[3].charAt(1));
				int c5 = getIntegerValue(tArr[4].charAt(1));
				if (c1 == 2 && c2 == 3 && c3 == 4 && c4 == 5 && c5 == 14)
					return true;
				if ((c2 - c1) == 1
						&& (c3 - c2) == 1
						&& (c4 - c3) == 1
						&& (c5 - c4) == 1)
					return true;
			}
		}
		
		return false;
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent imageReturnedIntent) { 
	    super.onActivityResult(requestCode, resultCode, imageReturnedIntent); 
	    
	    switch(requestCode) { 
	    	// Request codes must match the ones used to start the gallery (0) and camera (1)
	    	// intents. The gallery result is handed to createDirectoryAndSaveFile together with
	    	// the request code.
	    	case 0: //From Gallery
		        if(resultCode == RESULT_OK){  
		            Uri selectedImage = imageReturnedIntent.getData();
		            createDirectoryAndSaveFile(selectedImage, requestCode);
		        }
		    break; 
		    case 1: //From Camera
		    	if(resultCode == RESULT_OK){ 
		    		// The camera result carries a Bitmap in the "data" extra. It is saved to
		    		// photo.png in internal storage, replacing any earlier file.
		    		Bitmap bPhoto = (Bitmap)imageReturnedIntent.getExtras().get("data");
		    		
		    		File photoFile = new File(getApplicationContext().getFilesDir(), "photo.png");
		    		if(photoFile.exists()) {
		    			photoFile.delete();
		    		}
		    		
		    		try {
		    			FileOutputStream out = new FileOutputStream(photoFile);
		    			bPhoto.compress(Bitmap.CompressFormat.PNG, 100, out);
		                out.flush();
		                out.close();
			            pImage.setImageBitmap(getRoundedShape(bPhoto));
		    		} catch (Exception e) {
		    			e.printStackTrace();
		    		}
		        }
        	break;
	    }
	}
	
	/**
	 * Deals the round. With showAnimation off, the cards appear at once. Otherwise 5 card backs
	 * per player fly out, with the shuffle sound played first unless volumeTab is false.
	 * cardDistribution stays true until the last animation finishes.
	 */
	private void CardDistribution() {
		// Distribute Cards
		if (!showAnimation) {
			cardDistribution = false;
			
			// Show Card points based on cards
			CardPoint.setText("Value: " + CalculateCardPoints(Player4Card));
			
			// Add it to TickerView
			int RoundNo = WinnerTable.size() + 1;
			TickerView.append("Round " + RoundNo + "\n------" + "\n");
	    	
			// Display cards
	    	CardPoint.setVisibility(View.VISIBLE);
			for (int ia = 0; ia < DHUMBAL_NUM_CARDS; ia++) {
				// The drawable name is CardChoice followed by the lower-cased card string, for
				// example "def_" plus the card. getIdentifier returns 0 when no such drawable
				// exists.
				int resID = getResources().getIdentifier(CardChoice+Player4Card[ia].toLowerCase(), "drawable", getPackageName());
				p4Cards[ia].setImageResource(resID); 
				p4Cards[ia].setVisibility(View.VISIBLE);
				p2Cards[ia].setVisibility(View.VISIBLE);
				p3Cards[ia].setVisibility(View.VISIBLE);
				p1Cards[ia].setVisibility(View.VISIBLE);
			}
			
			findViewById(R.id.DeckLayout).setVisibility(View.VISIBLE);
			RobotTurn(LastSetWinner);
		} else {
		cardDistribution = true;
		FrameLayout animLayout = new FrameLayout(this);
    	animLayout.setLayoutParams(new ViewGroup.LayoutParams(
        		 ViewGroup.LayoutParams.MATCH_PARENT,  
        		 ViewGroup.LayoutParams.MATCH_PARENT)); 
    	animLayout.setBackgroundColor(Color.TRANSPARENT);
    	
    	ImageView img1 = new ImageView(this);
    	ImageView img2 = new ImageView(this);
    	ImageView img3 = new ImageView(this);
    	ImageView img4 = new ImageView(this);
    	ImageView img5 = new ImageView(this);
    	ImageView img6 = new ImageView(this);
    	ImageView img7 = new ImageView(this);
    	ImageView img8 = new ImageView(this);
    	ImageView img9 = new ImageView(this);
    	ImageView img10 = new ImageView(this);
    	ImageView img11 = new ImageView(this);
    	ImageView img12 = new ImageView(this);
    	ImageView img13 = new ImageView(this);
    	ImageView img14 = new ImageView(this);
    	ImageView img15 = new ImageView(this);
    	ImageView img16 = new ImageView(this);
    	ImageView img17 = new ImageView(this);
    	ImageView img18 = new ImageView(this);
    	ImageView img19 = new ImageView(this);
    	ImageView img20 = new ImageView(this);
    	ImageView img21 = new ImageView(this);
    	ImageView img22 = new ImageView(this);
    	ImageView img23 = new ImageView(this);
    	ImageView img24 = new ImageView(this);
    	ImageView img25 = new ImageView(this);
    	ImageView img26 = new ImageView(this);
    	ImageView img27 = new ImageView(this);
    	ImageView img28 = new ImageView(this);
    	ImageView img29 = new ImageView(this);
    	ImageView img30 = new ImageView(this);
    	ImageView img31 = new ImageView(this);
    	ImageView img32 = new ImageView(this);
    	ImageView img33 = new ImageView(this);
    	ImageView img34 = new ImageView(this);
    	ImageView img35 = new ImageView(this);
    	ImageView img36 = new ImageView(this);
    	
    	final ImageView[] imgPlayer1 = {img1, img2, img3, img4, img5, img6, img7, img8, img9}; 
    	final ImageView[] imgPlayer2 = {img10, img11, img12, img13, img14, img15, img16, img17, img18}; 
    	final ImageView[] imgPlayer3 = {img19, img20, img21, img22, img23, img24, img25, img26, img27}; 
    	final ImageView[] imgPlayer4 = {img28, img29, img30, img31, img32, img33, img34, img35, img36};
    	
    	Resources res = getResources();
		int resID = res.getIdentifier("bluecardback", "drawable", getPackageName());
    	// imgCount is the last card index, DHUMBAL_NUM_CARDS - 1.
    	int imgCount = 4;
    	// Evaluates to 4; card ix gets an extra left margin of 4 - ix, from 4 for ix = 0 down to 0
    	// for ix = 4.
    	int lmargin = 16/4;
    	// Runs from the highest index down, so index 0 is added last and is drawn on top of each
    	// stack. Only indices 0..4 of the nine-slot arrays are ever used.
    	for (int ix = imgCount; ix >= 0; ix--) {
    		imgPlayer1[ix].setImageResource(resID);
    		imgPlayer2[ix].setImageResource(resID);
    		imgPlayer3[ix].setImageResource(resID);
    		imgPlayer4[ix].setImageResource(resID);
    		
        	imgPlayer1[ix].setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, 
        			ViewGroup.LayoutParams.WRAP_CONTENT)); 
        	imgPlayer2[ix].setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, 
        			ViewGroup.LayoutParams.WRAP_CONTENT)); 
        	imgPlayer3[ix].setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, 
        			ViewGroup.LayoutParams.WRAP_CONTENT)); 
        	imgPlayer4[ix].setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, 
        			ViewGroup.LayoutParams.WRAP_CONTENT)); 
        	
        	animLayout.addView(imgPlayer1[ix]);
        	animLayout.addView(imgPlayer2[ix]);
        	animLayout.addView(imgPlayer3[ix]);
        	animLayout.addView(imgPlayer4[ix]);
        	// The cast only works after addView: FrameLayout replaces the plain
        	// ViewGroup.LayoutParams with its own FrameLayout.LayoutParams when the view is added.
        	// One params object is then shared by all four players' views at this index, so any
        	// later change to it moves all four.
        	FrameLayout.LayoutParams prms = (FrameLayout.LayoutParams) imgPlayer1[ix].getLayoutParams();
        	prms.leftMargin = prms.leftMargin + (lmargin - ix);
        	prms.gravity = Gravity.CENTER;
        	prms.topMargin = prms.topMargin - 30;
        	imgPlayer1[ix].setLayoutParams(prms);
        	imgPlayer2[ix].setLayoutParams(prms);
        	imgPlayer3[ix].setLayoutParams(prms);
        	imgPlayer4[ix].setLayoutParams(prms);
        }
    	
    	final FrameLayout parentLayout = (FrameLayout)findViewById(R.id.game_activity);
       	// The overlay fills the game layout while the deal animates. It is removed once the last
       	// card lands.
       	parentLayout.addView(animLayout);
       	animLayout.setForegroundGravity(Gravity.CENTER);
       	
       	for (int ix = imgCount; ix >= 0; ix--) {
       		final FrameLayout.LayoutParams prms1 = (FrameLayout.LayoutParams) imgPlayer1[ix].getLayoutParams();
           	// width is still WRAP_CONTENT (-2) here, so this subtracts 4. Combined with the first
           	// loop, the left margin becomes (4 - ix) - 4 = -ix; for ix = 2 it goes 2, then -2.
           	// Because the params object is shared, players 3 and 4 shift too.
           	prms1.leftMargin = prms1.leftMargin + (prms1.width * 2);
			prms1.gravity = Gravity.CENTER;
           	imgPlayer1[ix].setLayoutParams(prms1);
           	imgPlayer2[ix].setLayoutParams(prms1);
       	}
       	
       	if (!volumeTab) {
			int indexID = 0;
		    for (int idy = 0; idy < DHUMBAL_NUM_CARDS; idy++) {
		    	final int iy = idy;
		    	
		    	indexID++;
		    	Animation a1 = AnimationUtils.loadAnimation(MainActivity.this, R.anim.anim_left);
		    	// Fill-after keeps each back at its end position until the listener hides it.
		    	a1.setFillAfter(true);
		    	a1.reset();
		    	// Each view gets its own start offset of 100 ms more than the one before, in the
		    	// order player 1, 2, 3, 4 for each card. Card 0 starts at 100/200/300/400 ms, and
		    	// player 4's card 4 starts at 2000 ms.
		    	a1.setStartOffset(indexID*100);
				imgPlayer1[iy].startAnimation(a1);
				indexID++;
		    	Animation a2 = AnimationUtils.loadAnimation(MainActivity.this, R.anim.anim_top);
		    	a2.setFillAfter(true);
		    	a2.reset();
		    	a2.setStartOffset(indexID*100);
				imgPlayer2[iy].startAnimation(a2);
				indexID++;
		    	Animation a3 = AnimationUtils.loadAnimation(MainActivity.this, R.anim.anim_right);
		    	a3.setFillAfter(true);
		    	a3.reset();
		    	a3.setStartOffset(indexID*100);
				imgPlayer3[iy].startAnimation(a3);
				indexID++;
		    	Animation a4 = AnimationUtils.loadAnimation(MainActivity.this, R.anim.anim_bottom);
		    	a4.setFillAfter(true);
		    	a4.reset();
		    	a4.setStartOffset(indexID*100);
				imgPlayer4[iy].startAnimation(a4);
				
			    // The listener is attached only to player 4's animation for each card. It reveals
			    // the real card views for that index and hides the four temporary ones. Finishing
			    // the deal at iy == 4 depends on this animation ending last.
			    a4.setAnimationListener(new AnimationListener()
		        {

		            @Override
		            public void onAnimationStart(Animation arg0) {}
		            @Override
		            public void onAnimationRepeat(Animation animation) {}
		            @Override
		            public void onAnimationEnd(Animation animation) {
		            	p1Cards[iy].setVisibility(View.VISIBLE);
		            	p2Cards[iy].setVisibility(View.VISIBLE);
		            	p3Cards[iy].setVisibility(View.VISIBLE);
		            	p4Cards[iy].setVisibility(View.VISIBLE);
		            	imgPlayer1[iy].setVisibility(View.GONE);
		            	imgPlayer2[iy].setVisibility(View.GONE);
		            	imgPlayer3[iy].setVisibility(View.GONE);
		            	imgPlayer4[iy].setVisibility(View.GONE);
		            	
		            	// These slots are only cleared after their index has finished animating,
		            	// so no later step in the deal reads them.
		            	imgPlayer1[iy] = null;
		            	imgPlayer2[iy] = null;
		            	imgPlayer3[iy] = null;
		            	imgPlayer4[iy] = null;
		            	
		            	if (iy == 4) {
        					// Distribution completed
        					cardDistribution = false;

        					// Show Card points based on cards
        					CardPoint.setText("Value: " + CalculateCardPoints(Player4Card));
        					
        					// Add it to TickerView
        					int RoundNo = WinnerTable.size() + 1;
        					TickerView.append("Round " + RoundNo + "\n------" + "\n");
        		            	
        		            // Removing the overlay here, after the last card's views are hidden,
        		            // leaves only the real card views on screen.
        		            parentLayout.removeView(animLayout);
            		    	// Display cards
            		    	CardPoint.setVisibility(View.VISIBLE);
            				for (int ia = 0; ia < DHUMBAL_NUM_CARDS; ia++) {
            					int resID = getResources().getIdentifier(CardChoice+Player4Card[ia].toLowerCase(), "drawable", getPackageName());
            					p4Cards[ia].setImageResource(resID); 
            					p4Cards[ia].setVisibility(View.VISIBLE);
            					p2Cards[ia].setVisibility(View.VISIBLE);
            					p3Cards[ia].setVisibility(View.VISIBLE);
            					p1Cards[ia].setVisibility(View.VISIBLE);
            				}
            				
            				findViewById(R.id.DeckLayout).setVisibility(View.VISIBLE);
            				// The robot turn starts only after the deal is fully shown, beginning
            				// from the last set's winner.
            				RobotTurn(LastSetWinner);
        				}
    		        }

		        });
		    }
       	} else {
	       	// The player is created lazily and released in its completion callback, so each deal
	       	// with sound creates a fresh one.
	       	if (MediaPlayerShuffle == null)
	   	        MediaPlayerShuffle = MediaPlayer.create(this, R.raw.shuffle);
	       	MediaPlayerShuffle.start();
		    MediaPlayerShuffle.setOnCompletionListener(new OnCompletionListener() {
				@Override
				public void onCompletion(MediaPlayer mp) {
			    	MediaPlayerShuffle.release();
			    	MediaPlayerShuffle = null;
			    	
					int indexID = 0;
				    for (int idy = 0; idy < DHUMBAL_NUM_CARDS; idy++) {
				    	final int iy = idy;
				    	
				    	indexID++;
				    	Animation a1 = AnimationUtils.loadAnimation(MainActivity.this, R.anim.anim_left);
				    	a1.setFillAfter(true);
				    	a1.reset();
				    	a1.setStartOffset(indexID*100);
						imgPlayer1[iy].startAnimation(a1);
						indexID++;
				    	Animation a2 = AnimationUtils.loadAnimation(MainActivity.this, R.anim.anim_top);
				    	a2.setFillAfter(true);
				    	a2.reset();
				    	a2.setStartOffset(indexID*100);
						imgPlayer2[iy].startAnimation(a2);
						indexID++;
				    	Animation a3 = AnimationUtils.loadAnimation(MainActivity.this, R.anim.anim_right);
				    	a3.setFillAfter(true);
				    	a3.reset();
				    	a3.setStartOffset(indexID*100);
						imgPlayer3[iy].startAnimation(a3);
						indexID++;
				    	Animation a4 = AnimationUtils.loadAnimation(MainActivity.this, R.anim.anim_bottom);
				    	a4.setFillAfter(true);
				    	a4.reset();
				    	a4.setStartOffset(indexID*100);
						imgPlayer4[iy].startAnimation(a4);
						
					    a4.setAnimationListener(new AnimationListener()
				        {

				            @Override
				            public void onAnimationStart(Animation arg0) {}
				            @Override
				            public void onAnimationRepeat(Animation animation) {}
				            @Override
				            public void onAnimationEnd(Animation animation) {
				            	p1Cards[iy].setVisibility(View.VISIBLE);
				            	p2Cards[iy].setVisibility(View.VISIBLE);
				            	p3Cards[iy].setVisibility(View.VISIBLE);
				            	p4Cards[iy].setVisibility(View.VISIBLE);
				            	imgPlayer1[iy].setVisibility(View.GONE);
				            	imgPlayer2[iy].setVisibility(View.GONE);
				            	imgPlayer3[iy].setVisibility(View.GONE);
				            	imgPlayer4[iy].setVisibility(View.GONE);
				            	
				            	if (iy == 4) {

		        					// Distribution completed
		        					cardDistribution = false;

		        					// Show Card points based on cards
		        					CardPoint.setText("Value: " + CalculateCardPoints(Player4Card));
		        					
		        					// Add it to TickerView
		        					int RoundNo = WinnerTable.size() + 1;
		        					TickerView.append("Round " + RoundNo + "\n------" + "\n");
		        		            	
		        		            parentLayout.removeView(animLayout);
		            		    	// Display cards
		            		    	CardPoint.setVisibility(View.VISIBLE);
		            				for (int ia = 0; ia < DHUMBAL_NUM_CARDS; ia++) {
		            					int resID = getResources().getIdentifier(CardChoice+Player4Card[ia].toLowerCase(), "drawable", getPackageName());
		            					p4Cards[ia].setImageResource(resID); 
		            					p4Cards[ia].setVisibility(View.VISIBLE);
		            					p2Cards[ia].setVisibility(View.VISIBLE);
		            					p3Cards[ia].setVisibility(View.VISIBLE);
		            					p1Cards[ia].setVisibility(View.VISIBLE);
		            				}
		            				
		            				findViewById(R.id.DeckLayout).setVisibility(View.VISIBLE);
		            				RobotTurn(LastSetWinner);
		        				}
				            }

				        });
				    }
				}
			});
	       	}
		}
	}	
}
