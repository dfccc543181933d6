package android.support.v4.media;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.dalrovik.gs2.R;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * The views of a "follow user" row: a root, b city, c follow button (its tag is "like" while
 * following, "NotLike" otherwise), d progress bar over the button, e username, f photo, g full
 * name, h verified badge.
 */
public final class d_2 {
    public final ConstraintLayout a;
    public final TextView b;
    public final TextView c;
    public final ProgressBar d;
    public final TextView e;
    public final CircleImageView f;
    public final TextView g;
    public final ImageView h;

    public d_2(ConstraintLayout a, TextView b, TextView c, ProgressBar d, TextView e, CircleImageView f, TextView g, ImageView h) {
        this.a = a;
        this.b = b;
        this.c = c;
        this.d = d;
        this.e = e;
        this.f = f;
        this.g = g;
        this.h = h;
    }

    /** Inflates a row for the list; the list attaches it itself. */
    public static d_2 a(LayoutInflater inflater, ViewGroup parent) {
        View view = inflater.inflate(R.layout.follow_item, parent, false);
        return new d_2((ConstraintLayout) view, (TextView) view.findViewById(R.id.followCity), (TextView) view.findViewById(R.id.followButton),
                (ProgressBar) view.findViewById(R.id.followProgress), (TextView) view.findViewById(R.id.followUsername),
                (CircleImageView) view.findViewById(R.id.followPhoto), (TextView) view.findViewById(R.id.followFullName),
                (ImageView) view.findViewById(R.id.followVerified));
    }
}
