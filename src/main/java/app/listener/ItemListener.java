package app.listener;

/**
 * Receives the new ItemState each time an item changes.
 */
public interface ItemListener {
 public void onChanged(ItemState state) ;
 }
