/*
 * Adapts two kinds of sort logic to java.util.Comparator, choosing one by kind. Kinds 0 to 2 do
 * the same thing: they call the delegate as a Kotlin two-argument function and use its numeric
 * result. Any other kind treats the delegate as an H0.w_2 and compares the values returned by its
 * d method.
 */
package app.callbacks3;

import java.util.Comparator;
import java.util.regex.Pattern;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

public final class OrderedComparator implements Comparator {
	public final int kind;
	public final Object delegate;

	public OrderedComparator(Object delegate, int kind) {
		this.kind = kind;
		this.delegate = delegate;
	}

	@Override
	public final int compare(Object obj, Object obj2) {
		switch (this.kind) {
			case 0:
				Function2 function2 = (Function2) this.delegate;
				Intrinsics.checkNotNullParameter(function2, "$tmp0");
				// The function must return a Number, and only the sign of its int value decides
				// the order, such as the boxed compareTo result from the chat date comparator.
				return ((Number) function2.invoke(obj, obj2)).intValue();
			case 1:
				Function2 function22 = (Function2) this.delegate;
				Intrinsics.checkNotNullParameter(function22, "$tmp0");
				return ((Number) function22.invoke(obj, obj2)).intValue();
			case 2:
				Function2 function23 = (Function2) this.delegate;
				Intrinsics.checkNotNullParameter(function23, "$tmp0");
				return ((Number) function23.invoke(obj, obj2)).intValue();
			default:
				// The arguments are swapped in the subtraction: if obj gives 3 and obj2 gives 7,
				// the result is 7 - 3 = 4, so obj sorts after obj2.
				H0.w_2 sortKeyExtractor = (H0.w_2) this.delegate;
				Pattern pattern = H0.x_2.a;
				// Descending order of the extracted score
				return sortKeyExtractor.d(obj2) - sortKeyExtractor.d(obj);
		}
	}
}
