package app.listener;

/**
 * Receives each item event.
 */
public interface ItemListener {
 public void onItem(app.items.ItemEvent event) ;
 }
