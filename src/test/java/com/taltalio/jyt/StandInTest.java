package com.taltalio.jyt;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.kaozhibao.mylibrary.utils.UrlManager;
import com.taltalio.jyt.mine.utils.LoginHelper;
import com.taltalio.jyt.utils.messageDeal.PasswordTool;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;

import stubs.server.BackendStandIn;

/**
 * A test class that runs against the backend stand-in: one stand-in for the class, which the app
 * posts to through the jyt.server setting (and encrypts pay passwords with its key, jyt.payKey);
 * each test ends logged out, as the app's log-out leaves it.
 */
public abstract class StandInTest {

    protected static BackendStandIn server;

    @BeforeClass
    public static void startServer() {
        server = BackendStandIn.start();
        System.setProperty(UrlManager.SERVER_PROPERTY, server.url());
        System.setProperty(PasswordTool.KEY_PROPERTY, server.payKey());
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    @After
    public void logOut() {
        LoginHelper.getInstance().setLoginVo(null);
        LoginHelper.getInstance().setUppInfo(null);
    }

    /** The day offset days from today, so written: the stand-in dates its rows ("{day-N}") from the day it starts. */
    public static String day(int offset, String pattern) {
        return LocalDate.now().plusDays(offset).format(DateTimeFormatter.ofPattern(pattern));
    }

    /** The text of the QR code that a drawn picture (a BitmapDrawable) shows; null for none drawn. */
    protected static String qrText(Drawable drawn) throws Exception {
        if (drawn == null) {
            return null;
        }
        Bitmap picture = ((BitmapDrawable) drawn).getBitmap();
        int[] pixels = new int[picture.getWidth() * picture.getHeight()];
        picture.getPixels(pixels, 0, picture.getWidth(), 0, 0, picture.getWidth(), picture.getHeight());
        return new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(
                new RGBLuminanceSource(picture.getWidth(), picture.getHeight(), pixels)))).getText();
    }
}
