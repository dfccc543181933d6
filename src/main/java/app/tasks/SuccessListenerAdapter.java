package app.tasks;

import com.google.android.gms.tasks.OnSuccessListener;

import kotlin.jvm.functions.Function1;

/**
 * Hands a task's result to the function it wraps. kind tells the uploads apart: 5 the profile
 * photo's download URL, 6 and 7 the post image and video uploads, 8 and 9 their download URLs.
 */
public final class SuccessListenerAdapter implements OnSuccessListener {
    public final int kind;
    public final Function1 function;

    public SuccessListenerAdapter(int kind, Function1 function) {
        this.kind = kind;
        this.function = function;
    }

    @Override
    public final void onSuccess(Object result) {
        this.function.invoke(result);
    }
}
