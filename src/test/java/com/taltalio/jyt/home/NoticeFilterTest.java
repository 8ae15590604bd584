package com.taltalio.jyt.home;

import static com.taltalio.jyt.guide.Screens.login;
import static com.taltalio.jyt.guide.Screens.open;
import static com.taltalio.jyt.guide.Screens.settle;
import static com.taltalio.jyt.guide.Screens.shows;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.taltalio.inquiry.bean.MessageEntity;
import com.taltalio.inquiry.outer.PatientTask;
import com.taltalio.inquiry.uikit.common.ui.recyclerview.adapter.BaseQuickAdapter;
import com.taltalio.jyt.R;
import com.taltalio.jyt.home.activity.ErrorNoteActivity;
import com.taltalio.jyt.home.fragment.NoticeFragment;
import com.taltalio.jyt.mine.utils.LoginHelper;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubs.server.BackendStandIn;

/** 消息: each kind of notice opens the notices of that kind only. */
@RunWith(RobolectricTestRunner.class)
public class NoticeFilterTest {

    private static BackendStandIn server;

    @BeforeClass
    public static void startServer() {
        server = BackendStandIn.start();
        System.setProperty("jyt.server", server.url());
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    @After
    public void logout() {
        LoginHelper.getInstance().setLoginVo(null);
    }

    @Test
    public void noticeKindOpensItsOwnNotices() {
        login();
        PatientTask.getInstance().loginBySessionId("S-TEST", null);
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, NoticeFragment.getInstance()).commitNow();
        settle(host);

        // the stand-in's recent notices: 系统通知, 续方审核通知, 异常通知
        Activity abnormal = openRow(host, 2);
        assertTrue(shows(abnormal, "体温异常提醒"));
        assertFalse(shows(abnormal, "续方申请已审核") || shows(abnormal, "系统升级通知"));
        Activity renewal = openRow(host, 1);
        assertTrue(shows(renewal, "续方申请已审核"));
        assertFalse(shows(renewal, "体温异常提醒") || shows(renewal, "系统升级通知"));
    }

    /**
     * Opens the notices of the row's kind as a tap on it does (its route passes the row's entry
     * as "messageEntity"; the route itself is left out, as ARouter keeps the first test's app).
     */
    private static Activity openRow(FragmentActivity host, int row) {
        RecyclerView notices = host.findViewById(R.id.rvNotices);
        MessageEntity entry = (MessageEntity) ((BaseQuickAdapter<?, ?>) notices.getAdapter()).getItem(row);
        return open(ErrorNoteActivity.class, new Intent(RuntimeEnvironment.getApplication(), ErrorNoteActivity.class)
                .putExtra("messageEntity", entry));
    }
}
