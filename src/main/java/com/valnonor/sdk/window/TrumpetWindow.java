/*
 * Shows a window listing the current user's sub-accounts, where the player can add one, rename one
 * or switch to one, plus a button that closes every window and logs out. initViews wires the row
 * and button clicks, then calls refreshList. refreshList fetches the list through WFSDKReques and,
 * on code 1, hands it to TrumpetAdapter and resizes the ListView to fit every row. Adding and
 * renaming both use a 6-character input dialog, and a successful result calls refreshList again.
 * Switching stores the chosen row in selectedUser and UConstants.SUB_USERNAME before switchAccount
 * sends its request, and the success callback reads that shared state.
 */
package com.valnonor.sdk.window;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.valnonor.sdk.ValnonorSDKManager;
import com.valnonor.sdk.adapter.BaseListAdapter;
import com.valnonor.sdk.domain.BaseResult;
import com.valnonor.sdk.domain.LoginCallback;
import com.valnonor.sdk.domain.Result;
import com.valnonor.sdk.domain.SupListResult;
import com.valnonor.sdk.ui.UDialog;
import com.valnonor.sdk.util.Logger;
import com.valnonor.sdk.util.MResource;
import com.valnonor.sdk.util.UConstants;
import com.valnonor.sdk.util.UHttpCallback;
import com.valnonor.sdk.util.WFSDKReques;

import java.util.List;

public class TrumpetWindow extends BaseWindow {
    public ListView listView;
    public TrumpetAdapter adapter;
    public TextView addTrumpetView;
    /**
     * Filled from the clicked row just before switchAccount runs, because its success callback
     * passes this object on.
     */
    public LoginCallback selectedUser;

    public TrumpetWindow(Context context) {
        super(context);
    }

    /**
     * Sets the ListView's height to the sum of its rows plus the dividers between them, so every
     * row shows without the list scrolling its own content; e.g. three rows measured at 100 px
     * with a 2 px divider give 300 + 2 * 2 = 304. Any exception is swallowed, and since
     * setLayoutParams is the last step, the layout then stays as it was.
     */
    public static void setListViewHeight(ListView listView) {
        try {
            ListAdapter listAdapter = listView.getAdapter();
            if (listAdapter == null) {
                // pre-condition
                return;
            }
            int totalHeight = 0;
            for (int i = 0, len = listAdapter.getCount(); i < len; i++)// listAdapter.getCount()返回数据项的数目
            {
                View listItem = listAdapter.getView(i, null, listView);//获取子项View
                // Each row is built without a convertView and measured with UNSPECIFIED specs
                // (measure(0, 0)), so it reports its natural height.
                listItem.measure(0, 0); //计算子项View 的宽高
                totalHeight += listItem.getMeasuredHeight(); //统计所有子项的总高度
            }
            ViewGroup.LayoutParams params = listView.getLayoutParams();
            int dividerHeight = listView.getDividerHeight();
            // Dividers sit only between rows, hence count - 1 of them.
            params.height = totalHeight + dividerHeight * (listAdapter.getCount() - 1);
            listView.setLayoutParams(params);
        } catch (Exception e) {
        }
    }

    /**
     * Renames the sub-account username to nickname. The server message is toasted whatever the
     * code, and the list reloads only on code 1. A network failure toasts a fixed message and
     * leaves the list as it is.
     */
    public final void bindNickname(String username, String nickname) {
        WFSDKReques.getInstance().bindNickname(username, nickname, new UHttpCallback<Result>() {

            @Override
            public void onFailure(Exception e) {
                toast("网络异常");
            }

            @Override
            public void onSuccess(Result result) {
                toast(result.getMsg());
                if (result.getCode() == 1) {
                    refreshList();
                }
            }

        });
    }

    /**
     * Adds a sub-account; the request carries only the title. The list reloads only when the result
     * code is 1.
     */
    public final void addTrumpet(String title) {
        WFSDKReques.getInstance().addTrumpet(title, new UHttpCallback<SupListResult>() {

            @Override
            public void onFailure(Exception e) {
                toast("网络异常");
            }

            @Override
            public void onSuccess(SupListResult result) {
                toast(result.getMsg());
                if (result.getCode() == 1) {
                    refreshList();
                }
            }

        });
    }

    @Override
    public String getLayoutName() {
        return "valnonor_window_trumpet";
    }

    /**
     * Opens the input dialog for renaming username. The confirm button rejects an empty name with
     * a toast and keeps the dialog open; otherwise it sends bindNickname and closes the dialog at
     * once, without waiting for the response.
     */
    public final void showNameDialog(final String username) {
        final UDialog dialog = new UDialog(context).builder().setLayout("valnonor_dialog_input").setViewClickListener("cancle", new UDialog.OnViewClickListener() {

            @Override
            public void onClick(UDialog dialog, View view) {
                dialog.dismiss();
            }
        }).setViewClickListener("btn", new UDialog.OnViewClickListener() {

            @Override
            public void onClick(UDialog dialog, View view) {
                String name = ((EditText) dialog.findView("et_add")).getText().toString();
                if (name.equals("")) {
                    toast("请输入小号名");
                } else {
                    bindNickname(username, name);
                    dialog.dismiss();
                }

            }
        });
        dialog.show();
        final EditText edtext = (EditText) dialog.findView("et_add");
        final TextView tv_count = (TextView) dialog.findView("name_size");
        edtext.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // 最多 6 个字符，超出时截断
                if (edtext.getText().toString().length() > 6) {
                    Toast.makeText(context, "输入已至上限", Toast.LENGTH_SHORT).show();
                    // Keeps the first 6 characters and moves the cursor to the end. This setText
                    // re-enters afterTextChanged with 6 characters, which then takes the else
                    // branch; e.g. pasting 8 characters leaves the first 6 and shows 6/6.
                    edtext.setText(edtext.getText().toString().substring(0, 6));
                    edtext.setSelection(6);
                    tv_count.setText("6/6");
                } else {
                    tv_count.setText(edtext.getText().toString().length() + "/6");
                }
            }
        });
    }


    @Override
    public void initViews() {
        addTrumpetView = (TextView) findView("add_trumpet");
        listView = (ListView) findView("list");
        // An empty listener makes the container clickable, so touches on it are consumed instead
        // of reaching views behind it.
        findView("ll_window").setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        // The adapter starts with no data; refreshList at the end of this method fills it through
        // setNewData.
        adapter = new TrumpetAdapter(null);
        listView.setAdapter(adapter);
        // Only these two child ids raise onItemChildClick, and the handler tells them apart by
        // resolving each name to a view id through MResource.
        adapter.addChildClickViewIds("change_name", "switch1");
        adapter.setOnItemChildClickListener(new BaseListAdapter.OnItemChildClickListener() {

            @Override
            public void onItemChildClick(BaseListAdapter baseAdapter, View view, int position) {
                if (view.getId() == MResource.getViewId(context, "change_name")) {
                    showNameDialog(adapter.getItem(position).getUsername());
                }
                if (view.getId() == MResource.getViewId(context, "switch1")) {
                    // Builds a LoginCallback from the row with authType 1. UConstants.SUB_USERNAME
                    // is set before the request is sent, so it holds the new username even if
                    // switchAccount fails or returns another code.
                    selectedUser = new LoginCallback();
                    selectedUser.username = adapter.getItem(position).getUsername();
                    selectedUser.sign = adapter.getItem(position).getSign();
                    selectedUser.loginTime = adapter.getItem(position).getLogintime();
                    selectedUser.authType = 1;
                    UConstants.SUB_USERNAME = selectedUser.username;
                    switchAccount();
                }

            }


        });

        findView("add_trumpet").setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {

                showAddDialog();
            }
        });
        findView("recyc_trumpet").setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Closes every window before logging out through ValnonorSDKManager.
                UConstants.removeAllWindows();
                ValnonorSDKManager.getInstance().logout();
            }
        });
        refreshList();
    }

    /**
     * Reloads the list. Only code 1 replaces the adapter's data and resizes the ListView; a
     * network failure does nothing, so the old rows stay.
     */
    public void refreshList() {
        WFSDKReques.getInstance().getSubUserList(new UHttpCallback<SupListResult>() {

            @Override
            public void onSuccess(SupListResult result) {
                if (result.getCode() == 1) {

                    adapter.setNewData(result.getData());

                    // Runs after setNewData so that the rows measured are the new ones.
                    setListViewHeight(listView);
                }
            }

            @Override
            public void onFailure(Exception e) {
            }
        });
    }

    /**
     * Asks the server to switch to the sub-account in selectedUser. On code 1, the logout
     * listener's switchuser receives selectedUser and all windows close. Any other code does
     * nothing, and a failure is only logged.
     */
    public final void switchAccount() {
        WFSDKReques.getInstance().switchAccount(new UHttpCallback<BaseResult>() {

            @Override
            public void onSuccess(BaseResult t) {
                if (t.getCode() == 1) {
                    ValnonorSDKManager.getInstance().getLogoutListener().switchuser(selectedUser);
                    UConstants.removeAllWindows();
                }
            }

            @Override
            public void onFailure(Exception e) {
                Logger.msg(e.getLocalizedMessage());
            }
        });

    }

    /**
     * Same 6-character input dialog as showNameDialog; its input goes to addTrumpet.
     */
    public final void showAddDialog() {
        final UDialog dialog = new UDialog(context).builder().setLayout("valnonor_dialog_input").setViewClickListener("cancle", new UDialog.OnViewClickListener() {

            @Override
            public void onClick(UDialog dialog, View view) {
                dialog.dismiss();
            }
        }).setViewClickListener("btn", new UDialog.OnViewClickListener() {

            @Override
            public void onClick(UDialog dialog, View view) {
                String name = ((EditText) dialog.findView("et_add")).getText().toString();
                if (name.equals("")) {
                    toast("请输入小号名");
                } else {
                    addTrumpet(name);
                    dialog.dismiss();
                }

            }
        }).setText("tv_title", "修改小号名称");
        dialog.show();
        final TextView tv_count = (TextView) dialog.findView("name_size");
        final EditText edtext = (EditText) dialog.findView("et_add");
        edtext.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // 最多 6 个字符，超出时截断
                if (edtext.getText().toString().length() > 6) {
                    Toast.makeText(context, "输入已至上限", Toast.LENGTH_SHORT).show();
                    edtext.setText(edtext.getText().toString().substring(0, 6));
                    edtext.setSelection(6);
                    tv_count.setText("6/6");
                } else {
                    tv_count.setText(edtext.getText().toString().length() + "/6");
                }
            }
        });
    }

    /**
     * Binds each sub-account row to item_window_trumpet and shows its nickname.
     */
    public class TrumpetAdapter extends BaseListAdapter<SupListResult.DataBean> {

        public TrumpetAdapter(List<SupListResult.DataBean> datas) {
            super(datas, "item_window_trumpet");
        }

        @Override
        public void bindItem(BaseListAdapter.ViewHolder holder, SupListResult.DataBean item) {
            holder.setText("trumpet_name", item.getNickname());
            // The row whose username equals UConstants.SUB_USERNAME gets the opposite setGone
            // flags for now and switch1 from every other row, so the marked row follows the active
            // sub-account.
            if (UConstants.SUB_USERNAME.equals(item.getUsername())) {
                holder.setGone("now", false);
                holder.setGone("switch1", true);
            } else {
                holder.setGone("now", true);
                holder.setGone("switch1", false);

            }

        }
    }
}
