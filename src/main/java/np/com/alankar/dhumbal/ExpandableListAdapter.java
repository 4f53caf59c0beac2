/*
 * Turns a list of header strings and a map from header to page URLs into rows for an expandable
 * list. Each header becomes a TextView row, and each of its children becomes a WebView that loads
 * the child string as a URL. Group and child lookups both go through the header list, so a
 * header's position selects its key into the map.
 */
package np.com.alankar.dhumbal;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import java.util.HashMap;
import java.util.List;

/**
 * The instructions list: a row for each header, and under a header that has pages in the map, each
 * page from assets in a WebView. A header without an entry has no children.
 */
public class ExpandableListAdapter extends BaseExpandableListAdapter {

	private Context context;
	private List<String> listDataHeader;
	/**
	 * Keyed by header text. A header that is missing from the map, or mapped to null, counts as
	 * having no children.
	 */
	private HashMap<String, List<String>> listDataChild;

	public ExpandableListAdapter(Context context, List<String> listDataHeader,
			HashMap<String, List<String>> listChildData) {
		this.context = context;
		this.listDataHeader = listDataHeader;
		this.listDataChild = listChildData;
	}

	private List<String> getChildren(int groupPosition) {
		// Indexes the header list first, then looks that text up in the map. The result is null
		// when the header has no entry, and getChildrenCount turns that null into zero.
		return listDataChild.get(listDataHeader.get(groupPosition));
	}

	@Override
	public Object getChild(int groupPosition, int childPosititon) {
		return getChildren(groupPosition).get(childPosititon);
	}

	@Override
	public long getChildId(int groupPosition, int childPosition) {
		return childPosition;
	}

	@Override
	public View getChildView(int groupPosition, final int childPosition,
			boolean isLastChild, View convertView, ViewGroup parent) {
		// A new WebView is built on every call and convertView is not reused, so each time a row
		// is shown its page loads again.
		WebView webView = new WebView(context);
		webView.loadUrl((String) getChild(groupPosition, childPosition));
		return webView;
	}

	@Override
	public int getChildrenCount(int groupPosition) {
		List<String> children = getChildren(groupPosition);
		return children == null ? 0 : children.size();
	}

	@Override
	public Object getGroup(int groupPosition) {
		return listDataHeader.get(groupPosition);
	}

	@Override
	public int getGroupCount() {
		return listDataHeader.size();
	}

	@Override
	public long getGroupId(int groupPosition) {
		return groupPosition;
	}

	@Override
	public View getGroupView(int groupPosition, boolean isExpanded,
			View convertView, ViewGroup parent) {
		// The recycled view is reused only when it is a TextView; anything else gets a new one.
		TextView header = convertView instanceof TextView ? (TextView) convertView : new TextView(context);
		header.setText((String) getGroup(groupPosition));
		header.setTextSize(20);
		// Converts 12 dp to pixels. At density 2.0 this gives 24 px, so the left inset is 4 × 24 =
		// 96 px and the other three sides are 24 px.
		int padding = (int) (12 * context.getResources().getDisplayMetrics().density);
		header.setPadding(4 * padding, padding, padding, padding);
		return header;
	}

	@Override
	public boolean hasStableIds() {
		// Ids are plain positions, so they would point at different rows if the lists changed.
		return false;
	}

	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		return true;
	}
}
