/*
 * Filters a fixed array of names as the user types. Each text change empties the items list and
 * refills it, in array order, with the names that contain the typed text, ignoring case under the
 * default locale. It then tells the adapter to refresh. beforeTextChanged and afterTextChanged
 * only null-check their argument.
 */
package app.callbacks3;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.Locale;

import kotlin.jvm.internal.Intrinsics;

public final class SearchFilterWatcher implements TextWatcher {
   /**
    * Cleared and refilled on every change and never replaced, so anything holding this same list
    * sees the current matches.
    */
   public final ArrayList items;
   public final String[] names;
   public final ListView listView;
   public final ArrayAdapter adapter;

   public  SearchFilterWatcher(ArrayList items, String[] names, ListView listView, ArrayAdapter adapter) {
      this.items = items;
      this.names = names;
      this.listView = listView;
      this.adapter = adapter;
   }

   @Override
   public void afterTextChanged(Editable s) {
      Intrinsics.checkNotNullParameter(s, "s");
   }

   @Override
   public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      Intrinsics.checkNotNullParameter(s, "s");
   }

   @Override
   public void onTextChanged(CharSequence s, int start, int before, int count) {
      Intrinsics.checkNotNullParameter(s, "s");
      // Clearing comes first, so every name is tested afresh. An empty query matches every name,
      // since any string contains the empty string, and all of names comes back.
      this.items.clear();
      String query = s.toString();
      String[] names = this.names;
      int length = names.length;

      for(int index = 0; index < length; ++index) {
         String name = names[index];
         Locale nameLocale = Locale.getDefault();
         Intrinsics.checkNotNullExpressionValue(nameLocale, "getDefault(...)");
         String lowerName = name.toLowerCase(nameLocale);
         Intrinsics.checkNotNullExpressionValue((Object)lowerName, "this as java.lang.String).toLowerCase(locale)");
         Locale queryLocale = Locale.getDefault();
         Intrinsics.checkNotNullExpressionValue(queryLocale, "getDefault(...)");
         // The query is lowercased once per name with the same default locale, so "AN" matches
         // "Banana". An empty names array skips the loop entirely.
         String lowerQuery = query.toLowerCase(queryLocale);
         Intrinsics.checkNotNullExpressionValue((Object)lowerQuery, "this as java.lang.String).toLowerCase(locale)");
         if (lowerName.contains(lowerQuery)) {
            this.items.add(names[index]);
            // setAdapter runs again for each match: three matches set it three times, and no match
            // never sets it.
            this.listView.setAdapter(this.adapter);
         }
      }
      // The list view is told that items changed, also when nothing matched and items is empty.
      this.adapter.notifyDataSetChanged();

   }
}
