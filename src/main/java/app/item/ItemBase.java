package app.item;

import base.BaseObject;

/**
 * Declares no members of its own; everything comes from BaseObject.
 */
public abstract class ItemBase extends BaseObject {
}
