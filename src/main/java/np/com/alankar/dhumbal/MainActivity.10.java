package np.com.alankar.dhumbal;

import android.app.Activity;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.Rect;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Xml;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.widget.TextView;
import com.google.android.gms.ads.AdView;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.StringWriter;
import java.util.ArrayList;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.NodeList;
import org.xmlpull.v1.XmlSerializer;

public class MainActivity extends Activity {
	int CurrentPlayer;
	boolean[] PlayerLimit;
	int LastSetWinner;
	ArrayList<String> LastThrownCard;
	ArrayList<String> ThrownExtraCards;
	boolean canTap = false;
	boolean tableShown = false;
	int p1 = 0;
	/**
	 * Default five-card hands. ReadSettings replaces these arrays with ones sized from the saved
	 * Length.
	 */
	String[] Player1Card = new String[5];
	String[] Player2Card = new String[5];
	String[] Player3Card = new String[5];
	String[] Player4Card = new String[5];
	ArrayList<String> DeckCards;
	TextView TickerView;
	public class Player {
		int numPlayerCards;
		int lastCardPicked;

		Player(int nPlayerCards, int lCardPicked) {
			this.numPlayerCards = nPlayerCards;
			this.lastCardPicked = lCardPicked;
		}
	}

	/**
	 * Restores the game state saved by WriteSettings from the private file "gamedata". Any
	 * exception (missing file, bad number, missing tag) is swallowed. Fields assigned before the
	 * failure keep their new values, and the rest keep their old ones.
	 */
	public void ReadSettings() {
		try {
			InputStream fileis = getApplicationContext().openFileInput(
					"gamedata");
			DocumentBuilder db;
			DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
			db = dbf.newDocumentBuilder();
			Document doc = db.parse(fileis);
			doc.getDocumentElement().normalize();
			// Player 1
			NodeList nodeList = doc.getElementsByTagName("Player1");
			// Children are read by position, not by name: item(0) must be Length and item(1) must
			// be values. This holds only because WriteSettings emits no whitespace between tags;
			// indenting the file would shift every index.
			NodeList list = nodeList.item(0).getChildNodes();
			int p1Length = Integer.parseInt(list.item(0).getChildNodes()
					.item(0).getNodeValue());
			NodeList p1CardList = list.item(1).getChildNodes();
			Player1Card = new String[p1Length];
			for (int i = 0; i < p1Length; i++) {
				Player1Card[i] = (p1CardList.item(i).getChildNodes().item(0)
						.getNodeValue());

			}
			// Player 2
			nodeList = doc.getElementsByTagName("Player2");
			list = nodeList.item(0).getChildNodes();
			int p2Length = Integer.parseInt(list.item(0).getChildNodes()
					.item(0).getNodeValue());
			NodeList p2CardList = list.item(1).getChildNodes();
			Player2Card = new String[p2Length];
			for (int i = 0; i < p2Length; i++) {
				Player2Card[i] = (p2CardList.item(i).getChildNodes().item(0)
						.getNodeValue());
			}

			// Player 3
			nodeList = doc.getElementsByTagName("Player3");
			list = nodeList.item(0).getChildNodes();
			int p3Length = Integer.parseInt(list.item(0).getChildNodes()
					.item(0).getNodeValue());
			NodeList p3CardList = list.item(1).getChildNodes();
			Player3Card = new String[p3Length];
			for (int i = 0; i < p3Length; i++) {
				Player3Card[i] = (p3CardList.item(i).getChildNodes().item(0)
						.getNodeValue());
			}

			// Player 4
			nodeList = doc.getElementsByTagName("Player4");
			list = nodeList.item(0).getChildNodes();
			int p4Length = Integer.parseInt(list.item(0).getChildNodes()
					.item(0).getNodeValue());
			NodeList p4CardList = list.item(1).getChildNodes();
			Player4Card = new String[p4Length];
			for (int i = 0; i < p4Length; i++) {
				Player4Card[i] = (p4CardList.item(i).getChildNodes().item(0)
						.getNodeValue());
			}

			// Deckcards
			NodeList nodeListDeck = doc.getElementsByTagName("Deck");
			NodeList listDeck = nodeListDeck.item(0).getChildNodes();
			int deckLength = Integer.parseInt(listDeck.item(0).getChildNodes()
					.item(0).getNodeValue());
			NodeList DeckCardsList = listDeck.item(1).getChildNodes();
			DeckCards = new ArrayList<String>();
			for (int i = 0; i < deckLength; i++) {
				DeckCards.add(DeckCardsList.item(i).getChildNodes().item(0)
						.getNodeValue());

			}

			// Table
			NodeList nodeListTable = doc.getElementsByTagName("GameTable");
			NodeList listTable = nodeListTable.item(0).getChildNodes();
			int TableLength = Integer.parseInt(listTable.item(0)
					.getChildNodes().item(0).getNodeValue());
			NodeList TableList = listTable.item(1).getChildNodes();
			WinnerTable = new ArrayList<String>();
			for (int i = 0; i < TableLength; i++) {
				WinnerTable.add(TableList.item(i).getChildNodes().item(0)
						.getNodeValue());

			}

			// Thrown Cards
			NodeList nodeListThrown = doc
					.getElementsByTagName("ThrownCards");
			NodeList listThrown = nodeListThrown.item(0).getChildNodes();

			int ThrownLength = Integer.parseInt(listThrown.item(0)
					.getChildNodes().item(0).getNodeValue());

			// When the stored count is zero, LastThrownCard is left as it was rather than cleared.
			if (ThrownLength > 0) {
				NodeList ThrownList = listThrown.item(1).getChildNodes();
				LastThrownCard = new ArrayList<String>();
				for (int i = 0; i < ThrownLength; i++) {
					LastThrownCard.add(ThrownList.item(i).getChildNodes()
							.item(0).getNodeValue());
				}
			}
			// Dropped Cards
			NodeList nodeListDrop = doc.getElementsByTagName("DropCards");
			NodeList listDrop = nodeListDrop.item(0).getChildNodes();

			int DropLength = Integer.parseInt(listDrop.item(0).getChildNodes()
					.item(0).getNodeValue());

			NodeList DropList = listDrop.item(1).getChildNodes();
			ThrownExtraCards = new ArrayList<String>();
			for (int i = 0; i < DropLength; i++) {
				ThrownExtraCards.add(DropList.item(i).getChildNodes().item(0)
						.getNodeValue());
			}
			// Allow Pick Up
			NodeList nodeListPick = doc.getElementsByTagName("AllowPickUp");
			NodeList listPick = nodeListPick.item(0).getChildNodes();

			// Exactly four P entries are read by position. WriteSettings writes PlayerLimit.length
			// entries, so the array must stay at length 4.
			PlayerLimit = new boolean[4];
			for (int i = 0; i < 4; i++) {
				PlayerLimit[i] = Boolean.parseBoolean(listPick.item(i)
						.getChildNodes().item(0).getNodeValue());
			}

			// Last Set Winner
			NodeList nodeList5 = doc.getElementsByTagName("LastSetWinner");
			NodeList list5 = nodeList5.item(0).getChildNodes();
			// These single-value elements hold only a text node, so item(0) is the text itself
			// rather than a child element.
			LastSetWinner = Integer.parseInt(list5.item(0).getNodeValue());
			// Current Player
			NodeList nodeList6 = doc.getElementsByTagName("CurrentPlayer");
			NodeList list6 = nodeList6.item(0).getChildNodes();
			CurrentPlayer = Integer.parseInt(list6.item(0).getNodeValue());
			// Can Tap
			NodeList nodeList7 = doc
					.getElementsByTagName("CanTap");
			NodeList list7 = nodeList7.item(0).getChildNodes();
			canTap = Boolean.parseBoolean(list7.item(0).getNodeValue());
			// Table Shown
			NodeList nodeList8 = doc
					.getElementsByTagName("TableShown");
			NodeList list8 = nodeList8.item(0).getChildNodes();
			tableShown = Boolean.parseBoolean(list8.item(0).getNodeValue());

			// TickerText exists only when CanTap or TableShown was true at save time. This test
			// must match the one in WriteSettings, and it relies on both flags having been read
			// just above.
			if (canTap || tableShown) {
				NodeList nodeList9 = doc
						.getElementsByTagName("TickerText");
				NodeList list9 = nodeList9.item(0).getChildNodes();
				TickerView.setText(list9.item(0).getNodeValue());
			}
		} catch (Exception e) {
		}
	}

	/**
	 * Saves the whole game state as XML. The reader matches each section by tag name but reads its
	 * children by index, so each value<i> must stay in index order. The Player arrays, DeckCards,
	 * WinnerTable and PlayerLimit must be non-null, or nothing is saved.
	 */
	public void WriteSettings() {
		try {

			// MODE_PRIVATE replaces the existing file when it is opened, before any XML is built.
			// If serialization then throws, the earlier save is already gone.
			FileOutputStream fileos = getApplicationContext().openFileOutput(
					"gamedata", MODE_PRIVATE);
			XmlSerializer xml = Xml.newSerializer();
			StringWriter writer = new StringWriter();
			xml.setOutput(writer);
			xml.startDocument("UTF-8", true);
			xml.startTag("", "gamedata");

			xml.startTag("", "Player1");
			xml.startTag("", "Length");
			xml.text("" + Player1Card.length);
			xml.endTag("", "Length");
			xml.startTag("", "values");
			for (int i = 0; i < Player1Card.length; i++) {
				xml.startTag("", "value" + i);
				xml.text(Player1Card[i]);
				xml.endTag("", "value" + i);
			}
			xml.endTag("", "values");
			xml.endTag("", "Player1");

			xml.startTag("", "Player2");
			xml.startTag("", "Length");
			xml.text("" + Player2Card.length);
			xml.endTag("", "Length");
			xml.startTag("", "values");
			for (int i = 0; i < Player2Card.length; i++) {
				xml.startTag("", "value" + i);
				xml.text(Player2Card[i]);
				xml.endTag("", "value" + i);
			}
			xml.endTag("", "values");
			xml.endTag("", "Player2");

			xml.startTag("", "Player3");
			xml.startTag("", "Length");
			xml.text("" + Player3Card.length);
			xml.endTag("", "Length");
			xml.startTag("", "values");
			for (int i = 0; i < Player3Card.length; i++) {
				xml.startTag("", "value" + i);
				xml.text(Player3Card[i]);
				xml.endTag("", "value" + i);
			}
			xml.endTag("", "values");
			xml.endTag("", "Player3");

			xml.startTag("", "Player4");
			xml.startTag("", "Length");
			xml.text("" + Player4Card.length);
			xml.endTag("", "Length");
			xml.startTag("", "values");
			for (int i = 0; i < Player4Card.length; i++) {
				xml.startTag("", "value" + i);
				xml.text(Player4Card[i]);
				xml.endTag("", "value" + i);
			}
			xml.endTag("", "values");
			xml.endTag("", "Player4");

			xml.startTag("", "LastSetWinner");
			xml.text("" + LastSetWinner);
			xml.endTag("", "LastSetWinner");

			xml.startTag("", "CurrentPlayer");
			xml.text("" + CurrentPlayer);
			xml.endTag("", "CurrentPlayer");

			xml.startTag("", "CanTap");
			xml.text("" + String.valueOf(canTap));
			xml.endTag("", "CanTap");

			xml.startTag("", "TableShown");
			xml.text("" + String.valueOf(tableShown));
			xml.endTag("", "TableShown");
			if (canTap || tableShown) {
				xml.startTag("", "TickerText");
				xml.text("" + TickerView.getText());
				xml.endTag("", "TickerText");
			}
			// Deck
			xml.startTag("", "Deck");
			xml.startTag("", "Length");
			xml.text("" + DeckCards.size());
			xml.endTag("", "Length");
			xml.startTag("", "values");
			for (int i = 0; i < DeckCards.size(); i++) {
				xml.startTag("", "value" + i);
				xml.text(DeckCards.get(i).toString());
				xml.endTag("", "value" + i);
			}
			xml.endTag("", "values");
			xml.endTag("", "Deck");

			// Dropped Cards
			xml.startTag("", "DropCards");
			xml.startTag("", "Length");
			int mCount = 0;
			// A null list is saved with Length 0, and ReadSettings then rebuilds it as an empty
			// list.
			if (ThrownExtraCards == null)
				mCount = 0;
			else
				mCount = ThrownExtraCards.size();
			xml.text("" + mCount);
			xml.endTag("", "Length");
			xml.startTag("", "values");
			for (int i = 0; i < mCount; i++) {
				xml.startTag("", "value" + i);
				xml.text(ThrownExtraCards.get(i).toString());
				xml.endTag("", "value" + i);
			}
			xml.endTag("", "values");
			xml.endTag("", "DropCards");

			// Last thrown Cards
			xml.startTag("", "ThrownCards");
			xml.startTag("", "Length");
			int ltSize = 0;
			if (LastThrownCard != null)
				ltSize = LastThrownCard.size();
			xml.text("" + ltSize);
			xml.endTag("", "Length");
			xml.startTag("", "values");
			for (int i = 0; i < ltSize; i++) {
				xml.startTag("", "value" + i);
				xml.text(LastThrownCard.get(i).toString());
				xml.endTag("", "value" + i);
			}
			xml.endTag("", "values");
			xml.endTag("", "ThrownCards");

			// Table
			xml.startTag("", "GameTable");
			xml.startTag("", "Length");
			xml.text("" + WinnerTable.size());
			xml.endTag("", "Length");
			xml.startTag("", "values");
			for (int i = 0; i < WinnerTable.size(); i++) {
				xml.startTag("", "value" + i);
				xml.text(WinnerTable.get(i).toString());
				xml.endTag("", "value" + i);
			}
			xml.endTag("", "values");
			xml.endTag("", "GameTable");

			// Allow Pick Up
			xml.startTag("", "AllowPickUp");
			for (int i = 0; i < PlayerLimit.length; i++) {
				xml.startTag("", "P" + i);
				xml.text(String.valueOf(PlayerLimit[i]));
				xml.endTag("", "P" + i);
			}
			xml.endTag("", "AllowPickUp");

			xml.endTag("", "gamedata");
			xml.endDocument();
			xml.flush();
			String dataWrite = writer.toString();
			// getBytes() uses the platform default charset, which is UTF-8 on Android and matches
			// the declared encoding.
			fileos.write(dataWrite.getBytes());
			fileos.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		if (adView != null) {
			adView.destroy();
		}
	}

	private class SingleTapConfirm extends GestureDetector.SimpleOnGestureListener {

		@Override
		public boolean onSingleTapConfirmed(MotionEvent event) {
			return true;
		}

		/**
		 * Returning true from onDown is needed for GestureDetector to go on and deliver
		 * onSingleTapConfirmed.
		 */
		@Override
		public boolean onDown(MotionEvent event) {
			return true;
		}

	}

	ArrayList<String> WinnerTable = null;
	private AdView adView = null;

	/**
	 * Turns a card code into a coloured suit-symbol markup string. The rank letter is at index 1,
	 * or at index 2 for names longer than two characters. For example, "dx" becomes "dQ", then
	 * "♦Q" wrapped in red. Names shorter than two characters throw.
	 */
	public String ChangeCharToSuits(String name) {
		char stringName;
		if (name.length() > 2)
			stringName = name.charAt(2);
		else
			stringName = name.charAt(1);
		switch (stringName) {
		case 'v':
			// Only this case expands to two characters, so "sv" becomes "s10".
			name = name.replaceFirst("v", "10");
			break;
		case 'w':
			name = name.replace('w', 'J');
			break;
		case 'x':
			name = name.replace('x', 'Q');
			break;
		case 'y':
			name = name.replace('y', 'K');
			break;
		case 'z':
			name = name.replace('z', 'A');
		default:
			break;
		}
		// Ranks are replaced before the suit, so the all-occurrence replace below only meets the
		// suit letter. Each result ends with a space, so concatenated cards stay separated.
		char suit = name.charAt(0);
		switch (suit) {
		case 'c':
			name = name.replace('c', '\u2663');
			name = "<font color=#000000>" + name + "</font> ";
			break;
		case 'd':
			name = name.replace('d', '\u2666');
			name = "<font color=#ff0000>" + name + "</font> ";
			break;
		case 'h':
			name = name.replace('h', '\u2665');
			name = "<font color=#ff0000>" + name + "</font> ";
			break;
		case 's':
			name = name.replace('s', '\u2660');
			name = "<font color=#000000>" + name + "</font> ";
			break;
		default:
			break;
		}
		return name;
	}

	/**
	 * Always returns a 250x250 image. The source is stretched to fill it without keeping its
	 * aspect ratio, and everything outside the circle stays transparent.
	 */
	public Bitmap getRoundedShape(Bitmap scaleBitmapImage) {
		int targetWidth = 250;
		int targetHeight = 250;
		Bitmap targetBitmap = Bitmap.createBitmap(targetWidth, targetHeight,
				Bitmap.Config.ARGB_8888);

		Canvas canvas = new Canvas(targetBitmap);
		Path path = new Path();
		// The centre is (124.5, 124.5) with radius 125, so the circle fills the bitmap edge to
		// edge.
		path.addCircle(((float) targetWidth - 1) / 2,
				((float) targetHeight - 1) / 2,
				(Math.min(((float) targetWidth), ((float) targetHeight)) / 2),
				Path.Direction.CCW);

		// The clip must be set before drawing, or the corners would be painted.
		canvas.clipPath(path);
		Bitmap sourceBitmap = scaleBitmapImage;
		canvas.drawBitmap(
				sourceBitmap,
				new Rect(0, 0, sourceBitmap.getWidth(), sourceBitmap
						.getHeight()), new Rect(0, 0, targetWidth,
						targetHeight), null);
		return targetBitmap;
	}

	/**
	 * Only WIFI and MOBILE network types count. Any other connected type returns false.
	 */
	private boolean haveNetworkConnection() {
		boolean haveConnectedWifi = false;
		boolean haveConnectedMobile = false;

		ConnectivityManager cm = (ConnectivityManager) getSystemService("connectivity");
		NetworkInfo ni[] = cm.getAllNetworkInfo();
		// getAllNetworkInfo is deprecated in newer platform versions.
		for (NetworkInfo netInfo : ni) {
			if (netInfo.getTypeName().equalsIgnoreCase("WIFI")) {
				if (netInfo.isConnected()) {
					haveConnectedWifi = true;
				}
			}
			if (netInfo.getTypeName().equalsIgnoreCase("MOBILE")) {
				if (netInfo.isConnected()) {
					haveConnectedMobile = true;
				}
			}
		}
		return haveConnectedWifi || haveConnectedMobile;
	}

	private void savePreferences(String key, int value) {
		SharedPreferences sharedPreferences = getSharedPreferences("MyPref",
				MODE_PRIVATE);
		SharedPreferences.Editor editor = sharedPreferences.edit();
		editor.putInt(key, value);
		// commit() writes synchronously on the calling thread.
		editor.commit();
	}


}
