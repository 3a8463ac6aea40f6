/*
 * Deletes a saved account when its row's delete icon is tapped: it removes the user from storage
 * by login name, drops the entry from the adapter's list and then refreshes the rows.
 */
package com.dalterio.sdk.app.login.accountlist;

import android.view.View;

import com.dalterio.sdk.core.model.UserInfoStore;

final class DeleteAccountListener implements View.OnClickListener {
    final AccountAdapter adapter;
    private final int position;

    DeleteAccountListener(AccountAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // Storage is updated first, while the entry at this position can still be read.
        new UserInfoStore(adapter.context).removeUser(adapter.context, adapter.accounts.get(position).getUname());
        adapter.accounts.remove(position);
        adapter.notifyDataSetChanged();
    }
}
