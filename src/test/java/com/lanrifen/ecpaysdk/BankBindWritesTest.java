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
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * The insurance SDK's bank cards: a card bound with the SMS code is listed by its bank and number,
 * and unbinding takes it off the list.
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

    /** A card bound through the bank's form is listed with the bank of its number's BIN. */
    @Test
    public void cardBoundThroughTheBankFormIsListedWithItsBank() {
        Application app = RuntimeEnvironment.getApplication();
        BankListActivity list = open(BankListActivity.class, new Intent(app, BankListActivity.class));
        ListView cards = list.findViewById(R.id.m_voucher_bank_list_recycle);
        String[][] bound = {{"6217002020123456789", "中国建设银行"}, {"6222020200112233445", "中国工商银行"}};
        for (int i = 0; i < bound.length; i++) {
            cards.getAdapter().getView(cards.getAdapter().getCount() - 1, null, cards).performClick();
            Intent toAdd = shadowOf(list).getNextStartedActivityForResult().intent;
            BankAddActivity add = open(BankAddActivity.class, toAdd);
            TextView number = add.findViewById(R.id.tv_cardno);
            // the card-BIN look-up of the number typed, which the SDK keeps beside the form
            number.setText("6399990000000001");
            add.getBankBin();
            settle(add);
            assertEquals("暂不支持该类型银行卡，请检查是否输入错误", toast());
            number.setText(bound[i][0]);
            add.getBankBin();
            settle(add);
            BankBin bin = (BankBin) shadowOf(add).getNextStartedActivityForResult().intent.getSerializableExtra("BankBin");
            assertEquals(bound[i][1], bin.getBankName());

            add.findViewById(R.id.submit).performClick();
            settle(add);
            Intent toForm = shadowOf(add).getNextStartedActivityForResult().intent;
            YhWebViewActivity form = open(YhWebViewActivity.class, toForm);
            // the bank's form returns to the address it was given, as its page does once the card is bound
            WebView page = form.findViewById(R.id.web_view);
            shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, "app://sueccss");
            shadowOf(add).receiveResult(toForm, shadowOf(form).getResultCode(), null);
            assertTrue(add.isFinishing());
            shadowOf(list).receiveResult(toAdd, shadowOf(add).getResultCode(), null);
            settle(list);
            assertEquals(3 + i, cards.getAdapter().getCount() - cards.getFooterViewsCount());
            View row = cards.getAdapter().getView(2 + i, null, cards);
            assertEquals(bound[i][1], ((TextView) row.findViewById(R.id.bank_name)).getText().toString());
            assertTrue(((TextView) row.findViewById(R.id.bank_num)).getText().toString().replace(" ", "").endsWith(bound[i][0].substring(15)));
        }
    }
}
