/*
 * Drives the example GameActivity and its sub-account window under Robolectric against a local
 * SdkServer. Before each test the server gets two sub-accounts, the first made current through
 * UConstants.SUB_USERNAME, and a system property points WFSDKReques at it. Requests answer on
 * other threads, so tests poll with waitFor while running the main looper. Each test then clicks
 * the window's views and checks rows, toasts, open windows and the game's log.
 */
package com.valnonor.sdk.window;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.valnonor.sdk.example.GameActivity;
import com.valnonor.sdk.server.SdkServer;
import com.valnonor.sdk.util.UConstants;
import com.valnonor.sdk.util.WFSDKReques;

import org.cocos2dx.javascript.R;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.concurrent.Callable;

/** The sub-account window's jobs, from the example against the server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class TrumpetWindowTest {
    private SdkServer server;
    private String second;
    private Activity activity;
    private ListView list;

    @Before
    public void openTheExample() throws Exception {
        server = new SdkServer(0);
        // The port is read back with getPort rather than assumed, so the URL matches whatever port
        // the server has.
        System.setProperty(WFSDKReques.SERVER_PROPERTY, "http://127.0.0.1:" + server.getPort());
        // Set before the activity starts, so the window marks this account as current when it
        // draws.
        UConstants.SUB_USERNAME = server.add("大号");
        second = server.add("小号");
        activity = Robolectric.buildActivity(GameActivity.class).setup().get();
        list = activity.findViewById(R.id.list);
        // The window fetches its rows in the background, so setup alone does not leave them drawn.
        waitFor(() -> list.getChildCount() == 2);
    }

    @After
    public void stop() {
        // windows and SUB_USERNAME are static, so windows left open would carry into the next
        // test.
        UConstants.removeAllWindows();
        server.stop();
    }

    private static void waitFor(Callable<Boolean> done) throws Exception {
        // Up to 250 rounds of 20 ms, about five seconds; each round runs posted main-thread work
        // such as WFSDKReques callbacks.
        for (int i = 0; i < 250 && !done.call(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        // Checked once more after the loop, so a timeout fails the test instead of passing
        // silently.
        assertTrue(done.call());
    }

    /**
     * Matches on the trumpet_name text; returns null when no row shows that name.
     */
    private View row(String nickname) {
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            if (nickname.equals(((TextView) row.findViewById(R.id.trumpet_name)).getText().toString())) {
                return row;
            }
        }
        return null;
    }

    private static Dialog typeInDialog(String text) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((TextView) dialog.findViewById(R.id.et_add)).setText(text);
        return dialog;
    }

    @Test
    public void opensWithTheServersRowsAndMarksTheCurrentOne() {
        View current = row("大号"), other = row("小号");
        assertEquals(Arrays.asList(View.VISIBLE, View.GONE, View.GONE, View.VISIBLE), Arrays.asList(
                current.findViewById(R.id.now).getVisibility(), current.findViewById(R.id.switch1).getVisibility(),
                other.findViewById(R.id.now).getVisibility(), other.findViewById(R.id.switch1).getVisibility()));
        // The list's height is set to fit its rows exactly: two rows plus the one divider between
        // them.
        assertEquals(current.getMeasuredHeight() + other.getMeasuredHeight() + list.getDividerHeight(),
                list.getLayoutParams().height);
    }

    @Test
    public void renameRefusesEmptyInputCapsAtSixAndShowsTheNewName() throws Exception {
        row("小号").findViewById(R.id.change_name).performClick();
        Dialog dialog = typeInDialog("");
        dialog.findViewById(R.id.btn).performClick();
        // An empty name gets a toast asking for one, and the dialog stays open.
        assertEquals("请输入小号名", ShadowToast.getTextOfLatestToast());
        assertTrue(dialog.isShowing());

        typeInDialog("一二三四五六七");
        // Seven characters are cut to six, and the counter shows 6/6.
        assertEquals("一二三四五六", ((TextView) dialog.findViewById(R.id.et_add)).getText().toString());
        assertEquals("6/6", ((TextView) dialog.findViewById(R.id.name_size)).getText().toString());

        typeInDialog("新名字");
        dialog.findViewById(R.id.btn).performClick();
        assertFalse(dialog.isShowing());
        // The rename request is asynchronous, so both the success toast and the redrawn row are
        // waited for.
        waitFor(() -> "修改成功".equals(ShadowToast.getTextOfLatestToast()));
        waitFor(() -> row("新名字") != null);
    }

    @Test
    public void addShowsTheServersMessageAndANewRow() throws Exception {
        activity.findViewById(R.id.add_trumpet).performClick();
        typeInDialog("第三个").findViewById(R.id.btn).performClick();
        waitFor(() -> "添加成功".equals(ShadowToast.getTextOfLatestToast()));
        waitFor(() -> list.getChildCount() == 3 && row("第三个") != null);
    }

    @Test
    public void addWithTheServerDownSaysSoAndKeepsTheRows() throws Exception {
        // With the server stopped the request fails, so onFailure's network-error toast appears
        // and the list keeps its two rows.
        server.stop();
        activity.findViewById(R.id.add_trumpet).performClick();
        typeInDialog("第三个").findViewById(R.id.btn).performClick();
        waitFor(() -> "网络异常".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(2, list.getChildCount());
    }

    @Test
    public void switchHandsTheRowToTheGameAndClosesEveryWindow() throws Exception {
        row("小号").findViewById(R.id.switch1).performClick();
        // Switching waits on a server reply, unlike logout below, which closes the windows at
        // once.
        waitFor(() -> UConstants.windows.isEmpty());
        assertNull(activity.findViewById(R.id.list));
        String log = ShadowLog.getLogsForTag("GameActivity").get(0).msg;
        // The sign must look like a 36-character UUID, the login time must be digits and authType
        // must be 1.
        assertTrue(log, log.matches("switchuser " + second + " [-0-9a-f]{36} [0-9]+ 1"));
    }

    @Test
    public void logoutClosesEveryWindowAndTellsTheGame() {
        activity.findViewById(R.id.recyc_trumpet).performClick();
        assertTrue(UConstants.windows.isEmpty());
        assertNull(activity.findViewById(R.id.list));
        assertEquals("logout", ShadowLog.getLogsForTag("GameActivity").get(0).msg);
    }
}
