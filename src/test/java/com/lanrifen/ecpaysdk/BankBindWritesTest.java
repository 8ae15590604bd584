package com.lanrifen.ecpaysdk;

import static com.taltalio.jyt.guide.Screens.open;
import static com.taltalio.jyt.guide.Screens.settle;
import static com.taltalio.jyt.guide.Screens.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.webkit.WebView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.lanrifen.ecpaysdk.activity.BankAddActivity;
import com.lanrifen.ecpaysdk.activity.BankAddValidateActivity;
import com.lanrifen.ecpaysdk.activity.BankDetailActivity;
import com.lanrifen.ecpaysdk.activity.BankListActivity;
import com.lanrifen.ecpaysdk.activity.YhWebViewActivity;
import com.lanrifen.ecpaysdk.bean.BankBin;
import com.taltalio.jyt.FreshStandInTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The insurance SDK's bank cards: a card bound with the SMS code or through the bank's form is
 * listed by its bank and number, and unbinding takes it off the list.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class BankBindWritesTest extends FreshStandInTest {

    @Test
    public void boundCardIsListedUntilUnbound() {
        Application app = RuntimeEnvironment.getApplication();
        BankListActivity list = open(BankListActivity.class, new Intent(app, BankListActivity.class));
        ListView cards = list.findViewById(R.id.m_voucher_bank_list_recycle);
        assertEquals(2, cards.getAdapter().getCount() - cards.getFooterViewsCount());

        // as BankAddActivity.getBankBin opens it for a debit card of 招商银行
        BankBin bin = new Gson().fromJson("{\"bankCode\":\"CMB\",\"bankName\":\"招商银行\",\"cardType\":\"D\"}", BankBin.class);
        BankAddValidateActivity validate = open(BankAddValidateActivity.class, new Intent(app, BankAddValidateActivity.class)
                .putExtra("name", "张三").putExtra("idno", "110101199005120011")
                .putExtra("card", "6225887654321013").putExtra("BankBin", bin));
        ((TextView) validate.findViewById(R.id.tv_phone)).setText("13800000001");
        validate.findViewById(R.id.m_pay_code_btn).performClick();
        settle(validate);
        ((TextView) validate.findViewById(R.id.tv_code)).setText("135790");
        validate.findViewById(R.id.submit).performClick();
        settle(validate);
        assertTrue(validate.isFinishing());

        // the list as the validated bind's RESULT_OK chain leaves it: loaded again
        list = open(BankListActivity.class, new Intent(app, BankListActivity.class));
        cards = list.findViewById(R.id.m_voucher_bank_list_recycle);
        assertEquals(3, cards.getAdapter().getCount() - cards.getFooterViewsCount());
        View bound = cards.getAdapter().getView(2, null, cards);
        assertEquals("招商银行", ((TextView) bound.findViewById(R.id.bank_name)).getText().toString());
        assertTrue(((TextView) bound.findViewById(R.id.bank_num)).getText().toString().trim().endsWith("1013"));

        cards.performItemClick(bound, 2, 2);
        Intent toDetail = shadowOf(list).getNextStartedActivityForResult().intent;
        BankDetailActivity detail = open(BankDetailActivity.class, toDetail);
        detail.findViewById(R.id.submit).performClick();
        settle(detail);
        shadowOf(list).receiveResult(toDetail, Activity.RESULT_OK, null);
        settle(list);
        assertEquals(2, cards.getAdapter().getCount() - cards.getFooterViewsCount());
        assertTrue(server.lastBody("pmc-ac.api.pay.bankCard.del").contains("BC0003"));
    }

    /**
     * A card is bound when the bank's form is completed, and is then listed with the bank of its
     * number's BIN; a form left with back binds nothing, and the form refuses a number whose BIN no
     * bank has, as the card-BIN look-up does.
     */
    @Test
    public void cardBoundThroughTheBankFormIsListedWithItsBank() throws IOException {
        Application app = RuntimeEnvironment.getApplication();
        BankListActivity list = open(BankListActivity.class, new Intent(app, BankListActivity.class));
        ListView cards = list.findViewById(R.id.m_voucher_bank_list_recycle);
        // number typed, the bank of its BIN, whether the bank's page is submitted or left with back
        String[][] tries = {{"6228480011223344", "中国农业银行", "submit"}, {"6217000099887766", "中国建设银行", "back"},
                {"6225880099887766", "招商银行", "submit"}, {"6299991234567890", null, "submit"}};
        int listed = 2;
        for (String[] card : tries) {
            cards.getAdapter().getView(cards.getAdapter().getCount() - 1, null, cards).performClick();
            Intent toAdd = shadowOf(list).getNextStartedActivityForResult().intent;
            BankAddActivity add = open(BankAddActivity.class, toAdd);
            ((TextView) add.findViewById(R.id.tv_cardno)).setText(card[0]);
            if (card[1] == null) {
                // the card-BIN look-up, which the SDK keeps beside the form, refuses the number too
                add.getBankBin();
                settle(add);
                assertEquals("暂不支持该类型银行卡，请检查是否输入错误", toast());
            }
            add.findViewById(R.id.submit).performClick();
            settle(add);
            Intent toForm = shadowOf(add).getNextStartedActivityForResult().intent;
            YhWebViewActivity form = Robolectric.buildActivity(YhWebViewActivity.class, toForm).setup().get();
            WebView page = form.findViewById(R.id.web_view);
            // Robolectric's WebView runs no script: the form that the page's script submits at once
            // is submitted here, which opens the bank's page; then the user submits that page
            String shown = submit(page, shadowOf(page).getLastLoadDataWithBaseURL().data);
            assertTrue(shown.contains("确认绑定"));
            if (card[2].equals("submit")) {
                shown = submit(page, shown);
            }
            boolean bound = card[1] != null && card[2].equals("submit");
            assertEquals(bound, form.isFinishing());
            if (!bound) {
                assertEquals(card[1] == null, shown.contains("暂不支持该类型银行卡"));
                form.onBackPressed();
            }
            shadowOf(add).receiveResult(toForm, shadowOf(form).getResultCode(), null);
            assertEquals(bound, add.isFinishing());
            if (!bound) {
                add.onBackPressed();
            }
            shadowOf(list).receiveResult(toAdd, shadowOf(add).getResultCode(), null);
            if (bound) {
                settle(list);
                listed++;
                View row = cards.getAdapter().getView(listed - 1, null, cards);
                assertEquals(card[1], ((TextView) row.findViewById(R.id.bank_name)).getText().toString());
                assertTrue(((TextView) row.findViewById(R.id.bank_num)).getText().toString().replace(" ", "").endsWith(card[0].substring(12)));
            }
            assertEquals(listed, cards.getAdapter().getCount() - cards.getFooterViewsCount());
        }
        // the list opened again: the bound cards and no other
        list = open(BankListActivity.class, new Intent(app, BankListActivity.class));
        cards = list.findViewById(R.id.m_voucher_bank_list_recycle);
        assertEquals(4, cards.getAdapter().getCount() - cards.getFooterViewsCount());
    }

    /**
     * Submits the first form of the html that page shows, as its script or its user does: the form's
     * address (resolved against the page's) with its fields goes to the app's WebViewClient, which
     * loads it in the WebView or takes it; what it loads is fetched, a redirect followed the same
     * way. Returns the page then shown, or "" where the app took the address.
     */
    private static String submit(WebView page, String html) throws IOException {
        Matcher action = Pattern.compile("action=\"([^\"]*)\"").matcher(html);
        assertTrue(action.find());
        String at = shadowOf(page).getLastLoadedUrl();
        StringBuilder url = new StringBuilder((at == null ? action.group(1) : new URL(new URL(at), action.group(1)).toString()) + "?");
        Matcher field = Pattern.compile("name=\"([^\"]*)\" value=\"([^\"]*)\"").matcher(html);
        while (field.find()) {
            url.append(field.group(1)).append('=').append(URLEncoder.encode(field.group(2), StandardCharsets.UTF_8)).append('&');
        }
        return go(page, url.toString());
    }

    private static String go(WebView page, String url) throws IOException {
        if (shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, url) && !url.equals(shadowOf(page).getLastLoadedUrl())) {
            return "";
        }
        HttpURLConnection http = (HttpURLConnection) new URL(shadowOf(page).getLastLoadedUrl()).openConnection();
        http.setInstanceFollowRedirects(false);
        if (http.getResponseCode() / 100 == 3) {
            return go(page, http.getHeaderField("Location"));
        }
        try (InputStream in = http.getResponseCode() < 400 ? http.getInputStream() : http.getErrorStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }
}
