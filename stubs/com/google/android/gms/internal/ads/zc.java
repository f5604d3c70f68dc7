// Stand-in for the ads SDK's minified com.google.android.gms.internal.ads.zc: thumbnail-load holder / share IntentBuilder.
package com.google.android.gms.internal.ads;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import java.util.ArrayList;

public final class zc {

    public Object a;
    public Object b;
    public Object c;
    public Object d;
    public Object e;

    public zc() {
    }

    public zc(Context activity) {
        this.a = activity;
        this.c = new Intent(Intent.ACTION_SEND);
    }

    // Starts the share chooser for the intent c, titled d, with the streams in e.
    public void t() {
        Intent intent = (Intent) this.c;
        ArrayList<Uri> streams = (ArrayList<Uri>) this.e;
        if (streams != null && streams.size() > 1) {
            intent.setAction(Intent.ACTION_SEND_MULTIPLE);
            intent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, streams);
        } else {
            intent.setAction(Intent.ACTION_SEND);
            if (streams != null && !streams.isEmpty()) {
                intent.putExtra(Intent.EXTRA_STREAM, streams.get(0));
            } else {
                intent.removeExtra(Intent.EXTRA_STREAM);
            }
        }
        if (streams != null && !streams.isEmpty()) {
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        }
        ((Context) this.a).startActivity(Intent.createChooser(intent, (CharSequence) this.d));
    }
}
