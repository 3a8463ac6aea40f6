/*
 * Supplies the rows for a list of saved accounts, where each row shows the account's display name
 * and a delete icon. Rows are recycled through a ViewHolder that is stored as the row's tag. The
 * adapter keeps the list it was given rather than a copy, so the DeleteAccountListener attached to
 * each row removes entries from that same list and then refreshes the adapter.
 */
package com.dalterio.sdk.app.login.accountlist;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalterio.sdk.core.model.bean.UserInfoBean;
import com.dalterio.sdkbase.utils.CommonUtil;

import java.util.List;

/**
 * 选择账号列表适配器
 */
public class AccountAdapter extends BaseAdapter {

    /**
     * This must be an Activity, because getView casts it to inflate rows; it is also used to
     * resolve resource ids by name.
     */
    Context context;
    /**
     * This may be null, and getCount then reports zero rows. Deleting a row removes the element
     * from this list, which the caller also holds.
     */
    List<UserInfoBean> accounts;

    public AccountAdapter(Context context, List<UserInfoBean> accounts) {
        super();
        this.context = context;
        this.accounts = accounts;
    }

    /**
     * A null list yields an empty list view rather than a crash.
     */
    public int getCount() {
        if (accounts != null) {
            return accounts.size();
        } else {
            return 0;
        }
    }

    @Override
    public Object getItem(int position) {
        if (accounts != null) {
            return accounts.get(position);
        } else {
            return null;
        }
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;

        // Only a fresh row is inflated and has its children looked up; a recycled row reuses the
        // holder stored in its tag.
        if (convertView == null) {
            convertView = ((Activity)context).getLayoutInflater().
                inflate(CommonUtil.getResourcesID("sjoy_login_account_more_item", "layout", context), null);
            viewHolder = new ViewHolder(this);
            viewHolder.nameView = (TextView) convertView.findViewById(CommonUtil.getResourcesID("name", "id", context));
            viewHolder.deleteButton = (ImageView) convertView.findViewById(CommonUtil.getResourcesID("delete", "id", context));
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // The name and the delete icon are kept unfocusable so that the row itself can still
        // receive item clicks from the list.
        viewHolder.nameView.setFocusable(false);
        viewHolder.nameView.setText(accounts.get(position).getVname());
        viewHolder.deleteButton.setFocusable(false);
        // A new listener is bound on every call, because a recycled row may now show a different
        // position.
        viewHolder.deleteButton.setOnClickListener(new DeleteAccountListener(this, position));

        // The first row gets a gray background, and every later row gets a white one.
        if (position == 0) {
            convertView.setBackgroundResource(CommonUtil.getResourcesID("sjoy_bg_listview_gray", "drawable", context));
        } else {
            convertView.setBackgroundResource(CommonUtil.getResourcesID("sjoy_bg_listview_white", "drawable", context));
        }
        return convertView;
    }

}
