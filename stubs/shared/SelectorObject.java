// Stand-in for Google Mobile Ads' R8-merged default reward (not served here): kind 6 is the empty reward, amount 0 and
// type "".
package shared;

import app.item.ItemInfo;

public final class SelectorObject implements ItemInfo {
    public final int kind;

    public SelectorObject(int kind) {
        this.kind = kind;
    }

    @Override
    public int getAmount() {
        return 0;
    }

    @Override
    public String getType() {
        return "";
    }
}
