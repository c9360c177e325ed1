package com.synolix.jascriptapp;

import android.view.View;

/**
 * Closes the host activity when the title bar icon is clicked.
 */
class CloseClickListener implements View.OnClickListener {
    private final AppGridManager manager;
    CloseClickListener(AppGridManager manager) { this.manager = manager; }

    @Override
    public void onClick(View v) {
        // Reverse fade animations make closing play as the opposite of opening.
        manager.host.finish();
        manager.host.overridePendingTransition(R.anim.fadeinreverse, R.anim.fadeoutreverse);
    }
}
