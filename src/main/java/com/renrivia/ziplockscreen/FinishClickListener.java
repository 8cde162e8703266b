/*
 * Closes the SetPin screen it was built with when the clicked view is tapped, by calling finish on
 * it.
 */
package com.renrivia.ziplockscreen;

import android.view.View;

class FinishClickListener implements View.OnClickListener {
    final SetPin activity;

    FinishClickListener(SetPin activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(View view)
    {
        activity.finish();
    }
}
