/*
 * Each click builds and shows a fresh picker Dialog. The work or city string array is loaded from
 * resources and copied into a mutable list that backs an ArrayAdapter. A SearchFilterWatcher on
 * the search field gets the list, the full array, the ListView and the adapter. The item listener
 * is chosen by type.
 */
package app.callbacks3;

import android.app.Dialog;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;

import app.layout.FormBinding;
import com.dalrovik.gs2.R;
import com.dalrovik.gs2.activities.UserProfile;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * Opens the picker of the edit form's work field (type 0) or city field (any other type): a list
 * filtered by the text typed above it. The picked item goes back through BinItemClickListener.
 */
public final class EditDialogClickListener implements View.OnClickListener {
   public final int type;
   public final UserProfile activity;
   public final FormBinding bin;

   public EditDialogClickListener(int type, UserProfile activity, FormBinding bin) {
      this.type = type;
      this.activity = activity;
      this.bin = bin;
   }

   @Override
   public void onClick(View view) {
      Dialog dialog = new Dialog(activity);
      dialog.setContentView(R.layout.dialog_picker);
      String[] names = activity.getResources().getStringArray(this.type == 0 ? R.array.work_list : R.array.city_list);
      // Arrays.asList gives a fixed-size list, so it is copied into an ArrayList that can grow and
      // shrink. The untouched names array goes to the watcher alongside it.
      ArrayList items = new ArrayList(Arrays.asList(names));
      ListView listView = dialog.findViewById(R.id.list);
      ArrayAdapter adapter = new ArrayAdapter(activity, android.R.layout.simple_list_item_1, items);
      listView.setAdapter(adapter);
      ((EditText) dialog.findViewById(R.id.search)).addTextChangedListener(new SearchFilterWatcher(items, names, listView, adapter));
      // Work picks build BinItemClickListener with the adapter, and city picks build it with the
      // activity. Both forms get the form binding and the dialog.
      if (this.type == 0) {
         listView.setOnItemClickListener(new BinItemClickListener(this.bin, adapter, dialog));
      } else {
         listView.setOnItemClickListener(new BinItemClickListener(activity, this.bin, dialog));
      }
      dialog.show();
   }
}
