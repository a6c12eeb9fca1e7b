// Stand-in for UMeng's UMAbstractPnsViewDelegate (carrier one-tap sign-in is not rebuilt): the
// callback for a custom auth-page layout; findViewById looks in that layout's view. The stand-in
// never shows an auth page, so onViewCreated is not called here.
package com.umeng.umverify.view;

import android.view.View;

public abstract class UMAbstractPnsViewDelegate {

    private View view;

    public abstract void onViewCreated(View view);

    /** Called by the auth page with its inflated custom layout. */
    void viewCreated(View view) {
        this.view = view;
        onViewCreated(view);
    }

    public View findViewById(int id) {
        return view.findViewById(id);
    }
}
