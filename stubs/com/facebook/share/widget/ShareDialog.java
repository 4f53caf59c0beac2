// Stand-in for Facebook's SDK share dialog: shares nothing and writes what it would share to the
// log under the tag "ShareDialog".
package com.facebook.share.widget;

import android.app.Activity;
import android.util.Log;

import com.facebook.share.model.ShareLinkContent;

public class ShareDialog {
    public ShareDialog(Activity activity) {
    }

    public static boolean canShow(Class<ShareLinkContent> contentType) {
        return true;
    }

    public void show(ShareLinkContent content) {
        Log.i("ShareDialog", "share " + content);
    }
}
