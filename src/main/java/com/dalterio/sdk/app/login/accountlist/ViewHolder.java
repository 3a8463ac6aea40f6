/*
 * Caches a row's name text and delete icon so that a recycled account row can be refilled without
 * looking up its child views again.
 */
package com.dalterio.sdk.app.login.accountlist;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * 切换账号列表popup，每一条目的数据
 */
public class ViewHolder {
    final AccountAdapter owner;
    TextView nameView;
    ImageView deleteButton;

    public ViewHolder(AccountAdapter owner) {
        this.owner = owner;
    }

}
