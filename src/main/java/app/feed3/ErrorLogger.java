package app.feed3;

import android.util.Log;

/**
 * Both which values log the same message. which only picks the branch.
 */
public final class ErrorLogger implements t2.m_2 {
    public final int which;
    public final UserAdapter adapter;

    public ErrorLogger(UserAdapter adapter, int which) {
        this.which = which;
        this.adapter = adapter;
    }

    @Override
    public void d(t2.o_2 error) {
        switch (this.which) {
            case 0:
                UserAdapter userAdapter = this.adapter;
                Log.i(userAdapter.tag, "createDatabase error : " + error);
                return;
            default:
                UserAdapter userAdapter2 = this.adapter;
                Log.i(userAdapter2.tag, "createDatabase error : " + error);
                return;
        }
    }

}
