/*
 * Orders two chat models by their date strings and returns the result boxed as an Integer, so it
 * can serve as a two-argument function that a comparator adapter unwraps.
 */
package app.callbacks3;

import com.dalrovik.gs2.model.ModelChat;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Intrinsics;

public final class ChatDateComparator extends Lambda implements Function2 {
	public static final ChatDateComparator instance = new ChatDateComparator(2);

	@Override
	public final Object invoke(Object obj, Object obj2) {
		ModelChat gsChat = (ModelChat) obj;
		ModelChat gsChat2 = (ModelChat) obj2;
		Intrinsics.checkNotNullParameter(gsChat, "a");
		Intrinsics.checkNotNullParameter(gsChat2, "b");
		String date = gsChat.getDate();
		Intrinsics.checkNotNull(date);
		String date2 = gsChat2.getDate();
		Intrinsics.checkNotNull(date2);
		// The dates are compared as plain strings, not as numbers: "9" sorts after "10". A null
		// date fails the check above with an exception.
		return Integer.valueOf(date.compareTo(date2));
	}

	public ChatDateComparator(int i) {
		super(i);
	}
}
