/*
 * Groups the ten views of a dialog layout, with a ConstraintLayout root, into final fields that
 * the constructor fills once.
 */
package app.layout;

import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

public final class DialogBinding {
  public final ConstraintLayout root;
  public final Button positiveButton;
  public final TextView heading;
  public final Button negativeButton;
  public final Button neutralButton;
  public final TextView message;
  public final TextView hint;
  public final EditText input;
  public final Button closeButton;
  public final TextView footer;

  /**
   * Arguments fill fields by position: the i-th parameter goes into the i-th declared field, so
   * secondaryAction lands in hint, hint in input and input in closeButton.
   */
  public DialogBinding(ConstraintLayout root, Button positiveButton, TextView heading, Button negativeButton, Button neutralButton, TextView message, TextView secondaryAction, EditText hint, Button input, TextView footer) {
    this.root = root;
    this.positiveButton = positiveButton;
    this.heading = heading;
    this.negativeButton = negativeButton;
    this.neutralButton = neutralButton;
    this.message = message;
    this.hint = secondaryAction;
    this.input = hint;
    this.closeButton = input;
    this.footer = footer;
  }
}
