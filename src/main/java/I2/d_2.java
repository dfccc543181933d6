package I2;

import java.util.ArrayList;

/**
 * Makes the empty list that CommentAdapter's bind asks for; nothing reads that list afterwards.
 */
public final class d_2 {

    public static ArrayList l() {
        return new ArrayList();
    }
}
