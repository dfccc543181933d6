/*
 * Receives the download Uri of an uploaded post file and publishes the post through
 * PostUploader.uploadPost, together with the current user's uid from the owner's auth provider.
 */
package app.media;

import android.net.Uri;
import android.util.Log;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class UploadUriHandler extends Lambda implements Function1 {


    public final PostUploader owner;
    public final String fileName;
    public final String caption;
    public final int kind;

    public UploadUriHandler(PostUploader owner, String fileName, String caption, int kind) {
        super(1);
        this.kind  =kind;
        this.owner = owner;
        this.fileName = fileName;
        this.caption = caption;
    }

    /**
     * The uid is read at call time, so it belongs to whoever is signed in when the URL arrives.
     */
    public final void handleUri( final Uri imageUri) {
            int i = kind;
        String name = fileName;
        final String c = caption;
                PostUploader o = owner;



                // Both branches make the same uploadPost call; only non-zero kinds also log the
                // file name afterwards.
                if(i==0) {
                    String url = imageUri.toString();
                  final   String uuid = o.authProvider.getUid();

                    o.uploadPost(name, url, c, uuid);
                }else{
                    String url = imageUri.toString();
                final String uuid = o.authProvider.getUid();
                    o.uploadPost(name, url, c, uuid);
                    Log.i("TAG", " uploading to firebase storage ".concat(name));
                }
    }
@Override
    public final Object invoke(Object obj){
    // Every kind casts the argument to Uri and returns Unit; an argument of another type throws
    // ClassCastException.
    switch (kind){
        case 0:
            handleUri((Uri)(obj));return Unit.INSTANCE;
        default:
            handleUri((Uri)(obj));
            break;
    }
    return Unit.INSTANCE;
    }
}
