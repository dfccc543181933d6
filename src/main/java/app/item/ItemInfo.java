/*
 * Describes an item by amount and type; spec is one constant shared by every implementer.
 */
package app.item;

import shared.SelectorObject;

public interface ItemInfo {

    SelectorObject spec = new SelectorObject(6);

    int getAmount();

    String getType();

}
